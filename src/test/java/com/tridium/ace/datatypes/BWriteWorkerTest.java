/*
 * Queues writes on a device's write worker and runs its processor on a thread until the peer has
 * received them. It checks that repeated writes to one slot collapse to the last value and that
 * the proxy is left without a fault. It also round-trips a primitive through a data stream and
 * checks the primitives' range and type rules.
 */
package com.tridium.ace.datatypes;

import static org.junit.jupiter.api.Assertions.*;

import com.tridium.ace.AcePeer;
import com.tridium.ace.BAceDevice;
import com.tridium.ace.BAceNetwork;
import com.tridium.ace.enums.BAcePrimitiveTypeEnum;
import com.tridium.ace.message.AceWrite;
import com.tridium.ace.point.BAceProxyExt;

import javax.baja.control.BNumericWritable;
import javax.baja.status.BStatusNumeric;

import org.junit.jupiter.api.Test;

/** The write worker sends queued writes, the last of a slot's writes only, and reports the result to the proxy. */
class BWriteWorkerTest
{
  @Test
  void queuedWritesCoalesceAndReachTheEngine() throws Exception
  {
    // The peer records each message the device sends it in received, and it is closed when the
    // block ends.
    try (AcePeer peer = new AcePeer())
    {
      BAceNetwork net = new BAceNetwork();
      BAceDevice dev = new BAceDevice();
      net.add("Ace1", dev);
      BNumericWritable pt = new BNumericWritable();
      BAceProxyExt ext = new BAceProxyExt();
      ext.setCompId(5); ext.setPropId(2); ext.setDataType(BAcePrimitiveTypeEnum.f64);
      pt.setProxyExt(ext);
      dev.getPoints().add("Sp", pt);

      BWriteWorker ww = dev.getWriteWorker();
      // Two writes to object 5, property 2 are queued before the processor runs. Coalescing keeps
      // only the later value, 12, so together with the write to object 6 exactly two writes go
      // out.
      ww.coalesceQueue.enqueue(new BWriteWorker.ObjectProp(5, 2, BAcePrimitive.makeF64(10), ext));
      ww.coalesceQueue.enqueue(new BWriteWorker.ObjectProp(5, 2, BAcePrimitive.makeF64(12), ext));
      ww.coalesceQueue.enqueue(new BWriteWorker.ObjectProp(6, 1, BAcePrimitive.makeF64(1), null));
      Thread t = new Thread(ww.new Processor());
      t.start();
      // only the writes count: a station another test left running may read through the same port
      java.util.function.Supplier<java.util.List<AceWrite>> writes = () -> peer.received.stream()
        .filter(m -> m instanceof AceWrite).map(m -> (AceWrite)m).collect(java.util.stream.Collectors.toList());
      // Polls up to 100 times at 20 ms each, about two seconds, until two writes have arrived.
      for (int i = 0; i < 100 && writes.get().size() < 2; i++) Thread.sleep(20);
      // Stops the processor: isAlive is cleared and the thread is interrupted in case it is
      // waiting.
      ww.isAlive = false;
      t.interrupt();

      assertEquals(2, writes.get().size());
      AceWrite w = writes.get().get(0);
      assertEquals(5, w.objId);
      assertEquals(12.0, w.primVal.getDouble());
      assertFalse(ext.getStatus().isFault());
    }
  }

  @Test
  void primitivesKeepTypeValueAndStatusOnTheWire() throws Exception
  {
    java.io.ByteArrayOutputStream b = new java.io.ByteArrayOutputStream();
    BAcePrimitive p = BAcePrimitive.make(BAcePrimitiveTypeEnum.statusFloat, new BStatusNumeric(2.5, javax.baja.status.BStatus.fault));
    p.write(new java.io.DataOutputStream(b));
    BAcePrimitive q = BAcePrimitive.read(new java.io.DataInputStream(new java.io.ByteArrayInputStream(b.toByteArray())));
    assertEquals(BAcePrimitiveTypeEnum.statusFloat, q.getPrimitiveType());
    assertEquals(2.5f, q.getFloat());
    assertTrue(q.getStatus().isFault());
    // makeU8 keeps the low 8 bits, so -1 reads back as 255.
    assertEquals(255, BAcePrimitive.makeU8(-1).getInt());
    assertThrows(InvalidTypeException.class, () -> BAcePrimitive.makeString("x").getDouble());
  }
}
