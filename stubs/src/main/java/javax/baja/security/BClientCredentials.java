// Stand-in for the host framework's store of the credentials a client presents to a remote station.
package javax.baja.security;

import javax.baja.sys.BStruct;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BClientCredentials
  extends BStruct
{
  /** The credentials given, held in memory only. */
  public void setCredentials(BIUserCredentials c) { credentials = c; }
  public BIUserCredentials getCredentials() { return credentials; }

  private BIUserCredentials credentials;

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BClientCredentials.class);
}
