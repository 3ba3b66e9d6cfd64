/*
 * Wraps one int and writes it as a BER INTEGER in its fewest bytes, e.g. 300 as 02 02 01 2C.
 */
package com.tridium.nSnmp.snmptypes;

/**
 * SNMP INTEGER.
 */
public class SnmpInt
  extends SnmpVar
{
  public SnmpInt(int value) { this.value = value; }

  public int getValue() { return value; }

  public void encode(ASNOutput out) { out.addInt(value); }

  public String toString() { return String.valueOf(value); }

  private final int value;
}
