package com.tridium.ccn.point;

import javax.baja.driver.point.BProxyExt;
import javax.baja.driver.point.BReadWriteMode;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The proxy ext of a point of a CCN table: the field of the table it stands for, as the point
 * discovery learned it (see BCcnPointEntry); its status and force level as text. The point's value
 * is not read or written over the link here: reading a controller's variable answer is in no file
 * of the repo (see the README), so the ext is read only.
 */
@NiagaraType
@NiagaraProperty(name = "fieldName", type = "String", defaultValue = "\"\"")
@NiagaraProperty(name = "fieldIndex", type = "int", defaultValue = "0")
@NiagaraProperty(name = "description", type = "String", defaultValue = "\"\"")
@NiagaraProperty(name = "pointDataType", type = "int", defaultValue = "0")
@NiagaraProperty(name = "dataTypeEnum", type = "String", defaultValue = "\"\"")
@NiagaraProperty(name = "displayType", type = "int", defaultValue = "0")
@NiagaraProperty(name = "displayDigits", type = "int", defaultValue = "0")
@NiagaraProperty(name = "fieldByteCount", type = "int", defaultValue = "0")
@NiagaraProperty(name = "discreteTextOffset", type = "int", defaultValue = "0")
@NiagaraProperty(name = "configFlags", type = "int", defaultValue = "0")
@NiagaraProperty(name = "units", type = "int", defaultValue = "0")
@NiagaraProperty(name = "unitsEnum", type = "String", defaultValue = "\"\"")
@NiagaraProperty(name = "valueBlock", type = "int", defaultValue = "0")
@NiagaraProperty(name = "valueBlockOffset", type = "int", defaultValue = "0")
@NiagaraProperty(name = "fieldStatus", type = "String", defaultValue = "\"\"")
@NiagaraProperty(name = "forceLevel", type = "String", defaultValue = "\"\"")
@NiagaraProperty(name = "hiLimit", type = "double", defaultValue = "0.0")
@NiagaraProperty(name = "hiLimitBlock", type = "int", defaultValue = "0")
@NiagaraProperty(name = "hiLimitBlockOffset", type = "int", defaultValue = "0")
@NiagaraProperty(name = "loLimit", type = "double", defaultValue = "0.0")
@NiagaraProperty(name = "loLimitBlock", type = "int", defaultValue = "0")
@NiagaraProperty(name = "loLimitBlockOffset", type = "int", defaultValue = "0")
@NiagaraProperty(name = "variableNo", type = "int", defaultValue = "0")
@NiagaraProperty(name = "forceableFlag", type = "boolean", defaultValue = "false")
public class BCcnProxyExt
  extends BProxyExt
{
  @Generated
  public static final Property fieldName = newProperty(0, "", null);
  @Generated
  public String getFieldName() { return getString(fieldName); }
  @Generated
  public void setFieldName(String v) { setString(fieldName, v, null); }

  @Generated
  public static final Property fieldIndex = newProperty(0, 0, null);
  @Generated
  public int getFieldIndex() { return getInt(fieldIndex); }
  @Generated
  public void setFieldIndex(int v) { setInt(fieldIndex, v, null); }

  @Generated
  public static final Property description = newProperty(0, "", null);
  @Generated
  public String getDescription() { return getString(description); }
  @Generated
  public void setDescription(String v) { setString(description, v, null); }

  @Generated
  public static final Property pointDataType = newProperty(0, 0, null);
  @Generated
  public int getPointDataType() { return getInt(pointDataType); }
  @Generated
  public void setPointDataType(int v) { setInt(pointDataType, v, null); }

  @Generated
  public static final Property dataTypeEnum = newProperty(0, "", null);
  @Generated
  public String getDataTypeEnum() { return getString(dataTypeEnum); }
  @Generated
  public void setDataTypeEnum(String v) { setString(dataTypeEnum, v, null); }

  @Generated
  public static final Property displayType = newProperty(0, 0, null);
  @Generated
  public int getDisplayType() { return getInt(displayType); }
  @Generated
  public void setDisplayType(int v) { setInt(displayType, v, null); }

  @Generated
  public static final Property displayDigits = newProperty(0, 0, null);
  @Generated
  public int getDisplayDigits() { return getInt(displayDigits); }
  @Generated
  public void setDisplayDigits(int v) { setInt(displayDigits, v, null); }

  @Generated
  public static final Property fieldByteCount = newProperty(0, 0, null);
  @Generated
  public int getFieldByteCount() { return getInt(fieldByteCount); }
  @Generated
  public void setFieldByteCount(int v) { setInt(fieldByteCount, v, null); }

  @Generated
  public static final Property discreteTextOffset = newProperty(0, 0, null);
  @Generated
  public int getDiscreteTextOffset() { return getInt(discreteTextOffset); }
  @Generated
  public void setDiscreteTextOffset(int v) { setInt(discreteTextOffset, v, null); }

  @Generated
  public static final Property configFlags = newProperty(0, 0, null);
  @Generated
  public int getConfigFlags() { return getInt(configFlags); }
  @Generated
  public void setConfigFlags(int v) { setInt(configFlags, v, null); }

  @Generated
  public static final Property units = newProperty(0, 0, null);
  @Generated
  public int getUnits() { return getInt(units); }
  @Generated
  public void setUnits(int v) { setInt(units, v, null); }

  @Generated
  public static final Property unitsEnum = newProperty(0, "", null);
  @Generated
  public String getUnitsEnum() { return getString(unitsEnum); }
  @Generated
  public void setUnitsEnum(String v) { setString(unitsEnum, v, null); }

  @Generated
  public static final Property valueBlock = newProperty(0, 0, null);
  @Generated
  public int getValueBlock() { return getInt(valueBlock); }
  @Generated
  public void setValueBlock(int v) { setInt(valueBlock, v, null); }

  @Generated
  public static final Property valueBlockOffset = newProperty(0, 0, null);
  @Generated
  public int getValueBlockOffset() { return getInt(valueBlockOffset); }
  @Generated
  public void setValueBlockOffset(int v) { setInt(valueBlockOffset, v, null); }

  @Generated
  public static final Property fieldStatus = newProperty(0, "", null);
  @Generated
  public String getFieldStatus() { return getString(fieldStatus); }
  @Generated
  public void setFieldStatus(String v) { setString(fieldStatus, v, null); }

  @Generated
  public static final Property forceLevel = newProperty(0, "", null);
  @Generated
  public String getForceLevel() { return getString(forceLevel); }
  @Generated
  public void setForceLevel(String v) { setString(forceLevel, v, null); }

  @Generated
  public static final Property hiLimit = newProperty(0, 0.0, null);
  @Generated
  public double getHiLimit() { return getDouble(hiLimit); }
  @Generated
  public void setHiLimit(double v) { setDouble(hiLimit, v, null); }

  @Generated
  public static final Property hiLimitBlock = newProperty(0, 0, null);
  @Generated
  public int getHiLimitBlock() { return getInt(hiLimitBlock); }
  @Generated
  public void setHiLimitBlock(int v) { setInt(hiLimitBlock, v, null); }

  @Generated
  public static final Property hiLimitBlockOffset = newProperty(0, 0, null);
  @Generated
  public int getHiLimitBlockOffset() { return getInt(hiLimitBlockOffset); }
  @Generated
  public void setHiLimitBlockOffset(int v) { setInt(hiLimitBlockOffset, v, null); }

  @Generated
  public static final Property loLimit = newProperty(0, 0.0, null);
  @Generated
  public double getLoLimit() { return getDouble(loLimit); }
  @Generated
  public void setLoLimit(double v) { setDouble(loLimit, v, null); }

  @Generated
  public static final Property loLimitBlock = newProperty(0, 0, null);
  @Generated
  public int getLoLimitBlock() { return getInt(loLimitBlock); }
  @Generated
  public void setLoLimitBlock(int v) { setInt(loLimitBlock, v, null); }

  @Generated
  public static final Property loLimitBlockOffset = newProperty(0, 0, null);
  @Generated
  public int getLoLimitBlockOffset() { return getInt(loLimitBlockOffset); }
  @Generated
  public void setLoLimitBlockOffset(int v) { setInt(loLimitBlockOffset, v, null); }

  @Generated
  public static final Property variableNo = newProperty(0, 0, null);
  @Generated
  public int getVariableNo() { return getInt(variableNo); }
  @Generated
  public void setVariableNo(int v) { setInt(variableNo, v, null); }

  @Generated
  public static final Property forceableFlag = newProperty(0, false, null);
  @Generated
  public boolean getForceableFlag() { return getBoolean(forceableFlag); }
  @Generated
  public void setForceableFlag(boolean v) { setBoolean(forceableFlag, v, null); }

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BCcnProxyExt.class);

  public Type getDeviceExtType() { return BCcnPointDeviceExt.TYPE; }

  public BReadWriteMode getMode() { return BReadWriteMode.readonly; }

  public boolean write(Context cx) { return false; }
}
