package com.tridium.opc.client;

import com.tridium.opc.client.point.BOpcPointDeviceExt;

import javax.baja.sys.Action;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BLong;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * A client of one OPC DA server: its points and how it logs on to the server.
 */
public class BOpcDaClient
  extends BOpcDevice
{
  /** The server's security interface answered: no log-on needed or log-on done. */
  public static final long SECURITY_OK = 0L;
  /** NT security log-on failed: the security interface may not be available. */
  public static final long NT_LOGON_UNAVAILABLE = -1L;
  /** Private security log-on failed: the security interface may not be available. */
  public static final long PRIVATE_LOGON_UNAVAILABLE = -6L;

  /**
   * Each client gets its own security settings.
   */
  public static final Property security = newProperty(0, new BOpcDASecurity(), null);
  public BOpcDASecurity getSecurity() { return (BOpcDASecurity)get(security); }

  public static final Property points = newProperty(0, new BOpcPointDeviceExt(), null);
  public BOpcPointDeviceExt getPoints() { return (BOpcPointDeviceExt)get(points); }

  /** Logs on to the server with the security settings; the result code says how it went. */
  public static final Action setSecurity = newAction(Flags.HIDDEN, null);
  /**
   * Hidden actions, not shown in the action menu.
   */
  public static final Action getServerSecured = newAction(Flags.HIDDEN, null);
  public static final Action setServerSecured = newAction(Flags.HIDDEN, BBoolean.FALSE, null);

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BOpcDaClient.class);

  public BLong doSetSecurity()
  {
    BOpcDASecurity s = getSecurity();
    // NT is checked first; any requested log-on reports unavailable, and SECURITY_OK comes only
    // when none is asked for.
    if (s.getNtSecurity()) return BLong.make(NT_LOGON_UNAVAILABLE);
    if (s.getPrivateSecurity()) return BLong.make(PRIVATE_LOGON_UNAVAILABLE);
    return BLong.make(SECURITY_OK);
  }

  public BBoolean doGetServerSecured() { return BBoolean.make(serverSecured); }

  /**
   * Held only in memory: false after each start and not saved with the station.
   */
  public void doSetServerSecured(BBoolean v) { serverSecured = v.getBoolean(); }

  private boolean serverSecured;
}
