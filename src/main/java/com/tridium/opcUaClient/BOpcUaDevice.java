package com.tridium.opcUaClient;

import java.io.IOException;
import java.util.regex.Pattern;

import javax.baja.driver.BDevice;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.security.BCertificateAliasAndPassword;
import javax.baja.security.BPassword;
import javax.baja.sys.Flags;
import javax.baja.sys.BValue;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

import com.tridium.opcUaClient.point.BOpcUaClientPointDeviceExt;
import com.tridium.opcUaClient.point.BOpcUaLearnBase;
import com.tridium.opcUaCore.enums.BSecurityMode;

/**
 * An OPC UA server reached at its endpoint URL (opc.tcp://host:port, or a bare IPv4 host:port),
 * with the security mode and client certificate of the secure channel and the user identity of the
 * session. The OPC UA stack is not on this host: a ping fails.
 */
@NiagaraType
public class BOpcUaDevice
  extends BDevice
{
  /**
   * Every failure message in this client starts with this text.
   */
  public static final String NO_STACK = "No OPC UA stack on this host to reach OPC UA servers";

  /** A bare IPv4 endpoint, with an optional port. */
  public static final Pattern OPCUA_IPV4_PATTERN = Pattern.compile("(\\d{1,3}\\.){3}\\d{1,3}(:\\d{1,5})?");

  public static final Property serverEndpointUrl = newProperty(0, "", null);
  public String getServerEndpointUrl() { return getString(serverEndpointUrl); }
  public void setServerEndpointUrl(String v) { setString(serverEndpointUrl, v, null); }

  public static final Property securityMode = newProperty(0, BSecurityMode.DEFAULT, null);
  public BSecurityMode getSecurityMode() { return (BSecurityMode)get(securityMode); }
  public void setSecurityMode(BSecurityMode v) { set(securityMode, v, null); }

  /** The client certificate the secure channel presents. */
  public static final Property certificate = newProperty(Flags.READONLY, "", null);
  /**
   * Read-only with no setter here.
   */
  public String getCertificate() { return getString(certificate); }

  public static final Property certAliasAndPassword = newProperty(0, new BCertificateAliasAndPassword(), null);
  public BCertificateAliasAndPassword getCertAliasAndPassword() { return (BCertificateAliasAndPassword)get(certAliasAndPassword); }

  /**
   * By default the user is identified by userName and password.
   */
  public static final Property userAuthenticationMode = newProperty(0, BOpcUserAuthenticationMode.DEFAULT, null);
  public BOpcUserAuthenticationMode getUserAuthenticationMode() { return (BOpcUserAuthenticationMode)get(userAuthenticationMode); }
  public void setUserAuthenticationMode(BOpcUserAuthenticationMode v) { set(userAuthenticationMode, v, null); }

  public static final Property userAuthenticationCertificate = newProperty(0, new BCertificateAliasAndPassword(), null);
  public BCertificateAliasAndPassword getUserAuthenticationCertificate() { return (BCertificateAliasAndPassword)get(userAuthenticationCertificate); }

  public static final Property userName = newProperty(0, "", null);
  public String getUserName() { return getString(userName); }
  public void setUserName(String v) { setString(userName, v, null); }

  public static final Property password = newProperty(0, BPassword.DEFAULT, null);
  public BPassword getPassword() { return (BPassword)get(password); }
  public void setPassword(BPassword v) { set(password, v, null); }

  /**
   * Each device gets its own new points extension.
   */
  public static final Property points = newProperty(0, new BOpcUaClientPointDeviceExt(), null);
  public BOpcUaClientPointDeviceExt getPoints() { return (BOpcUaClientPointDeviceExt)get(points); }

  /** The node id the point discovery browses from. */
  public static final Property learnRootNodeIdString = newProperty(Flags.HIDDEN, "", null);
  public String getLearnRootNodeIdString() { return getString(learnRootNodeIdString); }
  public void setLearnRootNodeIdString(String v) { setString(learnRootNodeIdString, v, null); }

  /** The roots of the last point discovery: the browsed server root, if any. */
  public BOpcUaLearnBase[] getLearnedPoints()
  {
    // The root is looked up by the slot name "serverRoot".
    BValue root = get("serverRoot");
    // Returns at most one root. If the slot is absent or of another type, the array is empty,
    // never null.
    return root instanceof BOpcUaLearnBase ? new BOpcUaLearnBase[] { (BOpcUaLearnBase)root } : new BOpcUaLearnBase[0];
  }

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BOpcUaDevice.class);

  @Override
  public Type getNetworkType() { return BOpcUaNetwork.TYPE; }

  @Override
  public void doPing() throws Exception
  {
    // Every ping fails. The message is the exception's toString, so it begins
    // "java.io.IOException: " and ends with the endpoint URL, which may be empty.
    pingFail(new IOException(NO_STACK + ": " + getServerEndpointUrl()).toString());
  }
}
