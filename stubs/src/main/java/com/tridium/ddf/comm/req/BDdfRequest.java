// Stand-in for the host's dev-driver request base: device id, response timeout, empty outcome handlers.
package com.tridium.ddf.comm.req;

import javax.baja.sys.*;

import com.tridium.ddf.comm.rsp.BIDdfResponse;
import com.tridium.ddf.comm.rsp.DdfResponseException;
import com.tridium.ddf.identify.BDdfIdParams;

public abstract class BDdfRequest
  extends BComponent
  implements BIDdfRequest
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDdfRequest.class);

  public BDdfIdParams getDeviceId() { return deviceId; }
  public void setDeviceId(BDdfIdParams id) { deviceId = id; }
  /** The request's own responseTimeout slot where it declares one, else the one set here (null: the receiver's). */
  public BRelTime getResponseTimeout() { return getProperty("responseTimeout") != null ? (BRelTime)get("responseTimeout") : responseTimeout; }
  public void setResponseTimeout(BRelTime t) { responseTimeout = t; }

  public void processResponse(BIDdfResponse rsp) {}
  public void processErrorResponse(DdfResponseException e) {}
  public void processLateResponse(BIDdfResponse rsp) {}
  public void processTimeout() {}

  private BDdfIdParams deviceId;
  private BRelTime responseTimeout;
}
