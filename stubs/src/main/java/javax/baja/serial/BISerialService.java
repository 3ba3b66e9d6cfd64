// Stand-in for the host framework's serial port service interface: opens a port of this host by name for an owner.
package javax.baja.serial;

import javax.baja.sys.BInterface;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public interface BISerialService
  extends BInterface
{
  BISerialPort openPort(String portName, String owner) throws PortNotFoundException, PortDeniedException;

  String[] getPortNames();
  /** Make sure the ports' settings are loaded. */
  default void checkPropertiesLoaded() {}
  /** The owner that holds the named port ("none" when free). */
  default String getCurrentOwner(String portName) throws PortNotFoundException { throw new PortNotFoundException(portName + " not found"); }

  Type TYPE = Sys.loadType(BISerialService.class);
}
