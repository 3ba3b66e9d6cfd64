package com.tridium.nrio;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import com.tridium.nrio.components.BNrio16Status;

/** The 16-point board's status block: inputs and counters decoded, totals kept over rollovers. */
class NrioStatusTest
{
  /** A 58-byte block: header, AI map and 8 AIs (16-bit), DI map and high-speed DIs, 8 counts (32-bit), release bytes. */
  static byte[] block(int ai1, long count1, boolean ok)
  {
    byte[] b = new byte[58];
    b[4] = 0; b[5] = 1;                              // AI map
    b[6] = (byte)(ai1 >> 8); b[7] = (byte)ai1;       // AI1
    b[22] = 1;                                       // DI map
    b[24] = (byte)(count1 >> 24); b[25] = (byte)(count1 >> 16); b[26] = (byte)(count1 >> 8); b[27] = (byte)count1;
    b[56] = (byte)0xff; b[57] = (byte)(ok ? 0xff : 0);
    return b;
  }

  @Test
  void decodesBlocksAndKeepsTotals()
  {
    BNrio16Status s = new BNrio16Status();
    assertTrue(s.readIoStatus(block(0x1234, 100, true), 0, 58));
    assertEquals(0x1234, s.getValueAI1());
    assertEquals(1, s.getActiveAiMap());
    assertEquals(100, s.getDiCounts(1));
    assertEquals(0, s.getTotalCount1(), "the first block only sets the counts");

    assertTrue(s.readIoStatus(block(7, 130, true), 0, 58));
    assertEquals(30, s.getTotalCount1());
    assertTrue(s.readIoStatus(block(7, 5, true), 0, 58));
    assertEquals(35, s.getTotalCount1(), "a rollover counts from zero");

    assertFalse(s.readIoStatus(block(9, 500, false), 0, 58), "a dropped byte: the block is thrown away");
    assertEquals(7, s.getValueAI1());

    s.doClearTotals();
    assertEquals(0, s.getTotalCount1());
  }
}
