// Stand-in for the host's dev-driver single-transaction serial communicator: one request on the line at a time.
package com.tridium.ddfSerial.comm.singleTransaction;

import javax.baja.sys.*;

import com.tridium.ddf.poll.BDdfPollScheduler;
import com.tridium.ddfSerial.comm.BDdfSerialCommunicator;
import com.tridium.ddfSerial.comm.BDdfSerialNullReceiver;
import com.tridium.ddfSerial.comm.BDdfSerialTransmitter;

public class BDdfSerialSitCommunicator
  extends BDdfSerialCommunicator
{
  public static final Property receiver = newProperty(0, new BDdfSerialNullReceiver(), null);
  public static final Property transmitter = newProperty(0, new BDdfSerialTransmitter(), null);
  public static final Property pollScheduler = newProperty(0, new BDdfPollScheduler(), null);

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDdfSerialSitCommunicator.class);
}
