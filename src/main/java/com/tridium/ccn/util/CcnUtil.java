package com.tridium.ccn.util;

import com.tridium.ccn.BCcnDevice;
import com.tridium.ccn.components.BCcnPointEntry;
import com.tridium.ccn.point.BCcnProxyExt;
import com.tridium.ccn.tables.BCcnTable;
import com.tridium.platCcn.CcnTableDef;

import java.nio.charset.StandardCharsets;

import javax.baja.control.BBooleanPoint;
import javax.baja.control.BBooleanWritable;
import javax.baja.control.BNumericPoint;
import javax.baja.control.BNumericWritable;
import javax.baja.control.BStringPoint;
import javax.baja.control.BStringWritable;
import javax.baja.sys.BComponent;
import javax.baja.sys.Type;

/**
 * CCN helpers: a point entry's control point type and proxy fields, a table's read request,
 * the device a table sits under.
 */
public class CcnUtil
{
  /**
   * The control point type code the point managers choose a point type by: 1 and 2 numeric,
   * 5 boolean, 9 string, and 10 and 11, 14, 18 their read-only forms. It is the point data type
   * code the point discovery learned.
   */
  public static int getControlPointType(BCcnPointEntry entry)
  {
    // The data type code is used as is, with no mapping, so it must be one of the codes
    // getPointType knows.
    return entry.getPointDataType();
  }

  /**
   * The point type for an entry, as the point managers choose it: the writable type where the
   * point is forced or its table is writable and its code is no read-only one; null for an
   * unknown code.
   */
  public static Type getPointType(BCcnPointEntry entry, boolean writable)
  {
    // Codes 10, 11, 14 and 18 always give the read-only type, whatever writable says. Any other
    // code gives null, so callers must check before creating a point.
    switch (getControlPointType(entry))
    {
      case 1: case 2: return writable ? BNumericWritable.TYPE : BNumericPoint.TYPE;
      case 5: return writable ? BBooleanWritable.TYPE : BBooleanPoint.TYPE;
      case 9: return writable ? BStringWritable.TYPE : BStringPoint.TYPE;
      case 10: case 11: return BNumericPoint.TYPE;
      case 14: return BBooleanPoint.TYPE;
      case 18: return BStringPoint.TYPE;
      default: return null;
    }
  }

  /** Copies an entry's field into a proxy ext, as the point managers' rows do. */
  public static void toProxy(BCcnPointEntry e, BCcnProxyExt proxy)
  {
    proxy.setFieldIndex(e.getFieldIndex());
    proxy.setFieldName(e.getFieldName());
    proxy.setPointDataType(e.getPointDataType());
    proxy.setDataTypeEnum(e.getDataTypeEnum());
    proxy.setDisplayType(e.getDisplayType());
    proxy.setDisplayDigits(e.getDisplayDigits());
    proxy.setFieldByteCount(e.getFieldByteCount());
    proxy.setDiscreteTextOffset(e.getDiscreteTextOffset());
    proxy.setConfigFlags(e.getConfigFlags());
    proxy.setUnits(e.getUnits());
    proxy.setUnitsEnum(e.getUnitsEnum());
    proxy.setValueBlock(e.getValueBlock());
    proxy.setValueBlockOffset(e.getValueBlockOffset());
    // Alarm status and force level go across as enum tags. Only the force level is unescaped.
    proxy.setFieldStatus(e.getAlrmStatus().getTag());
    proxy.setForceLevel(CcnEnumsUtil.setProperForceLevel(e.getForceLevel().getTag()));
    proxy.setHiLimit(e.getHiLimit());
    proxy.setHiLimitBlock(e.getHiLimitBlock());
    proxy.setHiLimitBlockOffset(e.getHiLimitBlockOffset());
    proxy.setLoLimit(e.getLoLimit());
    proxy.setLoLimitBlock(e.getLoLimitBlock());
    proxy.setLoLimitBlockOffset(e.getLoLimitBlockOffset());
    proxy.setVariableNo(e.getVariableNo());
    proxy.setDescription(e.getDescription());
    proxy.setForceableFlag(e.getForceableFlag());
  }

  /** The read of a table of a device: its address, bus, name, type and instance. */
  public static CcnTableDef tableDef(BCcnDevice device, BCcnTable table)
  {
    // The casts keep only the low bits: element, bus and instance keep 8, type keeps 16. For
    // example, instance 300 becomes 44. The name is sent as US-ASCII, so any non-ASCII character
    // becomes '?'.
    return new CcnTableDef((byte)device.getElemNo(), (byte)device.getBusNo(),
      table.getTableName().getBytes(StandardCharsets.US_ASCII), (short)table.getTableType(),
      (byte)table.getTableInstance(), (byte)0, (byte)0, (byte)0);
  }

  /** The CCN device a component sits under, or null. */
  public static BCcnDevice getDevice(BComponent c)
  {
    while (c != null && !(c instanceof BCcnDevice)) c = c.getParentComponent();
    // The walk starts at c itself and stops at the first device. It returns null when c is null or
    // no ancestor is a device.
    return (BCcnDevice)c;
  }
}
