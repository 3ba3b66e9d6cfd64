/*
 * Sends change-of-value register and unregister requests for one device, each naming one component
 * id and a list of slot ids. The per-proxy forms wrap the proxy's prop id in a one-element array.
 * Failures are logged and never thrown.
 */
package com.tridium.ace.util;

import com.tridium.ace.BAceDevice;
import com.tridium.ace.BAceNetwork;
import com.tridium.ace.enums.BAceCovRegisterTypeEnum;
import com.tridium.ace.message.AceCovRegistration;
import com.tridium.ace.message.AceMessage;
import com.tridium.ace.point.BAceProxyExt;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Registers and drops a device's change-of-value subscriptions.
 */
public class CovReg
{
  public CovReg(BAceDevice device) { this.device = device; }

  public void add(BAceProxyExt pext) { add(pext.getCompId(), new int[] { pext.getPropId() }); }

  public void delete(BAceProxyExt pext) { send(BAceCovRegisterTypeEnum.Unregister, pext.getCompId(), new int[] { pext.getPropId() }); }

  public void add(int objId, int[] propIds) { send(BAceCovRegisterTypeEnum.Register, objId, propIds); }

  /** Send the registration; false when the device refused it or did not answer. */
  boolean send(BAceCovRegisterTypeEnum type, int objId, int[] propIds)
  {
    // When communication is disabled, nothing is sent and the result is false.
    if (!device.isCommEnabled()) return false;
    try
    {
      AceCovRegistration req = AceCovRegistration.make(type, objId, propIds);
      req.setAddress(device.getAddress());
      // The trace string is built only when FINE logging is on.
      if (LOG.isLoggable(Level.FINE)) LOG.fine("send:" + req.toTraceString());
      AceMessage resp = (AceMessage)device.comm().sendRequest(req);
      if (resp.isError()) LOG.warning("cov " + req + " refused: " + resp);
      // An error reply is logged as a warning and gives false; a send that throws is caught below
      // and also gives false.
      return !resp.isError();
    }
    catch (Exception e)
    {
      LOG.warning("Error sending covRegister " + type.getTag() + ": " + e.getMessage());
      return false;
    }
  }

  private final BAceDevice device;
  private static final Logger LOG = BAceNetwork.COV_LOG;
}
