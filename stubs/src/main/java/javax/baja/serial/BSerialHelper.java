// Stand-in for the host framework's serial port settings of a driver: port name and line parameters; opens the port through the station's serial service.
package javax.baja.serial;

import javax.baja.sys.BComponent;
import javax.baja.sys.BStruct;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BSerialHelper
  extends BStruct
{
  public static final Property portName = newProperty(0, "none", null);
  public String getPortName() { return getString(portName); }
  public void setPortName(String v) { setString(portName, v, null); }

  public static final Property baudRate = newProperty(0, BSerialBaudRate.baud9600, null);
  public BBaudRate getBaudRate() { return (BBaudRate)get(baudRate); }
  public void setBaudRate(BBaudRate v) { set(baudRate, v, null); }

  public static final Property dataBits = newProperty(0, BSerialDataBits.dataBits8, null);
  public BSerialDataBits getDataBits() { return (BSerialDataBits)get(dataBits); }
  public void setDataBits(BSerialDataBits v) { set(dataBits, v, null); }

  public static final Property stopBits = newProperty(0, BSerialStopBits.stopBit1, null);
  public BSerialStopBits getStopBits() { return (BSerialStopBits)get(stopBits); }
  public void setStopBits(BSerialStopBits v) { set(stopBits, v, null); }

  public static final Property parity = newProperty(0, BSerialParity.none, null);
  public BSerialParity getParity() { return (BSerialParity)get(parity); }
  public void setParity(BSerialParity v) { set(parity, v, null); }

  public static final Property flowControlMode = newProperty(0, BSerialFlowControlMode.none, null);
  public BSerialFlowControlMode getFlowControlMode() { return (BSerialFlowControlMode)get(flowControlMode); }
  public void setFlowControlMode(BSerialFlowControlMode v) { set(flowControlMode, v, null); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BSerialHelper.class);

  /** Open the named port for the owner with these line settings; fails where the host has no such port. */
  public BISerialPort open(String owner) throws PortNotFoundException, PortDeniedException
  {
    BComponent svc = Sys.lookupService(BISerialService.TYPE);
    if (svc == null) throw new PortNotFoundException("no serial port service: " + getPortName() + " not found");
    BISerialPort port = ((BISerialService)svc).openPort(getPortName(), owner);
    port.setSerialPortParams(getBaudRate(), getDataBits(), getStopBits(), getParity());
    port.setFlowControlMode(getFlowControlMode());
    return port;
  }
}
