package com.tridium.mobile.ux.desktop;

import com.tridium.mobile.ux.BVelocityMobileView;

import javax.baja.app.BIAppComponent;
import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.web.BIWebProfile;
import javax.baja.web.WebOp;
import javax.baja.web.mobile.BIMobileWebView;

import org.apache.velocity.VelocityContext;

/**
 * The mobile desktop view for app containers and app folders.
 */
@NiagaraType(agent=@AgentOn(types={"app:AppContainer", "app:AppFolder"}, app="defaultMobile", requiredPermissions="r"))
@NiagaraSingleton
public final class BMobileDesktopView extends BVelocityMobileView implements BIMobileWebView
{
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

////////////////////////////////////////////////////////////////
// Singleton
////////////////////////////////////////////////////////////////

  @Generated
  public static final BMobileDesktopView INSTANCE = new BMobileDesktopView();

  private BMobileDesktopView() {}

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BMobileDesktopView.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  @Override
  public BOrd getTemplateFileOrd(WebOp op)
  {
    return BOrd.make("module://mobile/rc/desktop/desktop.vm");
  }

  /**
   * @see BVelocityView#initVelocityContext(VelocityContext, WebOp, BIWebProfile)
   */
  @Override
  protected void initVelocityContext(VelocityContext ctx, WebOp op, BIWebProfile profile)
  {
    BIAppComponent appDisplay = (BIAppComponent)op.get();
    ctx.put("title", appDisplay.getAppDisplayName(op));
  }

}
