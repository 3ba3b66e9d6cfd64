// Stand-in for the host's basic-driver serial comm: opens the network's serial port (which fails where the port is absent) and runs the comm stack on its streams.
package com.tridium.basicdriver.serial;

import java.io.IOException;

import com.tridium.basicdriver.comm.Comm;
import com.tridium.basicdriver.comm.CommReceiver;
import com.tridium.basicdriver.comm.CommTransmitter;

import javax.baja.serial.BISerialPort;

public class SerialComm
  extends Comm
{
  public SerialComm(BSerialNetwork network, CommReceiver receiver, CommTransmitter transmitter)
  {
    super(network, receiver, transmitter);
  }

  public SerialComm(BSerialNetwork network, CommReceiver receiver)
  {
    super(network, receiver);
  }

  protected void open() throws IOException
  {
    BSerialNetwork net = (BSerialNetwork)getNetwork();
    port = net.getSerialPortConfig().open(net.getName());
    getCommReceiver().setInputStream(port.getInputStream());
    getCommTransmitter().setOutputStream(port.getOutputStream());
  }

  protected void close()
  {
    BISerialPort p = port;
    port = null;
    if (p != null) p.close();
  }

  private volatile BISerialPort port;
}
