package com.tridium.nSnmp.snmptypes;

/**
 * A value of an SNMP variable binding.
 */
public abstract class SnmpVar
{
  /** Write the value, BER encoded. */
  public abstract void encode(ASNOutput out);
}
