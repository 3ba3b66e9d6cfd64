/*
 * Parses a dotted OID, dropping a leading dot, into int arcs. Each arc is parsed as a long and
 * cast, so arcs up to 4294967295 survive, and toString prints them back unsigned. getArcs hands
 * out a copy, so the arcs never change.
 */
package com.tridium.nSnmp.snmptypes;

/**
 * SNMP OBJECT IDENTIFIER, made from its dotted form.
 */
public class SnmpOID
  extends SnmpVar
{
  public SnmpOID(String dotted)
  {
    String s = dotted.startsWith(".") ? dotted.substring(1) : dotted;
    String[] parts = s.split("\\.");
    arcs = new int[parts.length];
    for (int i = 0; i < parts.length; i++) arcs[i] = (int)Long.parseLong(parts[i]);
  }

  public int[] getArcs() { return arcs.clone(); }

  /** The dotted form. */
  public String toValue() { return toString(); }

  public void encode(ASNOutput out) { out.addOid(arcs); }

  public String toString()
  {
    StringBuilder sb = new StringBuilder();
    for (int a : arcs) sb.append(sb.length() > 0 ? "." : "").append(a & 0xFFFFFFFFL);
    return sb.toString();
  }

  private final int[] arcs;
}
