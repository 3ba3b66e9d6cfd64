package com.tridium.nSnmp.datatypes;

import java.util.ArrayList;
import java.util.List;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BObject;
import javax.baja.sys.BSimple;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * A list of strings, kept in order; its text is the strings separated by commas, each comma in a
 * string escaped with a backslash.
 */
@NiagaraType
public final class BStringArray
  extends BSimple
{
  public BStringArray() { this(new String[0]); }

  public BStringArray(String[] strings) { this.strings = strings == null ? new String[0] : strings.clone(); }

  public String[] getStrings() { return strings.clone(); }

  public String encodeToString()
  {
    StringBuilder sb = new StringBuilder();
    for (int i = 0; i < strings.length; i++)
    {
      if (i > 0) sb.append(',');
      sb.append(strings[i].replace("\\", "\\\\").replace(",", "\\,"));
    }
    return sb.toString();
  }

  public BObject decodeFromString(String s)
  {
    if (s.isEmpty()) return new BStringArray();
    List<String> list = new ArrayList<>();
    StringBuilder cur = new StringBuilder();
    for (int i = 0; i < s.length(); i++)
    {
      char c = s.charAt(i);
      if (c == '\\' && i + 1 < s.length()) cur.append(s.charAt(++i));
      else if (c == ',') { list.add(cur.toString()); cur.setLength(0); }
      else cur.append(c);
    }
    list.add(cur.toString());
    return new BStringArray(list.toArray(new String[0]));
  }

  public static final BStringArray DEFAULT = new BStringArray();

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BStringArray.class);

  private final String[] strings;
}
