// Stand-in for the host's hx toolkit: the hx agent that writes the HTML of one widget of a Px page.
package javax.baja.hx.px;

import javax.baja.hx.BHxView;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public abstract class BHxPxWidget
  extends BHxView
{
  /** Where the widget is drawn: its bounds. */
  public javax.baja.gx.IRectGeom getGeom(javax.baja.ui.BWidget widget, javax.baja.hx.HxOp op)
  {
    return new javax.baja.gx.RectGeom(widget.getX(), widget.getY(), widget.getWidth(), widget.getHeight());
  }

  /** Writes the widget's element, named by the op's path. */
  public void write(javax.baja.hx.HxOp op) throws Exception { op.getHtmlWriter().w("<div").attr("id", op.getPath()).w("></div>"); }

  /** Writes the script that brings the widget up to date at its size. */
  public void update(int width, int height, boolean forceUpdate, javax.baja.hx.HxOp op) throws Exception { update(op); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BHxPxWidget.class);

  /** Whether the page rewrites the widget: when it changed since the last update. */
  public boolean needsUpdate(javax.baja.sys.BAbsTime lastUpdate, javax.baja.sys.BAbsTime lastModified) { return lastModified.isAfter(lastUpdate); }

  /** The command that takes the widget's mouse events: none. */
  public MouseEventCommand getMouseEventHandler() { return null; }

  /** The widgets the page writes inside this one: its child widgets. */
  public javax.baja.ui.BWidget[] getChildWidgets(javax.baja.ui.BWidget widget, javax.baja.sys.Context cx) { return widget.getChildWidgets(); }

  /** The widget's hx Px agent: the first concrete one, or null. */
  static BHxPxWidget agentOf(javax.baja.ui.BWidget widget)
  {
    for (javax.baja.agent.AgentInfo a : javax.baja.agent.AgentList.on(widget.getType()).filter(javax.baja.agent.AgentFilter.is(TYPE)).list())
      if (!a.getAgentType().isAbstract()) return (BHxPxWidget)a.getInstance();
    return null;
  }

  /** Writes the widget and, each by its own agent, the widgets inside it; their updates go to the script. */
  static void writePage(BHxPxWidget w, javax.baja.sys.BObject target, javax.baja.hx.HxOp op, StringBuilder script) throws Exception
  {
    w.write(op);
    javax.baja.ui.BWidget widget = target instanceof javax.baja.ui.BWidget ? (javax.baja.ui.BWidget)target : null;
    String js = javax.baja.hx.HxUtil.marshal(o -> w.update(widget == null ? 0 : (int)widget.getWidth(), widget == null ? 0 : (int)widget.getHeight(), true, op), op);
    script.append(js);
    if (!(target instanceof javax.baja.ui.BWidget)) return;
    for (javax.baja.ui.BWidget kid : w.getChildWidgets((javax.baja.ui.BWidget)target, op))
    {
      javax.baja.agent.AgentInfo agent = null;
      for (javax.baja.agent.AgentInfo a : javax.baja.agent.AgentList.on(kid.getType()).filter(javax.baja.agent.AgentFilter.is(TYPE)).list())
        if (agent == null && !a.getAgentType().isAbstract()) agent = a;
      if (agent != null) writePage((BHxPxWidget)agent.getInstance(), kid, op.make(kid.getName(), new javax.baja.naming.OrdTarget(op, kid), op), script);
    }
  }

  static
  {
    // the page writes the widget and those inside it, then brings them up to date at their sizes
    javax.baja.sys.Launcher.registerViewer(BHxPxWidget.class, (view, c) -> {
      try
      {
        javax.baja.hx.HxOp op = new javax.baja.hx.HxOp(new javax.baja.naming.OrdTarget(c.getNavOrd(), c));
        StringBuilder script = new StringBuilder();
        writePage((BHxPxWidget)view, c, op, script);
        return new String(op.getOutput(), java.nio.charset.StandardCharsets.UTF_8) + "\n<script>" + String.join("", op.getOnload()) + script + "</script>";
      }
      catch (Exception e)
      {
        throw new javax.baja.sys.BajaRuntimeException(e);
      }
    });
  }
}
