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
    return invokeAction(comm, address, objId, actionId, arg, logErr, 0);
  }

  /** Invoke with the time the action may take (0: the comm's default wait); the comm waits for its response. */
  public static boolean invokeAction(NComm comm, BAddress address, int objId, int actionId, BAcePrimitive arg, boolean logErr, int timeout)
  {
    try
    {
      AceInvoke req = AceInvoke.make(objId, actionId, arg);
      req.setAddress(address);
      if (timeout > 0) req.setResponseTimeOut(timeout);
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

  /** The facets that name station types ("module:Type"), in the order the missing modules are reported. */
  private static final String[] MODULE_FACETS = { "enumRange", "niagaraType", "agent", "command", "fieldEditor" };

  /**
   * The station modules the app's components name in their type facets and slot facets but the
   * station does not have, one "facet:module" a line; empty where none is missing.
   */
  public static String missingModules(javax.baja.sys.BComponent app)
  {
    java.util.Set<String> missing = new java.util.LinkedHashSet<>();
    for (BAceComponent c : com.tridium.util.CompUtil.getDescendants(app, BAceComponent.class))
    {
      javax.baja.sys.BValue tf = c.get("typeFacets");
      if (tf instanceof javax.baja.sys.BFacets) addMissing((javax.baja.sys.BFacets)tf, missing);
      for (javax.baja.sys.Property p : c.getPropertiesArray()) addMissing(p.getFacets(), missing);
    }
    StringBuilder sb = new StringBuilder();
    for (String m : missing) sb.append(m).append('\n');
    return sb.toString();
  }

  private static void addMissing(javax.baja.sys.BFacets f, java.util.Set<String> missing)
  {
    for (String key : MODULE_FACETS)
    {
      String spec = f.gets(key, "");
      int colon = spec.indexOf(':');
      if (colon <= 0) continue;
      // the type is found only where its module is installed
      try { javax.baja.sys.Sys.getType(spec); }
      catch (RuntimeException e) { missing.add(key + ":" + spec.substring(0, colon)); }
    }
  }
}
