package com.tridium.nSnmp.datatypes;

import com.tridium.nSnmp.enums.BSnmpMibEntryTypeEnum;
import com.tridium.nSnmp.enums.BSnmpVariableTypeEnum;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BStruct;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * An entry of a loaded MIB as a manager lists it: its name, OID, variable type, last value,
 * access, status, what it defines, its description and its syntax.
 */
@NiagaraType
@NiagaraProperty(name = "entryName", type = "String", defaultValue = "")
@NiagaraProperty(name = "oid", type = "String", defaultValue = "")
@NiagaraProperty(name = "variableType", type = "BSnmpVariableTypeEnum", defaultValue = "BSnmpVariableTypeEnum.DEFAULT")
@NiagaraProperty(name = "value", type = "String", defaultValue = "")
@NiagaraProperty(name = "access", type = "String", defaultValue = "")
@NiagaraProperty(name = "status", type = "String", defaultValue = "")
@NiagaraProperty(name = "elementType", type = "BSnmpMibEntryTypeEnum", defaultValue = "BSnmpMibEntryTypeEnum.DEFAULT")
@NiagaraProperty(name = "desc", type = "String", defaultValue = "")
@NiagaraProperty(name = "objectSyntax", type = "String", defaultValue = "")
public class BMibListEntry
  extends BStruct
{
  @Generated
  public static final Property entryName = newProperty(0, "", null);
  @Generated
  public String getEntryName() { return getString(entryName); }
  @Generated
  public void setEntryName(String v) { setString(entryName, v, null); }

  @Generated
  public static final Property oid = newProperty(0, "", null);
  @Generated
  public String getOid() { return getString(oid); }
  @Generated
  public void setOid(String v) { setString(oid, v, null); }

  @Generated
  public static final Property variableType = newProperty(0, BSnmpVariableTypeEnum.DEFAULT, null);
  @Generated
  public BSnmpVariableTypeEnum getVariableType() { return (BSnmpVariableTypeEnum)get(variableType); }
  @Generated
  public void setVariableType(BSnmpVariableTypeEnum v) { set(variableType, v, null); }

  @Generated
  public static final Property value = newProperty(0, "", null);
  @Generated
  public String getValue() { return getString(value); }
  @Generated
  public void setValue(String v) { setString(value, v, null); }

  @Generated
  public static final Property access = newProperty(0, "", null);
  @Generated
  public String getAccess() { return getString(access); }
  @Generated
  public void setAccess(String v) { setString(access, v, null); }

  @Generated
  public static final Property status = newProperty(0, "", null);
  @Generated
  public String getStatus() { return getString(status); }
  @Generated
  public void setStatus(String v) { setString(status, v, null); }

  @Generated
  public static final Property elementType = newProperty(0, BSnmpMibEntryTypeEnum.DEFAULT, null);
  @Generated
  public BSnmpMibEntryTypeEnum getElementType() { return (BSnmpMibEntryTypeEnum)get(elementType); }
  @Generated
  public void setElementType(BSnmpMibEntryTypeEnum v) { set(elementType, v, null); }

  @Generated
  public static final Property desc = newProperty(0, "", null);
  @Generated
  public String getDesc() { return getString(desc); }
  @Generated
  public void setDesc(String v) { setString(desc, v, null); }

  @Generated
  public static final Property objectSyntax = newProperty(0, "", null);
  @Generated
  public String getObjectSyntax() { return getString(objectSyntax); }
  @Generated
  public void setObjectSyntax(String v) { setString(objectSyntax, v, null); }

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BMibListEntry.class);
}
