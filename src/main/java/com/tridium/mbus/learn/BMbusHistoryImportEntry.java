/*
 * One data record offered by history discovery. The discovery job fills it from a point entry's
 * fields and adds a history id named after the device and the record. The is method decides
 * whether an existing component already imports the same record by comparing nine identifying
 * fields. Exponent, number type, facets, the manufacturer-specific ord and the history id are
 * carried along but never compared.
 */
package com.tridium.mbus.learn;

import com.tridium.mbus.enums.BMbusFunction;
import com.tridium.mbus.enums.BMbusNumberType;
import com.tridium.mbus.enums.BMbusOrthogonalDescription;
import com.tridium.mbus.enums.BMbusUnit;
import com.tridium.mbus.history.BMbusHistoryImport;

import javax.baja.history.BHistoryId;
import javax.baja.naming.BOrd;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * A data record of an M-Bus device found by a history discovery, with the history it imports into.
 */
public class BMbusHistoryImportEntry
  extends BComponent
{
  /**
   * Taken from the point entry's description; it is matched exactly and also forms the start of
   * the history name.
   */
  public static final Property description = newProperty(0, "", null);
  public String getDescription() { return getString(description); }
  public void setDescription(String v) { setString(description, v, null); }

  public static final Property orthogonalDescription = newProperty(0, BMbusOrthogonalDescription.none, null);
  public BMbusOrthogonalDescription getOrthogonalDescription() { return (BMbusOrthogonalDescription)get(orthogonalDescription); }
  public void setOrthogonalDescription(BMbusOrthogonalDescription v) { set(orthogonalDescription, v, null); }

  /**
   * Copied from the point entry and compared by equals in is.
   */
  public static final Property function = newProperty(0, BMbusFunction.instantaneous, null);
  public BMbusFunction getFunction() { return (BMbusFunction)get(function); }
  public void setFunction(BMbusFunction v) { set(function, v, null); }

  public static final Property mbusUnit = newProperty(0, BMbusUnit.none, null);
  public BMbusUnit getMbusUnit() { return (BMbusUnit)get(mbusUnit); }
  public void setMbusUnit(BMbusUnit v) { set(mbusUnit, v, null); }

  /**
   * Copied from the point entry but left out of is, so a changed exponent does not stop a match.
   */
  public static final Property exponent = newProperty(0, 0, null);
  public int getExponent() { return getInt(exponent); }
  public void setExponent(int v) { setInt(exponent, v, null); }

  /**
   * Copied from the point entry but left out of is.
   */
  public static final Property numberType = newProperty(0, BMbusNumberType.numericIp, null);
  public BMbusNumberType getNumberType() { return (BMbusNumberType)get(numberType); }
  public void setNumberType(BMbusNumberType v) { set(numberType, v, null); }

  /**
   * Compared with == in is, like the record, cycle and slot numbers below.
   */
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
   * Always 1 or more when the discovery job creates the entry; its value is appended after "ST" in
   * the history name.
   */
  public static final Property storageNumber = newProperty(0, 0, null);
  public int getStorageNumber() { return getInt(storageNumber); }
  public void setStorageNumber(int v) { setInt(storageNumber, v, null); }

  /**
   * The discovery job does not set this, so it stays the null facets there.
   */
  public static final Property facets = newProperty(0, BFacets.NULL, null);
  public BFacets getFacets() { return (BFacets)get(facets); }
  public void setFacets(BFacets v) { set(facets, v, null); }

  /**
   * The discovery job does not set this either; it stays the null ord.
   */
  public static final Property manuSpecDefElementOrd = newProperty(0, BOrd.NULL, null);
  public BOrd getManuSpecDefElementOrd() { return (BOrd)get(manuSpecDefElementOrd); }
  public void setManuSpecDefElementOrd(BOrd v) { set(manuSpecDefElementOrd, v, null); }

  /**
   * Set by the discovery job to the device name plus the escaped description, "ST" and storage
   * number, for example Meter1 with EnergyST2; it is not compared in is.
   */
  public static final Property historyId = newProperty(0, BHistoryId.NULL, null);
  public BHistoryId getHistoryId() { return (BHistoryId)get(historyId); }
  public void setHistoryId(BHistoryId v) { set(historyId, v, null); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BMbusHistoryImportEntry.class);

  /**
   * True when the component is an import of this same data record.
   */
  public boolean is(BComponent component)
  {
    // instanceof is false for null and for any other kind of component, so both give false.
    if (!(component instanceof BMbusHistoryImport)) return false;
    BMbusHistoryImport imp = (BMbusHistoryImport)component;
    // Enum fields are compared with equals and ints with ==, and all nine must agree. For example,
    // an import with exponent -3 still matches an entry with exponent 0 when description,
    // qualifier, function, unit, mode, record, cycle, slot and storage numbers are the same.
    return imp.getDescription().equals(getDescription())
      && imp.getOrthogonalDescription().equals(getOrthogonalDescription())
      && imp.getFunction().equals(getFunction())
      && imp.getMbusUnit().equals(getMbusUnit())
      && imp.getDeviceMode() == getDeviceMode()
      && imp.getRecordNumber() == getRecordNumber()
      && imp.getCycleNumber() == getCycleNumber()
      && imp.getMessageSlotNumber() == getMessageSlotNumber()
      && imp.getStorageNumber() == getStorageNumber();
  }
}
