package com.tridium.hx.fieldeditors;

import com.tridium.box.json.BsonDecoderPlugin;
import com.tridium.box.json.BsonEncoderPlugin;
import com.tridium.hx.BHxContainerJsBuild;
import com.tridium.hx.BHxWebWidget;
import com.tridium.hx.util.BenchmarkCommand;
import com.tridium.ux.NiagaraEnv;
import com.tridium.ux.WbWebWidgetServlet;
import com.tridium.web.RequireJsUtil;
import com.tridium.workbench.web.browser.BWebBrowser;
import com.tridium.workbench.web.browser.BWebWidget;

import java.io.IOException;
import java.io.Writer;
import java.util.logging.Level;

import javax.baja.agent.AgentFilter;
import javax.baja.agent.AgentList;
import javax.baja.agent.NoSuchAgentException;
import javax.baja.hx.BHxFieldEditor;
import javax.baja.hx.HxOp;
import javax.baja.hx.HxUtil;
import javax.baja.io.HtmlWriter;
import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BObject;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.sys.TypeNotFoundException;
import javax.baja.ui.BWidget;
import javax.baja.util.BTypeSpec;
import javax.baja.web.js.BIJavaScript;
import javax.baja.web.js.BIWebResource;

/**
 * BHxBajauxFE implements the HxFieldEditor api for
 * editing bajaux components.  Most of the edit logic resides
 * in the javascript.
 *
 */
