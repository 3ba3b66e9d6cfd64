/*
 * Holds text, storing null as empty, and writes it as an OCTET STRING of its UTF-8 bytes, so
 * non-ASCII characters take several bytes.
 */
package com.tridium.nSnmp.snmptypes;

import java.nio.charset.StandardCharsets;

/**
 * SNMP OCTET STRING holding text.
 */
public class SnmpString
  extends SnmpVar
{
  public SnmpString(String value) { this.value = value == null ? "" : value; }

  public void encode(ASNOutput out) { out.addOctetString(value.getBytes(StandardCharsets.UTF_8)); }

  public String toString() { return value; }

  private final String value;
}
