// Stand-in for the host framework's e-mail account: a mail server reached on a host and port, how often it is polled, and its authenticator.
package javax.baja.email;

import javax.baja.status.BStatus;
import javax.baja.sys.BComponent;
import javax.baja.sys.BRelTime;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public abstract class BEmailAccount
  extends BComponent
{
  public static final Property enabled = newProperty(0, true, null);
  public static final Property status = newProperty(Flags.READONLY | Flags.TRANSIENT, BStatus.ok, null);
  public static final Property hostname = newProperty(0, "", null);
  public static final Property port = newProperty(0, 25, null);
  public static final Property pollrate = newProperty(0, BRelTime.makeMinutes(1), null);
  public static final Property useSsl = newProperty(0, false, null);
  /** The account name of the older accounts, before authenticators. */
  public static final Property account = newProperty(0, "", null);
  public static final Property emailAuthenticator = newProperty(0, new BEmailAuthenticatorTypeConfig(), null);

  public boolean getEnabled() { return getBoolean(enabled); }
  public BStatus getStatus() { return (BStatus)get(status); }
  public String getHostname() { return getString(hostname); }
  public int getPort() { return getInt(port); }
  public void setPort(int v) { setInt(port, v, null); }
  public boolean getUseSsl() { return getBoolean(useSsl); }
  public void setUseSsl(boolean v) { setBoolean(useSsl, v, null); }
  public BEmailAuthenticatorTypeConfig getEmailAuthenticator() { return (BEmailAuthenticatorTypeConfig)get(emailAuthenticator); }
  public void setEmailAuthenticator(BEmailAuthenticatorTypeConfig v) { set(emailAuthenticator, v, null); }

  /**
   * getType is not overridden here; Niagara types return their own TYPE.
   */
  public static final Type TYPE = Sys.loadType(BEmailAccount.class);
}
