// Stand-in for the host's certificate signing requester that asks a signing service station over fox.
package com.tridium.signing.fox;

import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BFoxSigningRequester
  extends BComponent
{
  /** The name of the station (in the station driver) whose signing service signs the request. */
  public static final Property signingServiceStation = newProperty(0, "", null);
  public String getSigningServiceStation() { return getString(signingServiceStation); }
  public void setSigningServiceStation(String v) { setString(signingServiceStation, v, null); }

  /** Ask the signing service station for a certificate for the alias: no fox link to it is here, so it fails as an unreachable one does. */
  public void requestCertificate(String alias, String comment) throws Exception
  {
    throw new java.io.IOException("No station reachable: " + getSigningServiceStation());
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BFoxSigningRequester.class);
}
