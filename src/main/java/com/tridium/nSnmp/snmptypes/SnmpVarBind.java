package com.tridium.nSnmp.snmptypes;

/**
 * One variable binding: an OID and its value, a SEQUENCE on the wire.
 */
public class SnmpVarBind
{
  public SnmpVarBind(SnmpOID oid, SnmpVar value)
  {
    this.oid = oid;
    this.value = value;
  }

  public SnmpOID getOid() { return oid; }

  public SnmpVar getValue() { return value; }

  public void encode(ASNOutput out)
  {
    // The position is taken before the OID, so the SEQUENCE wraps both OID and value.
    int pos = out.getPosition();
    oid.encode(out);
    // A null value is sent as ASN.1 NULL.
    if (value == null) out.addNull(); else value.encode(out);
    out.insertTag(ASNOutput.SEQUENCE, pos);
  }

  public String toString() { return oid + " = " + value; }

  private final SnmpOID oid;
  private final SnmpVar value;
}
