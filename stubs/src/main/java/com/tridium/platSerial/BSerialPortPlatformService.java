// Stand-in for the host platform's serial port service: holds this host's ports as children (found on start) and opens them by name.
package com.tridium.platSerial;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.logging.Logger;

import javax.baja.serial.BISerialPort;
import javax.baja.serial.BISerialService;
import javax.baja.serial.PortDeniedException;
import javax.baja.serial.PortNotFoundException;
import javax.baja.sys.BComponent;
import javax.baja.sys.BValue;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public abstract class BSerialPortPlatformService
  extends BComponent
  implements BISerialService
{
  /** True where this service's kind of ports exists on this host. */
  public abstract boolean isValidPlatform();

  /** Add the host's ports as children and return their names. */
  protected abstract String[] loadPortIdentifiers();

  public void started() throws Exception
  {
    super.started();
    if (isValidPlatform()) loadPortIdentifiers();
    else log.fine(getType() + ": not this platform, no serial ports");
  }

  public String[] getPortNames()
  {
    List<String> names = new ArrayList<>();
    for (BSerialPort p : getChildren(BSerialPort.class)) names.add(p.getName());
    return names.toArray(new String[0]);
  }

  public BISerialPort openPort(String portName, String owner) throws PortNotFoundException, PortDeniedException
  {
    BValue v = get(portName);
    if (!(v instanceof BSerialPort)) throw new PortNotFoundException(portName + " not found");
    BSerialPort port = (BSerialPort)v;
    port.lock(owner);
    try { port.openPort(); }
    catch (PortDeniedException e) { port.unlock(); throw e; }
    return new BSerialPortHandle(port);
  }

  public String getCurrentOwner(String portName) throws PortNotFoundException
  {
    BValue v = get(portName);
    if (!(v instanceof BSerialPort)) throw new PortNotFoundException(portName + " not found");
    return ((BSerialPort)v).getOwner();
  }

  /** Orders port names by the number in them: COM2 before COM10. */
  public static final Comparator<Object> SERIAL_PORT_COMPARATOR = (a, b) -> {
    String x = String.valueOf(a), y = String.valueOf(b);
    String dx = x.replaceAll("\\D", ""), dy = y.replaceAll("\\D", "");
    if (!dx.isEmpty() && !dy.isEmpty() && dx.length() < 10 && dy.length() < 10)
      return Integer.compare(Integer.parseInt(dx), Integer.parseInt(dy));
    return x.compareTo(y);
  };

  public static Logger log = Logger.getLogger("plat.serial");

  public static final Type TYPE = Sys.loadType(BSerialPortPlatformService.class);
}
