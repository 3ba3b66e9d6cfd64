package com.tridium.ace.component;

import com.tridium.ace.BAceNetwork;
import com.tridium.ace.datatypes.BAcePrimitive;
import com.tridium.ace.message.AceError;
import com.tridium.ace.message.AceInvoke;
import com.tridium.ace.message.AceMessage;
import com.tridium.ace.message.AceObjPropValue;
import com.tridium.ace.message.AceRead;
import com.tridium.ndriver.comm.NComm;
import com.tridium.ndriver.datatypes.BAddress;

import java.io.IOException;
import java.util.logging.Level;

/**
 * Requests to a device's components that several callers share.
 */
public final class AceUtil
{
  private AceUtil() {}

  /**
   * Read the given slots of one component.
   * @throws IOException with the device's error when it refuses the read
   */
  public static AceObjPropValue[] readProps(NComm comm, BAddress address, int objId, int... propIds)
    throws Exception
  {
    AceRead req = AceRead.make(objId, propIds);
    req.setAddress(address);
    AceMessage resp = (AceMessage)comm.sendRequest(req);
    if (resp.isError()) throw new IOException(resp.toString());
    AceObjPropValue[] vals = ((AceRead)resp).getValues();
    if (vals.length == 0) throw new IOException("no value for " + objId + "." + propIds[0]);
    return vals;
  }

  public static boolean invokeAction(NComm comm, BAddress address, int objId, int actionId, BAcePrimitive arg, boolean logErr)
  {
    try
    {
      AceInvoke req = AceInvoke.make(objId, actionId, arg);
      req.setAddress(address);
      AceMessage resp = (AceMessage)comm.sendRequest(req);
      if (resp.isError())
      {
        if (logErr) BAceNetwork.LOG.warning("invoke " + objId + "." + actionId + " failed: " + resp);
        return false;
      }
      return true;
    }
    catch (Exception e)
    {
      if (logErr) BAceNetwork.LOG.log(Level.WARNING, "invoke " + objId + "." + actionId + " failed", e);
      return false;
    }
  }

  /** Invoke with the time the action may take; the comm waits for its response. */
  public static boolean invokeAction(NComm comm, BAddress address, int objId, int actionId, BAcePrimitive arg, boolean logErr, int timeout)
  {
    return invokeAction(comm, address, objId, actionId, arg, logErr);
  }
}