@NiagaraType
@NiagaraSingleton
public class BHxBajauxFE
  extends BHxFieldEditor
{
  @Generated
  public static final BHxBajauxFE INSTANCE = new BHxBajauxFE();

  @Override
  @Generated
  public Type getType() { return TYPE; }

  @Generated
  public static final Type TYPE = Sys.loadType(BHxBajauxFE.class);

  protected BHxBajauxFE() {}

//////////////////////////////////////////////////////////////////////////
// Agent
//////////////////////////////////////////////////////////////////////////

  public void write(HxOp op) throws Exception
  {
    BValue value = (BValue) op.get();
    BComponent component = op.getComponent();
    boolean bound = true;
    boolean enabled = getEnabled(op);
    HtmlWriter out = op.getHtmlWriter();
    Property[] properties = op.getPropertyPathInComponent();
    BOrd dataOrd = (component != null ? component.getNavOrd() : null);
    Slot slot = op.getSlotInComponent();
    String slotName = slot != null ? slot.getName() : "";

    if (properties != null && properties.length > 1) {
      for (int i = 0; i < properties.length - 1; i++) {
        String divider = i == 0 ? "|slot:" : "/";
        if (dataOrd != null) {
          dataOrd = BOrd.make(dataOrd.toString() + divider + properties[i].getName());
        }
      }
      slot = properties[properties.length - 1];
      slotName = slot.getName();
    }

    if (!(slot instanceof Property)) {
      slot = null;
      slotName = "";
    }

    if (slot == null && component != value || dataOrd == null || dataOrd.isNull())
      bound = false;

    op.jQuery(); // ensure jQuery loaded

    // complete bootstrap css config, if not already complete
    if (!op.isBindResources())
      op.addStyleSheet(BHxWebWidget.coreThemeCss);
    BHxWebWidget.addUxThemeStyleSheet(op); // ensure 'theme.css' for hosted UX components

    // Get the id for the bajaux
    String id = op.scope(scopedId);

    // container element with toolbar, widget and error areas
    out.w("<div class='").w(getCssClasses(op)).w("' id='").w(id).w("'>");
    out.w("  <div class='bajaux-toolbar-outer'><div class='bajaux-toolbar'></div></div>");
    out.w("  <div class='bajaux-widget-container'></div>");
    out.w("  <div class='bajaux-error'></div>");
    out.w("</div>");

    // Startup the wb editor
    Writer onloadWriter = HxUtil.startOnloadWriter(op);
    try
    {
      HtmlWriter js = op.getHtmlWriter();
      createNiagaraOptions(js, op);
      writeFieldEditorInitScript(op, js, value, slotName, dataOrd, bound, enabled, id);
    }
    finally
    {
      HxUtil.finishOnloadWriter(onloadWriter, op);
    }
  }

  private void writeFieldEditorInitScript( HxOp op, HtmlWriter js, BValue value, String slotName, BOrd dataOrd, boolean bound, boolean enabled, String id ) throws IOException
  {
    BIJavaScript editor = getUxEditor(value, op);
    WbWebWidgetServlet.WebWidgetInitInfo info = WbWebWidgetServlet.getWebWidgetInitInfo(editor, op);
    String jsId = info.getJsId();
    BIWebResource.DependencyGraph deps = info.resolveDependencies(new BIWebResource[]{BHxContainerJsBuild.INSTANCE});

    String complexOrd = "'" + HxUtil.escapeJsStringLiteral(String.valueOf(dataOrd)) + "'";
    String valueEncoding = bound ? "null" : "'" + HxUtil.escapeJsStringLiteral(BsonEncoderPlugin.marshal(value)) + "'";
    String facetsEncoding = "'" + HxUtil.escapeJsStringLiteral(BsonEncoderPlugin.marshal(getFacets(op))) + "'";
    boolean readonly = !op.canWrite();

    String[] buildForArgs = {
      complexOrd,
      "'" + slotName + "'",
      valueEncoding,
      "'" + id + "'",
      facetsEncoding,
      String.valueOf(readonly),
      String.valueOf(enabled)
    };

    boolean benchmark = BenchmarkCommand.isActive();
    if ( benchmark )
    {
      // insert a global 'complete' var, to be set by the requested init of container
      // then insert a call to waitForLoadTime() to control the execution of the gofer/kpi job
      js.w("(function() {var complete; hx.waitForLoadTime(function(){ return complete;});");
    }
    RequireJsUtil.withRequiredBuiltFiles(js, () -> {
      js.w("require(['baja!', 'Promise', 'nmodule/webEditors/rc/fe/fe', 'jquery', 'nmodule/hx/rc/container/hxContainer', '").w(jsId).w("'], ");
      js.w(" function (baja, Promise, fe, $, container, Widget) {");
      js.w("  container.buildFor(").w(String.join(",", buildForArgs)).w(")");
      if ( benchmark )
      {
        // add a finally call on the promise, to be informed of the complete attempt, whether it works or errors
        js.w(".finally(function(){ complete=new Date();})");
      }
      js.w(";");
      js.w("});");
    }, deps);
    if ( benchmark )
    {
      js.w("})();");
    }
  }

  private static boolean getEnabled(HxOp op)
  {
    boolean enabled = true;
    BValue enabledValue = op.getConfig("enabled", BBoolean.TRUE);
    if(enabledValue instanceof BBoolean)
      enabled = ((BBoolean)enabledValue).getBoolean();
    return enabled;
  }

  private static void createNiagaraOptions(HtmlWriter out, HxOp op)
  {
    new NiagaraEnv(NiagaraEnv.EnvType.HX)
      .withProfile(op.getProfile().getType())
      .withWebOp(op)
      .withCustomProperty("profileBrowser", BWebBrowser.profileLog.isLoggable(Level.FINE))
      .toJavaScript(out);
  }

  public BObject save(HxOp op) throws Exception
  {
    String valueEncoding = op.getUnsafeFormValue("bajaux.value");
    if (valueEncoding!=null)
    {
      BValue value = BsonDecoderPlugin.unmarshal(valueEncoding, op);
      return value;
    }
    else
    {
      return op.get();
    }
  }

  public void update(HxOp op) throws Exception
  {
    BWidget widget = new BWidget();
    widget.setFlags(BWidget.enabled, BWebWidget.enabled.getDefaultFlags());
    widget.setEnabled(getEnabled(op));
    BHxWebWidget.sendWebPropertiesToClient(null, widget, op);
  }

  /**
   * Override to change the facets set onto the wb javascript editor.
   */
  public BFacets getFacets(HxOp op)
  {
    return op.getFacets();
  }

  public String getCssClasses(HxOp op)
  {
    return "hx-bajaux-fe bajaux-container";
  }

  /**
   * Determine what JavaScript UX editor to use for this component.
   */
  public BIJavaScript getUxEditor(BObject obj, Context cx) throws NoSuchAgentException, TypeNotFoundException
  {
    // first determine if the facets explicit defines which editor to use
    String specific = cx != null ? cx.getFacets().gets("uxFieldEditor", null) : null;

    // if specified, that type wins, otherwise search via the component type
    if(specific != null)
    {
      return (BIJavaScript) BTypeSpec.make(specific).getResolvedType().getInstance();
    }
    else
    {
      AgentList list = obj.getAgents(cx).filter(miniUxType);
      return (BIJavaScript)list.getDefault().getInstance();
    }
  }

////////////////////////////////////////////////////////////////
// Fields
////////////////////////////////////////////////////////////////

  private static final AgentFilter miniUxType = AgentFilter.is(Sys.getRegistry().getType("web:IFormFactorMini"));
  private static final String scopedId = "bajaux";

}
