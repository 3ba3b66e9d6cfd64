package com.tridium.opc.client;

import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * How an OPC DA client logs on to its server: NT security or the server's private security,
 * with the user's credentials.
 */
public class BOpcDASecurity
  extends BComponent
{
  /**
   * If this and privateSecurity are both set, BOpcDaClient.doSetSecurity goes by NT security.
   */
  public static final Property ntSecurity = newProperty(0, false, null);
  public boolean getNtSecurity() { return getBoolean(ntSecurity); }
  public void setNtSecurity(boolean v) { setBoolean(ntSecurity, v, null); }

  /**
   * Only looked at when ntSecurity is false.
   */
  public static final Property privateSecurity = newProperty(0, false, null);
  public boolean getPrivateSecurity() { return getBoolean(privateSecurity); }
  public void setPrivateSecurity(boolean v) { setBoolean(privateSecurity, v, null); }

  /**
   * The user the log-on is made as.
   */
  public static final Property userName = newProperty(0, "", null);
  public String getUserName() { return getString(userName); }
  public void setUserName(String v) { setString(userName, v, null); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BOpcDASecurity.class);
}
