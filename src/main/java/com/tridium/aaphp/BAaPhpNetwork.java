package com.tridium.aaphp;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import com.tridium.aaphp.datatypes.BAaPhpLearnDevicesParameter;
import com.tridium.aaphp.datatypes.BAaPhpRecvFileParam;
import com.tridium.aaphp.datatypes.BAaPhpSendFileParam;
import com.tridium.aaphp.job.BAaPhpLearnDevicesJob;
import com.tridium.basicdriver.UnsolicitedMessageListener;
import com.tridium.basicdriver.comm.Comm;
import com.tridium.basicdriver.comm.CommReceiver;
import com.tridium.basicdriver.message.Message;
import com.tridium.basicdriver.message.ReceivedMessage;
import com.tridium.basicdriver.serial.BSerialNetwork;
import com.tridium.basicdriver.serial.SerialComm;

import javax.baja.naming.BHost;
import javax.baja.naming.BLocalHost;
import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Action;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BAaPhpNetwork is the trunk of a PHP: a serial line on which the station talks text with the
 * units, a request line out (ended by a carriage return) and the text that comes back until the
 * line falls quiet. The network remembers the parameters last used by its manager's commands.
 */
@NiagaraType
public class BAaPhpNetwork
  extends BSerialNetwork
  implements UnsolicitedMessageListener
{
  public static final Property lastLearnParam = newProperty(Flags.HIDDEN, new BAaPhpLearnDevicesParameter(), null);
  public BAaPhpLearnDevicesParameter getLastLearnParam() { return (BAaPhpLearnDevicesParameter)get(lastLearnParam); }
  public void setLastLearnParam(BAaPhpLearnDevicesParameter v) { set(lastLearnParam, v, null); }

  public static final Property lastSendFileParam = newProperty(Flags.HIDDEN, new BAaPhpSendFileParam(), null);
  public BAaPhpSendFileParam getLastSendFileParam() { return (BAaPhpSendFileParam)get(lastSendFileParam); }

  public static final Property lastRecvFileParam = newProperty(Flags.HIDDEN, new BAaPhpRecvFileParam(), null);
  public BAaPhpRecvFileParam getLastRecvFileParam() { return (BAaPhpRecvFileParam)get(lastRecvFileParam); }
  public void setLastRecvFileParam(BAaPhpRecvFileParam v) { set(lastRecvFileParam, v, null); }

  public static final Property lastTerminalCommandsFileOrd = newProperty(Flags.HIDDEN, BOrd.NULL, null);
  public BOrd getLastTerminalCommandsFileOrd() { return (BOrd)get(lastTerminalCommandsFileOrd); }
  public void setLastTerminalCommandsFileOrd(BOrd v) { set(lastTerminalCommandsFileOrd, v, null); }

  public static final Action submitDeviceDiscoveryJob = newAction(0, new BAaPhpLearnDevicesParameter(), null);
  public BOrd submitDeviceDiscoveryJob(BAaPhpLearnDevicesParameter param) { return (BOrd)invoke(submitDeviceDiscoveryJob, param, null); }

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BAaPhpNetwork.class);

////////////////////////////////////////////////////////////////
// Network
////////////////////////////////////////////////////////////////

  @Override
  public Type getDeviceType() { return BAaPhpDevice.TYPE; }

  @Override
  public Type getDeviceFolderType() { return BAaPhpDeviceFolder.TYPE; }

  /** The station's host. */
  public BHost getHost() { return BLocalHost.INSTANCE; }

  /** The unit number of a device's address: the address is the unit number. */
  public int translateAddress(int address) { return address; }

  public BOrd doSubmitDeviceDiscoveryJob(BAaPhpLearnDevicesParameter param, Context cx)
  {
    return new BAaPhpLearnDevicesJob(this, param).submit(cx);
  }

