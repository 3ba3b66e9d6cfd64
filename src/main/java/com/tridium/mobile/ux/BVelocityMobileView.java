package com.tridium.mobile.ux;

import com.tridium.json.JSONObject;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.velocity.BVelocityView;
import javax.baja.web.BIWebProfile;
import javax.baja.web.WebOp;
import javax.baja.web.mobile.BIMobileWebView;

/**
Base velocity WebView for mobile web views.
*/
@NiagaraType
public abstract class BVelocityMobileView extends BVelocityView implements BIMobileWebView
{
  /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////
  
  @Override
  @Generated
  public Type getType() { return TYPE; }
  /** Type for BVelocityMobileView. */
  @Generated
  public static final Type TYPE = Sys.loadType(BVelocityMobileView.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
  
  /**
   * Answers a "typeSpec" mobile RPC request with this view's type spec as JSON;
   * any other post is handled by the super class.
   */
  @Override
  public void doPost(WebOp op) throws Exception
  {
    String header = op.getRequest().getHeader("niagara-mobile-rpc");
    if (header != null && header.equals("typeSpec"))
    {
      JSONObject resp = new JSONObject();
      resp.put("typeSpec", getType().toString());
      op.getResponse().setHeader("transfer-encoding", "chunked");
      op.setContentType("application/json");
      op.getResponse().getWriter().print(resp.toString());
    }
    else
    {
      super.doPost(op);
    }
  }
  
  void initNiagaraViewInfo(JSONObject viewInfo, WebOp op) throws Exception {}

  /**
   * @see BVelocityView#useProfile(BIWebProfile, WebOp)
   */
  @Override
  protected final boolean useProfile(BIWebProfile profile, WebOp op)
    throws BVelocityView.InvalidProfileException
  {
    if (!(profile instanceof BDefaultMobileWebProfile))
    {
      throw new BVelocityView.InvalidProfileException(BDefaultMobileWebProfile.TYPE);
    }
    return true;
  }

  public boolean keepViewAlive()
  {
    //default to false
    return false;
  }
}
