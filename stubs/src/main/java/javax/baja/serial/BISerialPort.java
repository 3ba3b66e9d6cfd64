// Stand-in for the host framework's open serial port handle.
package javax.baja.serial;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.baja.sys.BInterface;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public interface BISerialPort
  extends BInterface
{
  void close();
  void setSerialPortParams(BBaudRate baudRate, BSerialDataBits dataBits, BSerialStopBits stopBits, BSerialParity parity) throws UnsupportedOperationException;
  void setFlowControlMode(BSerialFlowControlMode mode) throws UnsupportedOperationException;
  void enableReceiveTimeout(int rcvTimeout) throws UnsupportedOperationException;
  void disableReceiveTimeout();
  void enableReceiveThreshold(int rcvThreshold) throws UnsupportedOperationException;
  void disableReceiveThreshold();
  String getOsPortName();
  void doResetPort() throws IOException;
  InputStream getInputStream() throws IOException;
  OutputStream getOutputStream() throws IOException;

  Type TYPE = Sys.loadType(BISerialPort.class);
}
