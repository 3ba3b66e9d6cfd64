package com.tridium.ccn.components;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * A table of a CCN controller found by a table discovery: its name, number, instance and type
 * (its code and its text).
 */
@NiagaraType
@NiagaraProperty(name = "tableName", type = "String", defaultValue = "\"\"")
@NiagaraProperty(name = "tableNum", type = "int", defaultValue = "0")
@NiagaraProperty(name = "tableInstance", type = "int", defaultValue = "0")
@NiagaraProperty(name = "tableType", type = "int", defaultValue = "0")
@NiagaraProperty(name = "tableTypeString", type = "String", defaultValue = "\"\"")
public class BCcnTableEntry
  extends BComponent
{
  @Generated
  public static final Property tableName = newProperty(0, "", null);
  @Generated
  public String getTableName() { return getString(tableName); }
  @Generated
  public void setTableName(String v) { setString(tableName, v, null); }

  @Generated
  public static final Property tableNum = newProperty(0, 0, null);
  @Generated
  public int getTableNum() { return getInt(tableNum); }
  @Generated
  public void setTableNum(int v) { setInt(tableNum, v, null); }

  @Generated
  public static final Property tableInstance = newProperty(0, 0, null);
  @Generated
  public int getTableInstance() { return getInt(tableInstance); }
  @Generated
  public void setTableInstance(int v) { setInt(tableInstance, v, null); }

  @Generated
  public static final Property tableType = newProperty(0, 0, null);
  @Generated
  public int getTableType() { return getInt(tableType); }
  @Generated
  public void setTableType(int v) { setInt(tableType, v, null); }

  @Generated
  public static final Property tableTypeString = newProperty(0, "", null);
  @Generated
  public String getTableTypeString() { return getString(tableTypeString); }
  @Generated
  public void setTableTypeString(String v) { setString(tableTypeString, v, null); }

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BCcnTableEntry.class);
}
