/*
 * Frozen enum choosing between the insecure scheme pair (http, ws) and the secure pair (https,
 * wss), with secure as the default. Each mode maps to its default port and to a scheme string, and
 * makeForScheme parses a URL scheme back into a mode.
 */
package com.tridium.httpClient.datatypes.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.BajaRuntimeException;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The driver supports two different schemes: http/ws and https/wss
 */
@NiagaraType
@NiagaraEnum(range = {
        @Range("insecure"),
        @Range("secure")},
  defaultValue = "secure")
public final class BHttpMode
    extends BFrozenEnum
{
  public int getDefaultServicePort()
  {
    // Any value other than insecure is secure, so it gets 443.
    return equals(insecure) ? 80 : 443;
  }

  public String getModeString(boolean websocket)
  {
    // Chooses the websocket or the plain HTTP family first, then the secure variant; for example
    // secure with websocket true gives wss, and insecure with false gives http.
    return websocket ? this == insecure ? "ws" : "wss" : this == insecure ? "http" : "https";
  }

  public static BHttpMode makeForScheme(String scheme)
  {
    // Lower-casing makes the match case-insensitive, so HTTPS and Wss both map to secure.
    String lowerScheme = scheme.toLowerCase();

    if ((lowerScheme.equals("http")) || (lowerScheme.equals("ws")))
    {
      return insecure;
    }
    else if ((lowerScheme.equals("https")) || (lowerScheme.equals("wss")))
    {
      return secure;
    }
    else
    {
      // Any other scheme, such as ftp, fails with a runtime exception that names the input.
      throw new BajaRuntimeException("Unsupported url protocol: " + scheme);
    }
  }

//////////////////////////////////////////////////////////////////
// Enum boiler plate
//////////////////////////////////////////////////////////////////

   public static BHttpMode make(int ordinal) {
   return (BHttpMode)insecure.getRange().get(ordinal, false); }

   public static BHttpMode make(String tag) {
   return (BHttpMode)insecure.getRange().get(tag); }

   private BHttpMode(int ordinal) { super(ordinal); }

   public static final int INSECURE = 0;
   public static final int SECURE = 1;

   public static final BHttpMode insecure = new BHttpMode(INSECURE);
   public static final BHttpMode secure = new BHttpMode(SECURE);

   public static final BHttpMode DEFAULT = secure;

   // boiler plate
   public Type getType() { return TYPE; }
   public static final Type TYPE = Sys.loadType(BHttpMode.class);
}
