/*
 * Stands in for an ACE engine on a loopback socket, and publishes its port in the system property
 * ndriver.comm.port until close clears it. A daemon thread accepts one connection per request.
 * Each request is read as a 2-byte length followed by a frame, decoded, recorded in received, held
 * for delay ms and then answered in the same framing. Reads are answered from values, file
 * transfers from files, and any other request is echoed back as its response.
 */
package com.tridium.ace;

import com.tridium.ace.datatypes.BAcePrimitive;
import com.tridium.ace.message.AceError;
import com.tridium.ace.message.AceFileTransfer;
import com.tridium.ace.message.AceMessage;
import com.tridium.ace.message.AceObjPropValue;
import com.tridium.ace.message.AceRead;
import com.tridium.ace.message.ErrUtil;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/** A loopback ACE engine for tests: slot values and files it answers with, requests it got. */
public class AcePeer
  implements AutoCloseable
{
  public AcePeer() throws Exception
  {
    // Port 0 lets the system choose a free port, the backlog is 10, and the socket listens on
    // loopback only.
    server = new ServerSocket(0, 10, InetAddress.getLoopbackAddress());
    System.setProperty("ndriver.comm.port", String.valueOf(server.getLocalPort()));
    Thread t = new Thread(this::serve, "AcePeer");
    // The thread is a daemon, so a peer that is never closed does not keep the JVM running.
    t.setDaemon(true);
    t.start();
  }

  public final Map<Integer, BAcePrimitive> values = new ConcurrentHashMap<>();
  public final Map<String, byte[]> files = new ConcurrentHashMap<>();
  public final List<AceMessage> received = new CopyOnWriteArrayList<>();
  /** How long the engine takes to answer, in ms. */
  public volatile long delay;

  /**
   * The object id is shifted 8 bits and ORed with the slot id, so key(5, 2) = 1282. Keys stay
   * distinct only for slot ids 0 to 255.
   */
  public static int key(int objId, int propId) { return objId << 8 | propId; }

  private void serve()
  {
    // close() closes the server socket, accept then throws, and the loop ends.
    while (!server.isClosed())
    {
      try (Socket s = server.accept())
      {
        DataInputStream in = new DataInputStream(s.getInputStream());
        // The frame length is an unsigned big-endian 16-bit count, so it ranges from 0 to 65535.
        byte[] frame = new byte[in.readUnsignedShort()];
        in.readFully(frame);
        AceMessage req = AceMessage.decodeRequest(frame);
        received.add(req);
        // The request is recorded before the delay, so tests can inspect it while the answer is
        // still held back.
        Thread.sleep(delay);
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        answer(req).toOutputStream(body);
        DataOutputStream out = new DataOutputStream(s.getOutputStream());
        out.writeShort(body.size());
        body.writeTo(out);
        out.flush();
      }
      catch (Exception e) { /* closed */ }
    }
  }

  private AceMessage answer(AceMessage req)
  {
    if (req instanceof AceRead)
    {
      AceRead r = (AceRead)req;
      AceObjPropValue[] vals = new AceObjPropValue[r.getPropIds().length];
      for (int i = 0; i < vals.length; i++)
      {
        BAcePrimitive v = values.get(key(r.getObjectId(), r.getPropIds()[i]));
        // A single slot without a value fails the whole read with one unknown-slot error.
        if (v == null) return new AceError(req.getMessageType(), ErrUtil.UNKNOWN_SLOT, "");
        vals[i] = new AceObjPropValue(r.getObjectId(), r.getPropIds()[i], v);
      }
      return r.respond(vals);
    }
    if (req instanceof AceFileTransfer)
    {
      AceFileTransfer f = (AceFileTransfer)req;
      // A write stores the data under its file name and is acknowledged with its own response
      // form.
      if (f.isWrite()) { files.put(f.fileName, f.data); return f.asResponse(); }
      byte[] data = files.get(f.fileName);
      return data == null ? new AceError(req.getMessageType(), ErrUtil.UNKNOWN_COMPONENT, f.fileName) : f.respond(data);
    }
    return req.asResponse();
  }

  public void close() throws Exception
  {
    // The property is cleared first, so the driver stops using this port before the socket closes.
    System.clearProperty("ndriver.comm.port");
    server.close();
  }

  private final ServerSocket server;
}
