/*
 * Holds a tick count and writes it under tag 0x43 as unsigned 32 bits, e.g. 4294967295 as 43 05 00
 * FF FF FF FF.
 */
package com.tridium.nSnmp.snmptypes;

/**
 * SNMP TimeTicks: hundredths of a second.
 */
public class SnmpTimeticks
  extends SnmpVar
{
  public SnmpTimeticks(long ticks) { this.ticks = ticks; }

  public long getTicks() { return ticks; }

  public void encode(ASNOutput out) { out.addUnsigned(ASNOutput.TIMETICKS, ticks); }

  public String toString() { return String.valueOf(ticks); }

  private final long ticks;
}
