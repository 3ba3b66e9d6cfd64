/*
 * Checks the counter rate types. The fixed window gives no rate until a second sample and forgets
 * its samples on reset. The sliding window averages over its last intervals, and the trigger type
 * reports counts per minute.
 */
package com.tridium.ndio.type;

import static org.junit.jupiter.api.Assertions.*;

import javax.baja.sys.BRelTime;

import org.junit.jupiter.api.Test;

/** The counter input's rates: no rate before a second sample; the sliding window's mean over its last intervals. */
class RateTypesTest
{
  @Test
  void ratesOfTheWindows() throws Exception
  {
    BFixedWindowRateType fixed = new BFixedWindowRateType();
    assertNull(fixed.calculateRate(10), "one sample: no rate yet");
    // The pause puts time between the two samples, so the rate computed from them is above zero.
    Thread.sleep(20);
    assertTrue(fixed.calculateRate(20).getValue() > 0);
    fixed.resetRate();
    assertNull(fixed.calculateRate(30), "reset forgets the samples");

    BSlidingWindowRateType sliding = new BSlidingWindowRateType();
    sliding.setInterval(BRelTime.makeMinutes(1));
    sliding.setWindows(2);
    // With two one-minute windows, the samples 10, 30 and 50 give means of 10, then (10+30)/2 =
    // 20, then (30+50)/2 = 40.
    assertEquals(10, sliding.rate(10, 60000), 1e-9);
    assertEquals(20, sliding.rate(30, 60000), 1e-9);
    assertEquals(40, sliding.rate(50, 60000), 1e-9, "the first interval left the window");
    // 15 counts in 30000 ms scale to 15 × 60000 / 30000 = 30 per minute.
    assertEquals(30, new BTriggerRateType().rate(15, 30000), 1e-9, "counts per minute");
  }
}
