// Stand-in for the host framework's numbered reference to a board's hardware item (for the board's picture).
package com.tridium.platHwScan.util;

import com.tridium.platHwScan.enums.BHwScanStatusEnum;
import com.tridium.platHwScan.enums.BPortTypeEnum;

import javax.baja.sys.BStruct;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BHardwareRef
  extends BStruct
{
  public static final Property number = newProperty(0, 0, null);
  public static final Property unit = newProperty(0, "", null);
  public static final Property description = newProperty(0, "", null);
  public static final Property portType = newProperty(0, BPortTypeEnum.none, null);
  public static final Property status = newProperty(0, BHwScanStatusEnum.available, null);

  public BHardwareRef() {}

  public BHardwareRef(int number, String unit, String description) { this(number, unit, description, BPortTypeEnum.none, BHwScanStatusEnum.available); }

  public BHardwareRef(int number, String unit, String description, BPortTypeEnum type, BHwScanStatusEnum status)
  {
    setInt(BHardwareRef.number, number, null);
    setString(BHardwareRef.unit, unit, null);
    setString(BHardwareRef.description, description, null);
    set(portType, type, null);
    set(BHardwareRef.status, status, null);
  }

  public int getNumber() { return getInt(number); }
  public String getUnit() { return getString(unit); }
  public String getDescription() { return getString(description); }
  public BPortTypeEnum getPortType() { return (BPortTypeEnum)get(portType); }
  public BHwScanStatusEnum getStatus() { return (BHwScanStatusEnum)get(status); }

  public String toString() { return getNumber() + " " + getUnit() + ": " + getDescription() + " " + getPortType() + " " + getStatus(); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BHardwareRef.class);
}
