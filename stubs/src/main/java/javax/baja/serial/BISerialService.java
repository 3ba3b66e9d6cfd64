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

  Type TYPE = Sys.loadType(BISerialService.class);
}
