package com.tridium.aaphp.util;

import java.util.HashMap;
import java.util.Map;

import javax.baja.sys.BajaRuntimeException;

/**
 * Parses an AaPhp ord: <code>aaphp:|point:|channel:SSTTCCHH|attr:AT</code> for a star point's
 * channel attribute (sub unit, data type, card and channel as hex bytes, a two letter attribute),
 * <code>aaphp:|file:|drv:D|fname:F|ext:E|n:N</code> for a file by drive, or
 * <code>aaphp:|file:|path:P|n:N</code> for a file by path. Anything else throws a
 * BajaRuntimeException.
 */
public class AaPhpOrdParser
{
  public AaPhpOrdParser(String ord)
  {
    if (ord == null) throw new BajaRuntimeException("null AaPhp ord");
    // Fields are split on "|", so no value can hold a "|".
    String[] parts = ord.trim().split("\\|");
    // The "aaphp:" scheme and the kind must come first, followed by at least one field.
    if (parts.length < 3 || !parts[0].equals("aaphp:"))
      throw new BajaRuntimeException("not an AaPhp ord: " + ord);
    kind = parts[1];
    for (int i = 2; i < parts.length; i++)
    {
      int c = parts[i].indexOf(':');
      // A field with no colon, or with its colon first (an empty key), is rejected.
      if (c <= 0) throw new BajaRuntimeException("bad field '" + parts[i] + "' in " + ord);
      // The key ends at the first colon, so a value may hold colons: "path:C:/x" keeps "C:/x". A
      // repeated key keeps its last value.
      fields.put(parts[i].substring(0, c), parts[i].substring(c + 1));
    }
    if (kind.equals("point:"))
    {
      String ch = fields.get("channel");
      // Exactly eight hex digits: "0102030A" is sub unit 01, type 02, card 03, channel 0A.
      if (ch == null || !ch.matches("[0-9A-Fa-f]{8}") || fields.get("attr") == null)
        throw new BajaRuntimeException("bad AaPhp channel ord: " + ord);
    }
    else if (kind.equals("file:"))
    {
      if (!isFileDrive() && !isFilePath())
        throw new BajaRuntimeException("bad AaPhp file ord: " + ord);
      // Parsed once here, so getFileNum cannot throw after construction.
      try { getFileNum(); }
      catch (NumberFormatException e) { throw new BajaRuntimeException("bad file number in " + ord); }
    }
    else throw new BajaRuntimeException("not an AaPhp point or file ord: " + ord);
  }

  public boolean isChannelAttr() { return kind.equals("point:"); }
  public boolean isFileDrive() { return kind.equals("file:") && fields.containsKey("drv") && fields.containsKey("fname"); }
  public boolean isFilePath() { return kind.equals("file:") && fields.containsKey("path"); }

  /** The channel's eight hex digits: sub unit, data type, card, channel. */
  public String getChannel() { return fields.get("channel"); }
  public String getAttr() { return fields.get("attr"); }
  public String getDrive() { return fields.get("drv"); }
  public String getFName() { return fields.get("fname"); }
  /**
   * A missing ext reads as empty.
   */
  public String getExt() { String e = fields.get("ext"); return e == null ? "" : e; }
  public String getFilePath() { return fields.get("path"); }
  /**
   * A missing or empty n is file 0.
   */
  public int getFileNum() { String n = fields.get("n"); return n == null || n.isEmpty() ? 0 : Integer.parseInt(n.trim()); }

  private final String kind;
  private final Map<String, String> fields = new HashMap<>();
}
