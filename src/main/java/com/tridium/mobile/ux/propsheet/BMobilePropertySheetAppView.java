package com.tridium.mobile.ux.propsheet;

import com.tridium.json.JSONObject;
import com.tridium.mobile.ux.BVelocityMobileAppView;

import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.Lexicon;
import javax.baja.web.WebOp;

/**
 * View for serving up the property sheet.
 */
@NiagaraType(
  agent = @AgentOn(types = { "workbench:PropertySheet", "baja:Struct" }, app = "defaultMobile", requiredPermissions = "r")
)
@NiagaraSingleton
public final class BMobilePropertySheetAppView
  extends BVelocityMobileAppView
{

  ////////////////////////////////////////////////////////////////
  // TYPE
  ////////////////////////////////////////////////////////////////

  //region /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
  //@formatter:off
@Override
@Generated
public Type getType() { return TYPE; }
@Generated
public static final Type TYPE = Sys.loadType(BMobilePropertySheetAppView.class);
  //@formatter:on
  //endregion /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
  
  ////////////////////////////////////////////////////////////////
  // Constructor
  ////////////////////////////////////////////////////////////////
  
  private BMobilePropertySheetAppView()
  {
  }
  
  @Generated
  public static final BMobilePropertySheetAppView INSTANCE = new BMobilePropertySheetAppView();

  @Override
  public Type getMobileAppType()
  {
    return BMobilePropertySheetApp.TYPE;
  }

  @Override
  protected void doInitNiagaraViewInfo(JSONObject obj, WebOp op)
    throws Exception
  {
    JSONObject status = new JSONObject();
    Lexicon bajaLex = Lexicon.make("baja");
    status.put("disabled", bajaLex.get("Status.disabled.bg"));
    status.put("fault", bajaLex.get("Status.fault.bg"));
    status.put("alarm", bajaLex.get("Status.alarm.bg"));
    status.put("stale", bajaLex.get("Status.stale.bg"));
    status.put("overridden", bajaLex.get("Status.overridden.bg"));
    obj.put("status", status);
  }

  @Override
  public BOrd getTemplateFileOrd(WebOp op)
  {
    return BOrd.make("module://mobile/rc/propsheet/propsheet.vm");
  }
}