////////////////////////////////////////////////////////////////
// Comm
////////////////////////////////////////////////////////////////

  @Override
  protected Comm makeComm()
  {
    // The network listens to its own comm, and every read reaches receiveMessage as a TextMessage.
    Comm c = new SerialComm(this, new TextReceiver());
    c.registerListener(this);
    return c;
  }

  /**
   * Send a request line and return the text that comes back, trimmed, once the line has been
   * quiet for a tenth of the response timeout; null when nothing came within the response timeout.
   */
  public String converse(String request)
    throws IOException, InterruptedException
  {
    // One conversation runs at a time, because rx holds a single reply and a second request would
    // mix the answers. Locks are always taken conversation then rx, and receiveMessage takes only
    // rx.
    synchronized (conversation)
    {
      if (!isCommActive()) throw new IOException(getName() + " is not communicating");
      // Text left over from before this request is dropped so it is not taken for the reply,
      // including anything the unit sent unprompted.
      synchronized (rx) { rx.setLength(0); }
      send(request + "\r");
      long timeout = getResponseTimeout().getMillis();
      // The quiet gap that ends a reply is a tenth of the timeout, and never less than 20 ms. A
      // 1000 ms timeout waits for 100 ms of silence; a 150 ms timeout gives 20.
      long quiet = Math.max(20, timeout / 10);
      synchronized (rx)
      {
        long end = System.currentTimeMillis() + timeout;
        // The loop waits again after wakeups that brought nothing. Each wait is at least 1 ms,
        // because wait(0) would block with no limit.
        while (rx.length() == 0 && System.currentTimeMillis() < end)
          rx.wait(Math.max(1, end - System.currentTimeMillis()));
        if (rx.length() == 0) return null;
        // This ends only after a full quiet gap with no new text. Each arrival wakes the wait
        // early and restarts the gap, so a unit that keeps talking keeps this loop going past the
        // timeout.
        for (int len = -1; len != rx.length(); )
        {
          len = rx.length();
          rx.wait(quiet);
        }
        return rx.toString().trim();
      }
    }
  }

  /** Send text (or bytes) as it is, waiting for nothing. */
  public void send(String text) { send(text.getBytes(StandardCharsets.ISO_8859_1)); }

  /**
   * Callers pass raw file bytes through String, and the ISO-8859-1 conversion above keeps them as
   * one byte per char, 0 to 255.
   */
  public void send(byte[] bytes)
  {
    getComm().transmitNoResponse(new Message()
    {
      public void write(OutputStream out)
      {
        // write cannot throw a checked exception here, so a failed write reaches the comm as a
        // RuntimeException.
        try { out.write(bytes); } catch (IOException e) { throw new RuntimeException(e); }
      }
    });
  }

  @Override
  public Object getUnsolicitedListenerCode() { return this; }

  /** Text from the line: kept for the conversation under way. */
  @Override
  public void receiveMessage(ReceivedMessage msg)
  {
    synchronized (rx)
    {
      // Each append wakes every waiter, which both ends the first wait in converse and restarts
      // its quiet gap.
      rx.append(((TextMessage)msg).text);
      rx.notifyAll();
    }
  }

  /** What came off the line in one read. */
  public static class TextMessage
    extends ReceivedMessage
  {
    TextMessage(String text) { this.text = text; }
    /**
     * Every read is reported as unsolicited. Replies are matched to requests only through rx and
     * the conversation lock.
     */
    @Override
    public boolean isUnsolicited() { return true; }
    public String getText() { return text; }
    final String text;
  }

  /** Reads what the line holds, as text. */
  static class TextReceiver
    extends CommReceiver
  {
    @Override
    protected ReceivedMessage receive()
      throws Exception
    {
      InputStream in = getInputStream();
      if (in == null) return null;
      // This blocks until at least one byte arrives. It returns null when the stream is absent or
      // has ended.
      int b = in.read();
      if (b < 0) return null;
      // It then takes whatever is already buffered without blocking again: one byte plus 5 waiting
      // gives a 6 byte buffer. read may return fewer bytes, so n counts those actually read.
      byte[] buf = new byte[1 + in.available()];
      buf[0] = (byte)b;
      int n = 1 + (buf.length > 1 ? in.read(buf, 1, buf.length - 1) : 0);
      return new TextMessage(new String(buf, 0, n, StandardCharsets.ISO_8859_1));
    }
  }

  private final Object conversation = new Object();
  /**
   * Holds the reply text of the conversation under way. It is guarded by its own monitor, which
   * converse also waits on.
   */
  private final StringBuilder rx = new StringBuilder();
}
