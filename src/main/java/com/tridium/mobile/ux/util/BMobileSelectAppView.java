package com.tridium.mobile.ux.util;

import com.tridium.mobile.ux.BVelocityMobileAppView;

import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.web.BIWebProfile;
import javax.baja.web.WebOp;

import org.apache.velocity.VelocityContext;

/**
 * BMobileSelectAppView drives a premade app level view for
 * selecting from the results of a query.
 * 
 **/
@NiagaraType
public abstract class BMobileSelectAppView extends BVelocityMobileAppView
{

////////////////////////////////////////////////////////////////
// Type 
////////////////////////////////////////////////////////////////
  
  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BMobileSelectAppView.class);

  @Override
  public BOrd getTemplateFileOrd(WebOp op)
  {
    return BOrd.make("module://mobile/rc/util/select.vm");
  }

  @Override
  protected void doInitVelocityContext(VelocityContext vc, WebOp op, BIWebProfile profile)
  {
    vc.put("title", getTitle(op));
    vc.put("noneFound", getNoneFoundMessage(op));
    vc.put("queryOrd", getQueryOrd(op));
  }
  
  protected abstract String getTitle(Context cx);
  protected abstract String getNoneFoundMessage(Context cx);
  protected abstract String getQueryOrd(Context cx);

}
