// Stand-in for the host's dev-driver request: bytes out, frames in, and the outcome handlers.
package com.tridium.ddf.comm.req;

import javax.baja.sys.*;

import com.tridium.ddf.comm.IDdfDataFrame;
import com.tridium.ddf.comm.rsp.BIDdfResponse;
import com.tridium.ddf.comm.rsp.DdfResponseException;

public interface BIDdfRequest
  extends BInterface
{
  byte[] toByteArray();
  com.tridium.ddf.identify.BDdfIdParams getDeviceId();
  /** The response the frame completes, or null to wait for more. */
  BIDdfResponse processReceive(IDdfDataFrame frame) throws DdfResponseException;
  void processResponse(BIDdfResponse rsp);
  void processErrorResponse(DdfResponseException e);
  void processLateResponse(BIDdfResponse rsp);
  void processTimeout();
  /** Null: the receiver's timeout. */
  BRelTime getResponseTimeout();
  Type TYPE = Sys.loadType(BIDdfRequest.class);
}
