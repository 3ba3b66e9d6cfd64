package com.tridium.mobile.ux;

import com.tridium.json.JSONObject;

import java.io.IOException;

import javax.baja.app.BApp;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BIBoolean;
import javax.baja.sys.BINumeric;
import javax.baja.sys.BSimple;
import javax.baja.sys.BValue;
import javax.baja.sys.BajaRuntimeException;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.web.BIWebProfile;
import javax.baja.web.WebOp;
import javax.baja.web.app.mobile.MobileWebAppUtil;
import javax.baja.web.mobile.BIMobileWebOperationalView;

import org.apache.velocity.VelocityContext;

@NiagaraType
public abstract class BVelocityMobileAppView extends BVelocityMobileView
  implements BIMobileWebOperationalView
{

  /**
   * Returns the type of the app service backing this view.
   */
  public abstract Type getMobileAppType();

////////////////////////////////////////////////////////////////
//BIMobileWebOperationalView
////////////////////////////////////////////////////////////////

  @Override
  public final boolean isOperational(Context cx)
  {
    return MobileWebAppUtil.isAppOperational(getMobileAppType(), cx);
  }

////////////////////////////////////////////////////////////////
//BVelocityWebView (Mobile)
////////////////////////////////////////////////////////////////

  protected final void initVelocityContext(VelocityContext cx, WebOp op,
                                     BIWebProfile profile)
    throws Exception
  {
    cx.put("app", (BApp)(Sys.getService(getMobileAppType())));
    doInitVelocityContext(cx, op, profile);
  }

  protected void doInitVelocityContext(VelocityContext cx, WebOp op,
    BIWebProfile profile)
    throws Exception
  {

  }

////////////////////////////////////////////////////////////////
//BVelocityMobileView
////////////////////////////////////////////////////////////////

  @Override
  protected final void initNiagaraViewInfo(JSONObject root, WebOp op)
    throws Exception
  {
    BApp app = (BApp)(Sys.getService(getMobileAppType()));
    if (!app.isOperational())
      throw new BajaRuntimeException("App not Operational: "+app.getAppDisplayName(op));

    JSONObject appObj = new JSONObject();
    appObj.put("appOrd", app.getNavOrd());
    appObj.put("name", app.getName());
    Property[] props = app.getPropertiesArray();
    for (int i=0; i<props.length; i++)
    {
      BValue val = app.get(props[i]);
      if (val instanceof BSimple)
      {
        if (val instanceof BINumeric)
        {
          appObj.put(props[i].getName(), ((BINumeric)val).getNumeric());
        }
        else if (val instanceof BIBoolean)
        {
          appObj.put(props[i].getName(), ((BIBoolean)val).getBoolean());
        }
        else
        {
          try
          {
            appObj.put(props[i].getName(), ((BSimple)val).encodeToString());
          }
          catch (IOException ioe)
          {
            // values that cannot be encoded are left out
          }
        }
      }
    }
    root.put("app", appObj);
    doInitNiagaraViewInfo(root, op);
  }

  protected void doInitNiagaraViewInfo(JSONObject root, WebOp op)
    throws Exception
  {

  }

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  @Override
  @Generated
  public Type getType() { return TYPE; }
  /* <editor-fold defaultstate="collapsed" desc="Type definition"> */
  @Generated
  public static final Type TYPE = Sys.loadType(BVelocityMobileAppView.class);
  /* </editor-fold> desc="Type definition" */

}
