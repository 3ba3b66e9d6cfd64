/*
 * Holds the fields that locate and describe one data record found on a device. Point discovery
 * copies these entries with newCopy. History discovery reads them to build history import entries,
 * keeping only those with a storage number of 1 or more. The is method matches an entry against
 * control points whose proxy ext is an M-Bus proxy ext, comparing nine fields and leaving out
 * exponent and number type.
 */
package com.tridium.mbus.learn;

import com.tridium.mbus.enums.BMbusFunction;
import com.tridium.mbus.enums.BMbusNumberType;
import com.tridium.mbus.enums.BMbusOrthogonalDescription;
import com.tridium.mbus.enums.BMbusUnit;
import com.tridium.mbus.point.BMbusProxyExt;

import javax.baja.control.BControlPoint;
import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * A data record found on an M-Bus device by a point discovery: where it sits in the device's
 * telegrams (slot, record, cycle, storage, mode) and what it holds.
 */
public class BMbusPointEntry
  extends BComponent
{
  /**
   * Also used by history discovery as the start of the history name.
   */
  public static final Property description = newProperty(0, "", null);
  public String getDescription() { return getString(description); }
  public void setDescription(String v) { setString(description, v, null); }

  public static final Property orthogonalDescription = newProperty(0, BMbusOrthogonalDescription.none, null);
  public BMbusOrthogonalDescription getOrthogonalDescription() { return (BMbusOrthogonalDescription)get(orthogonalDescription); }
  public void setOrthogonalDescription(BMbusOrthogonalDescription v) { set(orthogonalDescription, v, null); }

  public static final Property function = newProperty(0, BMbusFunction.instantaneous, null);
  public BMbusFunction getFunction() { return (BMbusFunction)get(function); }
  public void setFunction(BMbusFunction v) { set(function, v, null); }

  /**
   * Starts as none, which maps to the null station unit.
   */
  public static final Property mbusUnit = newProperty(0, BMbusUnit.none, null);
  public BMbusUnit getMbusUnit() { return (BMbusUnit)get(mbusUnit); }
  public void setMbusUnit(BMbusUnit v) { set(mbusUnit, v, null); }

  /**
   * Copied into history entries but not used when matching points.
   */
  public static final Property exponent = newProperty(0, 0, null);
  public int getExponent() { return getInt(exponent); }
  public void setExponent(int v) { setInt(exponent, v, null); }

  /**
   * Copied into history entries but not used when matching points.
   */
  public static final Property numberType = newProperty(0, BMbusNumberType.numericIp, null);
  public BMbusNumberType getNumberType() { return (BMbusNumberType)get(numberType); }
  public void setNumberType(BMbusNumberType v) { set(numberType, v, null); }

  public static final Property deviceMode = newProperty(0, 0, null);
  public int getDeviceMode() { return getInt(deviceMode); }
  public void setDeviceMode(int v) { setInt(deviceMode, v, null); }

  public static final Property recordNumber = newProperty(0, 0, null);
  public int getRecordNumber() { return getInt(recordNumber); }
  public void setRecordNumber(int v) { setInt(recordNumber, v, null); }

  public static final Property cycleNumber = newProperty(0, 0, null);
  public int getCycleNumber() { return getInt(cycleNumber); }
  public void setCycleNumber(int v) { setInt(cycleNumber, v, null); }

  public static final Property messageSlotNumber = newProperty(0, 0, null);
  public int getMessageSlotNumber() { return getInt(messageSlotNumber); }
  public void setMessageSlotNumber(int v) { setInt(messageSlotNumber, v, null); }

  /**
   * History discovery skips entries whose storage number is below 1; 0 here keeps the record out
   * of history discovery.
   */
  public static final Property storageNumber = newProperty(0, 0, null);
  public int getStorageNumber() { return getInt(storageNumber); }
  public void setStorageNumber(int v) { setInt(storageNumber, v, null); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BMbusPointEntry.class);

  /**
   * True when the component is a point whose M-Bus proxy ext reads this same data record.
   */
  public boolean is(BComponent component)
  {
    // A null component or one that is not a control point never matches.
    if (!(component instanceof BControlPoint)) return false;
    // Points whose proxy ext belongs to another driver, or has no M-Bus fields, are rejected
    // before the cast.
    if (!(((BControlPoint)component).getProxyExt() instanceof BMbusProxyExt)) return false;
    BMbusProxyExt ext = (BMbusProxyExt)((BControlPoint)component).getProxyExt();
    // Uses the same nine-field comparison as the history import entry. For example, a point whose
    // ext differs only in exponent or number type is still taken as reading this record.
    return ext.getDescription().equals(getDescription())
      && ext.getOrthogonalDescription().equals(getOrthogonalDescription())
      && ext.getFunction().equals(getFunction())
      && ext.getMbusUnit().equals(getMbusUnit())
      && ext.getDeviceMode() == getDeviceMode()
      && ext.getRecordNumber() == getRecordNumber()
      && ext.getCycleNumber() == getCycleNumber()
      && ext.getMessageSlotNumber() == getMessageSlotNumber()
      && ext.getStorageNumber() == getStorageNumber();
  }
}
