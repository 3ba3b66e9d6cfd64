package com.tridium.nSnmp.mib;

import com.tridium.nSnmp.enums.BSnmpMibEntryTypeEnum;
import com.tridium.nSnmp.enums.BSnmpVariableTypeEnum;

/**
 * An OID of a loaded MIB: the symbol's name, what it defines, its access, status, syntax and
 * variable type (objects only), and its description. A trap's or notification's description
 * starts with its v1 generic and specific type and the variables it carries:
 * {@code GENERIC=g; SPECIFIC=s; VARIABLES=a, b; DESCRIPTION=text; REFERENCE=text}
 * (OBJECTS= for a notification).
 */
public class OidEntry
{
  public OidEntry(String name, String oid, BSnmpMibEntryTypeEnum elementType)
  {
    this.name = name;
    this.oid = oid;
    this.elementType = elementType;
  }

  public String getName() { return name; }
  public String getOid() { return oid; }
  public BSnmpMibEntryTypeEnum getElementType() { return elementType; }
  public String getAccess() { return access; }
  public String getStatus() { return status; }
  public String getObjSyntax() { return objSyntax; }
  public BSnmpVariableTypeEnum getVariableType() { return variableType; }
  public String getDesc() { return desc; }

  private final String name;
  private final String oid;
  private final BSnmpMibEntryTypeEnum elementType;
  /**
   * These start empty and variableType null; package code may set them directly, skipping the
   * setters' null handling.
   */
  String access = "";
  String status = "";
  String objSyntax = "";
  BSnmpVariableTypeEnum variableType;
  String desc = "";

  /**
   * Null access or status is stored as empty; setObjSyntax and setDesc store null as given.
   */
  public void setAccess(String access) { this.access = access == null ? "" : access; }
  public void setStatus(String status) { this.status = status == null ? "" : status; }
  /**
   * Syntax and variable type are set together, so one never changes without the other.
   */
  public void setObjSyntax(String syntax, BSnmpVariableTypeEnum variableType) { this.objSyntax = syntax; this.variableType = variableType; }
  public void setDesc(String desc) { this.desc = desc; }
}
