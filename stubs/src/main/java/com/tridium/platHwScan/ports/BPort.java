// Stand-in for the host framework's hardware port of a board or option card: its kind, driver type, name prefix and status.
package com.tridium.platHwScan.ports;

import com.tridium.platHwScan.enums.BHwScanStatusEnum;
import com.tridium.platHwScan.enums.BPortTypeEnum;

import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BPort
  extends BComponent
{
  public static final Property portType = newProperty(1, BPortTypeEnum.none, null);
  public static final Property driverType = newProperty(1, "", null);
  public static final Property status = newProperty(1, BHwScanStatusEnum.available, null);

  public BPort() {}

  public BPort(BPortTypeEnum type, String driverType) { this(type, driverType, ""); }

  public BPort(BPortTypeEnum type, String driverType, String prefix)
  {
    setPortType(type);
    setDriverType(driverType);
    this.prefix = prefix;
  }

  public BPortTypeEnum getPortType() { return (BPortTypeEnum)get(portType); }
  public void setPortType(BPortTypeEnum v) { set(portType, v, null); }
  public String getDriverType() { return getString(driverType); }
  public void setDriverType(String v) { setString(driverType, v, null); }
  public BHwScanStatusEnum getStatus() { return (BHwScanStatusEnum)get(status); }
  public void setStatus(BHwScanStatusEnum v) { set(status, v, null); }

  /** The start of the port's name ("COM"); its number is added by the board. */
  public String getPrefix() { return prefix; }

  /** Ask the host which driver owns the port: the board's ports are not on this machine. */
  public void initOwnerAndStatus() { setStatus(BHwScanStatusEnum.notPresent); }

  private String prefix = "";

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BPort.class);
}
