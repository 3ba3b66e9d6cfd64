package com.tridium.hx.px;

import com.tridium.hx.BHxWebWidget;
import com.tridium.hx.HxHyperlinkInfo;
import com.tridium.sys.registry.NAgentList;
import com.tridium.web.WebEnv;
import com.tridium.web.WebUtil;
import com.tridium.workbench.propsheet.BPropertySheet;

import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.Arrays;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.baja.agent.AgentFilter;
import javax.baja.agent.AgentInfo;
import javax.baja.agent.AgentList;
import javax.baja.agent.NoSuchAgentException;
import javax.baja.hx.BHxProfile;
import javax.baja.hx.BHxView;
import javax.baja.hx.HxOp;
import javax.baja.hx.px.BHxPxView;
import javax.baja.hx.px.BHxPxWidget;
import javax.baja.hx.px.MouseEventCommand;
import javax.baja.naming.OrdTarget;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.registry.TypeInfo;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BBinding;
import javax.baja.ui.BWidget;
import javax.baja.web.BIWebProfile;
import javax.baja.web.IWebEnv;
import javax.baja.web.WebOp;
import javax.baja.web.js.BIJavaScript;
import javax.baja.workbench.view.BWbView;
import javax.baja.workbench.view.BWbViewBinding;

@NiagaraType(
  agent = @AgentOn(
    types = "workbench:WbView"
  )
)
@NiagaraSingleton
public class BHxPxWbView
  extends BHxPxWidget
{

  /*-
   class BHxPxWbView
   {
   }
   -*/

  @Generated
  public static final BHxPxWbView INSTANCE = new BHxPxWbView();

  @Override
  @Generated
  public Type getType()
  {
    return TYPE;
  }

  @Generated
  public static final Type TYPE = Sys.loadType(BHxPxWbView.class);

  protected BHxPxWbView()
  {
  }

  @Override
  public void write(HxOp op)
    throws Exception
  {
    try
    {
      if (op.get() instanceof BWbView)
      {
        BWbView wbview = (BWbView) op.get();
        BHxView view = getAgent(wbview, op.getProfile(), op);

        if (log.isLoggable(Level.FINE))
          op.getHtmlWriter().w("\n<!-- BHxPxWbView.view: ").w(view.getType()).w(" -->\n");

        view.write(makeOp(wbview, view, op));
      }
    }
    catch (NoSuchAgentException nsae)
    {
      if (BHxPxView.log.isLoggable(Level.FINE))
        BHxPxView.log.log(Level.FINE, "No BHxView for " + op.get().getType());
    }
    catch (Exception e)
    {
      if (BHxPxView.log.isLoggable(Level.FINE))
        BHxPxView.log.log(Level.FINE, "BHxPxWbView.write ", e);
    }
  }

  @Override
  public void update(int width, int height, boolean forceUpdate, HxOp op) throws Exception {
    try
    {
      if (op.get() instanceof BWbView)
      {
        BWbView wbview = (BWbView) op.get();
        BHxView view = getAgent(wbview, op.getProfile(), op);

        view.update(makeOp(wbview, view, op));
      }
    }
    catch (NoSuchAgentException nsae)
    {
      // no log
    }
    catch (Exception e)
    {
      if (BHxPxView.log.isLoggable(Level.FINE))
        BHxPxView.log.log(Level.FINE, "BHxPxWbView.update ", e);
    }

  }
  @Override
  public boolean process(HxOp op)
    throws Exception
  {
    if (super.process(op))
      return true;

    try
    {
      if (!(op.get() instanceof BWbView))
        return false;

      BWbView wbview = (BWbView) op.get();
      BHxView view = getAgent(wbview, op.getProfile(), op);

      return view.process(makeOp(wbview, view, op));
    }
    catch (NoSuchAgentException nsae)
    {
      return false;
    }
    catch (Exception e)
    {
      if (BHxPxView.log.isLoggable(Level.FINE))
        BHxPxView.log.log(Level.FINE, "BHxPxWbView.process ", e);

      return false;
    }
  }

  @Override
  public BObject save(HxOp op)
    throws Exception
  {
    try
    {
      if (op.get() instanceof BWbView)
      {
        BWbView wbview = (BWbView) op.get();
        BHxView view = getAgent(wbview, op.getProfile(), op);

        return view.save(makeOp(wbview, view, op));
      }
    }
    catch (NoSuchAgentException nsae)
    {
      // no log needed on no-hx view
    }
    catch (Exception e)
    {
      if (BHxPxView.log.isLoggable(Level.FINE))
        BHxPxView.log.log(Level.FINE, "BHxPxWbView.save ", e);
    }

    return op.get();
  }

  ////////////////////////////////////////////////////////////////
// BHxWidget callbacks
////////////////////////////////////////////////////////////////

  @Override
  public BWidget[] getChildWidgets(BWidget widget, Context cx)
  {
    // Child widgets are hidden when the view is rendered by another hx agent.
    try
    {
      BWbView wbView = (BWbView)widget;

      if (wbView instanceof BWbView)
      {
        BIWebProfile profile = HxHyperlinkInfo.getProfile(cx);
        BHxView view = getAgent(wbView, profile, cx);

        if (view != null && !(view instanceof BHxPxWbView))
          return new BWidget[0];
      }
    }
    catch (Exception e)
    {
      // fall back to the view's own child widgets
    }

    return ((BWbView)widget).getChildWidgets();
  }

  ////////////////////////////////////////////////////////////////
  // Misc
  ////////////////////////////////////////////////////////////////

  @Override
  public boolean needsUpdate(BAbsTime lastUpdate, BAbsTime lastModified)
  {
    return true;
  }

  @Override
  public MouseEventCommand getMouseEventHandler()
  {
    return null;
  }


  ////////////////////////////////////////////////////////////////
  // HxOp target
  ////////////////////////////////////////////////////////////////

  private HxOp makeOp(BWbView view, BHxView v, HxOp base)
  {
    if (v instanceof BHxWebWidget)
      return base;

    for (BBinding b : view.getBindings())
    {
      if (b instanceof BWbViewBinding)
      {
        WebOp c = base.getWebOp();
        OrdTarget t = b.getOrd().resolve(c.get(), c);
        HxOp op = base.make(t);
        op.setConfig(view);
        return op;
      }
    }

    return null;
  }


  ////////////////////////////////////////////////////////////////
  // Agents
  ////////////////////////////////////////////////////////////////

  /**
   * Get the agents registered specifically on the view's type and on each of
   * its supertypes below BWbView.
   */
  public static AgentList getNonWbViewAgents(BWbView wbv)
  {
    NAgentList list = new NAgentList();

    for (TypeInfo t = wbv.getType().getTypeInfo(); !t.equals(BWbView.TYPE.getTypeInfo()); t = t.getSuperType())
      Arrays.stream(Sys.getRegistry().getSpecificAgents(t).list()).forEach(e -> list.add(list.size(), e));


    return list;
  }

  /**
   * Get the BHxView agent for the given WbView. When translation to bajaux is
   * allowed, a translated web widget agent is preferred; otherwise the view's
   * default hx agent is used.
   */
  public static BHxView getAgent(BWbView v, BIWebProfile profile, Context cx)
  {
    if (canTranslateToBajaux(v)) {
      // if any of the non-WbViewAgent is a WebWidget, use it
      try
      {
        AgentInfo ai = getNonWbViewAgents(v)
          .filter(AgentFilter.and(webWidgetFilter, new WebUtil.ProfileFilter(profile, v)))
          .getDefault();

        IWebEnv env = BHxProfile.webEnv();
        ai = env.translate(cx instanceof WebOp ? (WebOp)cx : null, ai);

        if (ai.getAgentType().is(WebEnv.hxView))
          return (BHxView)ai.getInstance();
      }
      catch (NoSuchAgentException e)
      {
      } // use wb agent
    }

    // if any of the agent filter for the WbView is HxView, use it
    return ((BHxView)v.getAgents()
            .filter(AgentFilter.and(isHxFilter, new WebUtil.ProfileFilter(profile, v)))
            .getDefault()
            .getInstance());
  }

  /** Only consider max form factor agents that are JavaScript types. */
  public static class WebWidgetFilter
    extends AgentFilter
  {
    public boolean include(AgentInfo agent)
    {
      return agent.getAgentType().is(WebEnv.formFactorMax) && agent.getAgentType().is(BIJavaScript.TYPE);
    }
  }

  static AgentFilter isHxFilter = AgentFilter.is(BHxView.TYPE);
  public static final Logger log = Logger.getLogger("hx.px");

  private static boolean canTranslateToBajaux(BWbView v)
  {
    if (DISABLED_BAJAUX_WB_VIEWS)
      return false;
    if (v.getType().is(BPropertySheet.TYPE))
      return ENABLE_PROPERTY_SHEET_TRANSLATION;

    return true;
  }

  public static AgentFilter webWidgetFilter = new WebWidgetFilter();

  private static boolean ENABLE_PROPERTY_SHEET_TRANSLATION =
    AccessController.doPrivileged((PrivilegedAction<Boolean>)() -> Boolean.getBoolean("hx.translatePropertySheetToBajaux"));

  private static boolean DISABLED_BAJAUX_WB_VIEWS =
    AccessController.doPrivileged((PrivilegedAction<Boolean>)() -> Boolean.getBoolean("hx.disableBajauxWbViews"));

}
