// Stand-in for the host's hx toolkit: the hx view of a Px page, served from the Px page cache: its widgets written, updated and handling events by their hx agents.
package javax.baja.hx.px;

import javax.baja.hx.BHxView;
import javax.baja.hx.HxOp;
import javax.baja.naming.OrdTarget;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;

public class BHxPxView
  extends BHxView
{
  public static final java.util.logging.Logger log = java.util.logging.Logger.getLogger("hx.px");

  public static final BHxPxView INSTANCE = new BHxPxView();

  /** The page's root widget: the Px file's the op targets, else that of the target's first Px view, from the Px page cache. */
  static BWidget page(HxOp op) throws Exception
  {
    javax.baja.agent.BAbstractPxView view = null;
    if (!(op.get() instanceof javax.baja.file.BIFile))
    {
      javax.baja.agent.BAbstractPxView[] views = op.getComponent() == null ? new javax.baja.agent.BAbstractPxView[0] : op.getComponent().getChildren(javax.baja.agent.BAbstractPxView.class);
      if (views.length == 0) throw new javax.baja.sys.BajaRuntimeException("no Px view on " + op.getOrd());
      view = views[0];
    }
    return (BWidget)com.tridium.hx.px.HxPxCache.get(op, view, true, op).getRootComponent();
  }

  private interface Visit { void run(BHxPxWidget agent, BWidget widget, HxOp op) throws Exception; }

  /** Each widget of the page that has an hx agent, with its op (named by its path from the root); widgets without one are passed through. */
  private static void visit(BWidget w, HxOp op, Visit v) throws Exception
  {
    BHxPxWidget agent = BHxPxWidget.agentOf(w);
    if (agent != null) v.run(agent, w, op);
    for (BWidget kid : agent != null ? agent.getChildWidgets(w, op) : w.getChildWidgets())
      visit(kid, op.make(kid.getName(), new OrdTarget(op, kid), op), v);
  }

  /** Writes the page's widgets; their updates run when it has loaded. */
  public void write(HxOp op) throws Exception
  {
    StringBuilder script = new StringBuilder();
    BWidget page = page(op);
    visit(page, op.make("", new OrdTarget(op, page), op), (agent, w, wop) -> {
      agent.write(wop);
      script.append(javax.baja.hx.HxUtil.marshal(o -> agent.update((int)w.getWidth(), (int)w.getHeight(), true, wop), wop));
    });
    op.addOnload(script.toString());
  }

  /** Writes the script that brings each widget of the page up to date (the page's poll). */
  public void update(HxOp op) throws Exception
  {
    BWidget page = page(op);
    visit(page, op.make("", new OrdTarget(op, page), op), (agent, w, wop) -> agent.update((int)w.getWidth(), (int)w.getHeight(), false, wop));
  }

  /** Hands the page's posted event to the widget whose command it names. */
  public boolean process(HxOp op) throws Exception
  {
    boolean[] done = new boolean[1];
    BWidget page = page(op);
    visit(page, op.make("", new OrdTarget(op, page), op), (agent, w, wop) -> { if (!done[0]) done[0] = agent.process(wop); });
    return done[0];
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BHxPxView.class);
}
