package com.tridium.mqttClientDriver.authenticator.aws;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.security.BCertificateAliasAndPassword;
import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

import com.tridium.signing.fox.BFoxSigningRequester;

/**
 * Authenticates an MQTT device to AWS IoT by just-in-time provisioning (JITP): the device
 * connects to the broker endpoint with a client certificate, which its certificate requester
 * has signed by the signing service station when the device is onboarded.
 */
@NiagaraType
public class BAwsJitpMqttAuthenticator extends BComponent
{
  public static final Property brokerEndpoint = newProperty(0, "", null);
  public String getBrokerEndpoint() { return getString(brokerEndpoint); }
  public void setBrokerEndpoint(String v) { setString(brokerEndpoint, v, null); }

  public static final Property clientID = newProperty(0, "", null);
  public String getClientID() { return getString(clientID); }
  public void setClientID(String v) { setString(clientID, v, null); }

  /** The key store alias of the client certificate and its private key's password. */
  public static final Property certificateAliasAndPassword = newProperty(0, new BCertificateAliasAndPassword(), null);
  public BCertificateAliasAndPassword getCertificateAliasAndPassword() { return (BCertificateAliasAndPassword)get(certificateAliasAndPassword); }

  /** Request the device certificate when the device is created or started. */
  public static final Property autoOnboard = newProperty(0, false, null);
  public boolean getAutoOnboard() { return getBoolean(autoOnboard); }
  public void setAutoOnboard(boolean v) { setBoolean(autoOnboard, v, null); }

  /** The comment sent with the onboarding request. */
  public static final Property autoOnboardComment = newProperty(0, "", null);
  public String getAutoOnboardComment() { return getString(autoOnboardComment); }
  public void setAutoOnboardComment(String v) { setString(autoOnboardComment, v, null); }

  public static final Property certRequester = newProperty(0, new BFoxSigningRequester(), null);
  public BComponent getCertRequester() { return (BComponent)get(certRequester); }
  public void setCertRequester(BComponent v) { set(certRequester, v, null); }

  @Override
  public void started() throws Exception
  {
    // This runs on every start, so each restart with autoOnboard on requests the certificate
    // again.
    attemptAutoOnboard();
  }

  /**
   * Onboard the device where auto-onboarding is on and a signing service station is named:
   * the certificate requester asks for the certificate of the alias. A failure is logged.
   */
  public void attemptAutoOnboard()
  {
    // The cast holds only while certRequester is a BFoxSigningRequester. setCertRequester accepts
    // any BComponent, and any other type throws ClassCastException here.
    BFoxSigningRequester requester = (BFoxSigningRequester)getCertRequester();
    // Nothing is requested while auto-onboarding is off or no signing service station is named.
    // Both conditions are read again on each call.
    if (!getAutoOnboard() || requester.getSigningServiceStation().isEmpty())
    {
      return;
    }
    try
    {
      // Only the alias is passed to the requester. The password of certificateAliasAndPassword is
      // not.
      requester.requestCertificate(getCertificateAliasAndPassword().getAlias(), getAutoOnboardComment());
    }
    catch (Exception e)
    {
      // A failure only logs a warning, so started returns normally and the device still starts.
      LOG.log(Level.WARNING, "Onboarding " + getName() + " failed: " + e.getMessage());
    }
  }

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BAwsJitpMqttAuthenticator.class);

  private static final Logger LOG = Logger.getLogger("mqttClientDriver.aws");
}
