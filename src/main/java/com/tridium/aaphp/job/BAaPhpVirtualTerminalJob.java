/*
 * Acts as a terminal on the network of the device given to the constructor. run fails at once if
 * the network isn't communicating. Otherwise it registers the job as an unsolicited message
 * listener and sleeps in 100 ms steps until the job is no longer alive. Text is sent from changed
 * whenever the command property is set. Text arriving from the line comes through receiveMessage.
 */
package com.tridium.aaphp.job;

import com.tridium.aaphp.BAaPhpDevice;
import com.tridium.aaphp.BAaPhpNetwork;
import com.tridium.basicdriver.UnsolicitedMessageListener;
import com.tridium.basicdriver.message.ReceivedMessage;

import javax.baja.job.BSimpleJob;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BString;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Topic;
import javax.baja.sys.Type;

/**
 * A virtual terminal on the device's trunk, running until it is canceled: each command set is sent
 * on the line as it is, and the text that comes off the line fires textReceived.
 */
@NiagaraType
public class BAaPhpVirtualTerminalJob
  extends BSimpleJob
  implements UnsolicitedMessageListener
{
  public static final Property command = newProperty(0, BString.DEFAULT, null);
  public BString getCommand() { return (BString)get(command); }
  public void setCommand(BString v) { set(command, v, null); }

  public static final Topic textReceived = newTopic(0, null);

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BAaPhpVirtualTerminalJob.class);

  public BAaPhpVirtualTerminalJob() {}

  public BAaPhpVirtualTerminalJob(BAaPhpDevice device) { this.network = device.getAaPhpNetwork(); }

  @Override
  public void run(Context cx)
    throws Exception
  {
    // This check runs before registration, so a failed start leaves no listener behind.
    if (!network.isCommActive()) throw new Exception(network.getName() + " is not communicating");
    network.getComm().registerListener(this);
    try
    {
      while (isAlive()) Thread.sleep(100);
    }
    finally
    {
      // Unregistering in finally also happens when the sleep is interrupted, so the comm keeps no
      // reference to a finished job.
      network.getComm().unregisterListener(this);
    }
  }

  @Override
  public void changed(Property p, Context cx)
  {
    super.changed(p, cx);
    // A command is sent only while the job runs and only with a network, which the no-argument
    // constructor does not set.
    if (p == command && network != null && isAlive()) network.send(getCommand().getString());
  }

  /**
   * The job itself serves as its listener code.
   */
  @Override
  public Object getUnsolicitedListenerCode() { return this; }

  @Override
  public void receiveMessage(ReceivedMessage msg)
  {
    // Each message delivered here must be a BAaPhpNetwork.TextMessage, which the cast requires.
    fire(textReceived, BString.make(((BAaPhpNetwork.TextMessage)msg).getText()));
  }

  private BAaPhpNetwork network;
}
