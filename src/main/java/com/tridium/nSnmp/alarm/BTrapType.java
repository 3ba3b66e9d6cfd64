package com.tridium.nSnmp.alarm;

import com.tridium.nSnmp.datatypes.BStringArray;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * A trap a device may send, as a MIB defines it: its name, OID, SNMPv1 generic and specific type,
 * the variables it carries, its reference and description.
 */
@NiagaraType
@NiagaraProperty(name = "trapName", type = "String", defaultValue = "")
@NiagaraProperty(name = "trapOid", type = "String", defaultValue = "")
@NiagaraProperty(name = "genericType", type = "int", defaultValue = "6")
@NiagaraProperty(name = "specificType", type = "int", defaultValue = "0")
@NiagaraProperty(name = "variablesArray", type = "BStringArray", defaultValue = "new BStringArray()")
@NiagaraProperty(name = "reference", type = "String", defaultValue = "")
@NiagaraProperty(name = "description", type = "String", defaultValue = "")
public class BTrapType
  extends BComponent
{
  @Generated
  public static final Property trapName = newProperty(0, "", null);
  @Generated
  public String getTrapName() { return getString(trapName); }
  @Generated
  public void setTrapName(String v) { setString(trapName, v, null); }

  @Generated
  public static final Property trapOid = newProperty(0, "", null);
  @Generated
  public String getTrapOid() { return getString(trapOid); }
  @Generated
  public void setTrapOid(String v) { setString(trapOid, v, null); }

  @Generated
  public static final Property genericType = newProperty(0, 6, null);
  @Generated
  public int getGenericType() { return getInt(genericType); }
  @Generated
  public void setGenericType(int v) { setInt(genericType, v, null); }

  @Generated
  public static final Property specificType = newProperty(0, 0, null);
  @Generated
  public int getSpecificType() { return getInt(specificType); }
  @Generated
  public void setSpecificType(int v) { setInt(specificType, v, null); }

  @Generated
  public static final Property variablesArray = newProperty(0, new BStringArray(), null);
  @Generated
  public BStringArray getVariablesArray() { return (BStringArray)get(variablesArray); }
  @Generated
  public void setVariablesArray(BStringArray v) { set(variablesArray, v, null); }

  @Generated
  public static final Property reference = newProperty(0, "", null);
  @Generated
  public String getReference() { return getString(reference); }
  @Generated
  public void setReference(String v) { setString(reference, v, null); }

  @Generated
  public static final Property description = newProperty(0, "", null);
  @Generated
  public String getDescription() { return getString(description); }
  @Generated
  public void setDescription(String v) { setString(description, v, null); }

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BTrapType.class);

  public BTrapType() {}

  /** A v1 trap (TRAP-TYPE) with its generic and specific type. */
  public BTrapType(String name, String desc, String ref, String[] variables, String oid, int generic, int specific)
  {
    setTrapName(name);
    setDescription(desc);
    setReference(ref);
    setVariablesArray(new BStringArray(variables));
    setTrapOid(oid);
    setGenericType(generic);
    setSpecificType(specific);
  }

  /** A v2 notification (NOTIFICATION-TYPE): its v1 generic and specific type follow from its OID. */
  public BTrapType(String name, String desc, String ref, String[] objects, String oid)
  {
    this(name, desc, ref, objects, oid, v1GenericType(oid), v1SpecificType(oid));
  }

  /**
   * The v1 generic type of a notification OID (RFC 2576): the standard traps snmpTraps.1..6 are
   * coldStart(0) to egpNeighborLoss(5), every other notification is enterpriseSpecific(6).
   */
  public static int v1GenericType(String oid)
  {
    String prefix = SNMP_TRAPS + ".";
    if (oid.startsWith(prefix) && oid.indexOf('.', prefix.length()) < 0)
    {
      int n = Integer.parseInt(oid.substring(prefix.length()));
      if (n >= 1 && n <= 6) return n - 1;
    }
    return 6;
  }

  /** The v1 specific type of a notification OID: its last arc, 0 for a standard trap. */
  public static int v1SpecificType(String oid)
  {
    if (v1GenericType(oid) != 6) return 0;
    return Integer.parseInt(oid.substring(oid.lastIndexOf('.') + 1));
  }

  /** The same trap: same name, OID, generic and specific type. */
  public boolean compareTraps(BTrapType other)
  {
    return getTrapName().equals(other.getTrapName())
      && getTrapOid().equals(other.getTrapOid())
      && getGenericType() == other.getGenericType()
      && getSpecificType() == other.getSpecificType();
  }

  static final String SNMP_TRAPS = "1.3.6.1.6.3.1.1.5";
}
