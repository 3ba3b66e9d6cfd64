package com.tridium.mobile.ux;

import javax.baja.license.Feature;
import javax.baja.license.FeatureNotLicensedException;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.web.app.BBajaScriptWebApp;
import javax.baja.web.app.mobile.BIMobileWebApp;

/**
 * BAbstractNiagaraMobileWebApp is the base class for Niagara mobile web apps.
 *
 */
@NiagaraType //NiagaraType annotation marks the type as Niagara-registered at build-time. 
             // DO NOT REMOVE
public abstract class BAbstractNiagaraMobileWebApp extends BBajaScriptWebApp
  implements BIMobileWebApp
{

////////////////////////////////////////////////////////////////
//Abstract Methods
////////////////////////////////////////////////////////////////
  
  /**
   * Returns the name of the entry in the "tridium"/"mobile" license
   * feature that this app requires.
   */
  protected abstract String getAppLicenseName();

////////////////////////////////////////////////////////////////
//Licensing
////////////////////////////////////////////////////////////////
  
  @Override
  public final Feature getLicenseFeature()
  {
    Feature f = Sys.getLicenseManager().getFeature("tridium", "mobile");
    if (f.get(getAppLicenseName()) == null)
      throw new FeatureNotLicensedException("Mobile App not licensed: " + getAppLicenseName());
    return f;
  }
  
////////////////////////////////////////////////////////////////
//Type
////////////////////////////////////////////////////////////////
  @Generated
  public Type getType() { return TYPE; }
  /* <editor-fold defaultstate="collapsed" desc="Type definition"> */
  @Generated
  public static final Type TYPE = Sys.loadType(BAbstractNiagaraMobileWebApp.class);
  /* </editor-fold> desc="Type definition" */

  
  
}
