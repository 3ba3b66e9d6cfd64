// Stand-in for the host's OPC UA core set of user authentication methods a server accepts: one bit each (1 anonymous, 2 user name and password, 4 certificate).
package com.tridium.opcUaCore;

import java.io.IOException;

import javax.baja.sys.*;

public final class BOpcUserAuthenticationMethods
  extends BSimple
{
  public static final BOpcUserAuthenticationMethods annonymous = new BOpcUserAuthenticationMethods(1);
  public static final BOpcUserAuthenticationMethods usernamePsw = new BOpcUserAuthenticationMethods(2);
  public static final BOpcUserAuthenticationMethods certificate = new BOpcUserAuthenticationMethods(4);
  public static final BOpcUserAuthenticationMethods DEFAULT = usernamePsw;

  public static BOpcUserAuthenticationMethods make(int bits) { return new BOpcUserAuthenticationMethods(bits); }

  private BOpcUserAuthenticationMethods(int bits) { this.bits = bits; }

  public int getBits() { return bits; }

  /** The tag of one bit. */
  public String getTag(int bit) { return bit == 1 ? "annonymous" : bit == 2 ? "usernamePsw" : bit == 4 ? "certificate" : null; }

  public boolean equals(Object o) { return o instanceof BOpcUserAuthenticationMethods && ((BOpcUserAuthenticationMethods)o).bits == bits; }
  public int hashCode() { return bits; }

  public String encodeToString() { return Integer.toString(bits); }
  public BObject decodeFromString(String s) throws IOException
  {
    try { return make(Integer.parseInt(s.trim())); }
    catch (NumberFormatException e) { throw new IOException(s); }
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BOpcUserAuthenticationMethods.class);

  private final int bits;
}
