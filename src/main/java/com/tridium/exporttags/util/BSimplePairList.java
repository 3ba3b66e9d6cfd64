/*
 * A list of pairs of simple values, made from one pair or by a union of two lists, read by index
 * and kept in string form. Each value is written as its type spec, a colon and its own encoding.
 * The two values of a pair are joined by "=" and the pairs by ";". Equality and hashing compare
 * these encoded strings. Decoding splits on ";" and rebuilds each value from its type spec.
 */
package com.tridium.exporttags.util;

import java.util.ArrayList;
import java.util.List;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BObject;
import javax.baja.sys.BSimple;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BTypeSpec;

/**
 * BSimplePairList is a list of pairs of simple values, such as the names
 * of an export tag's targets with the tag type that made them. Encoded
 * as "type:value=type:value" pairs separated by ";".
 */
@NiagaraType
public final class BSimplePairList
  extends BSimple
{
  public static BSimplePairList make(BSimple first, BSimple second)
  {
    List<BSimple[]> pairs = new ArrayList<>();
    pairs.add(new BSimple[] { first, second });
    return new BSimplePairList(pairs);
  }

  /**
   * The pairs of a, then those of b that a does not hold.
   */
  public static BSimplePairList union(BSimplePairList a, BSimplePairList b)
  {
    // Copies a's pairs, so neither input is changed.
    List<BSimple[]> pairs = new ArrayList<>(a.pairs);
    for (BSimple[] p : b.pairs)
      if (a.indexOf(p[0], p[1]) < 0)
        pairs.add(p);
    return new BSimplePairList(pairs);
  }

  private BSimplePairList(List<BSimple[]> pairs)
  {
    this.pairs = pairs;
  }

  public int size() { return pairs.size(); }
  public BSimple getFirst(int i) { return pairs.get(i)[0]; }
  public BSimple getSecond(int i) { return pairs.get(i)[1]; }

  private int indexOf(BSimple first, BSimple second)
  {
    for (int i = 0; i < pairs.size(); i++)
      if (pairs.get(i)[0].equals(first) && pairs.get(i)[1].equals(second))
        return i;
    return -1;
  }

  @Override
  public boolean equals(Object o)
  {
    // Two lists are equal when they hold the same pairs in the same order.
    return o instanceof BSimplePairList && encodeToString().equals(((BSimplePairList)o).encodeToString());
  }

  @Override
  public int hashCode() { return encodeToString().hashCode(); }

  @Override
  public String encodeToString()
  {
    StringBuilder s = new StringBuilder();
    for (BSimple[] p : pairs)
    {
      // The separator goes only between pairs, so an empty list encodes as an empty string.
      if (s.length() > 0) s.append(';');
      s.append(encode(p[0])).append('=').append(encode(p[1]));
    }
    return s.toString();
  }

  @Override
  public BObject decodeFromString(String s)
    throws java.io.IOException
  {
    List<BSimple[]> pairs = new ArrayList<>();
    for (String pair : s.split(";"))
    {
      // Skips the empty pieces left by an empty string or a trailing ";".
      if (pair.isEmpty()) continue;
      // Finds the "=" after the first value's type spec. For "m:T:x=m:U:y", the colons are at 1
      // and 3, and the "=" is at 5.
      int eq = pair.indexOf('=', pair.indexOf(':', pair.indexOf(':') + 1));
      if (eq < 0) throw new java.io.IOException("Invalid pair list: " + s);
      pairs.add(new BSimple[] { decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)) });
    }
    return new BSimplePairList(pairs);
  }

  private static String encode(BSimple v)
  {
    try
    {
      return v.getType().getTypeSpec() + ":" + v.encodeToString();
    }
    catch (java.io.IOException e)
    {
      // The IOException is rethrown unchecked, since encodeToString here declares none.
      throw new IllegalStateException(e);
    }
  }

  private static BSimple decode(String s)
    throws java.io.IOException
  {
    // The second colon ends a type spec such as "m:T"; any colons after it belong to the value.
    int c = s.indexOf(':', s.indexOf(':') + 1);
    // A fresh instance of the type, used only to decode the value.
    BSimple proto = (BSimple)BTypeSpec.make(s.substring(0, c)).getInstance();
    return (BSimple)proto.decodeFromString(s.substring(c + 1));
  }

  private final List<BSimple[]> pairs;

  public static final BSimplePairList DEFAULT = new BSimplePairList(new ArrayList<>());

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BSimplePairList.class);
}
