// Stand-in for the host framework's escapers: text made into legal names of a kind (slot names here).
package com.tridium.util;

import javax.baja.naming.SlotPath;

public final class EscUtil
{
  public static final Escaper slot = new Escaper();

  public static final class Escaper
  {
    public String escape(String s) { return SlotPath.escape(s); }
    public String unescape(String s) { return SlotPath.unescape(s); }
  }

  private EscUtil() {}
}
