/*
 * openModal is run on its own thread and must block while the frame is open. requestClose must
 * call cancel, which here counts down a latch and calls closeModal. The opener thread must then
 * finish and the frame must be closed.
 */
package com.tridium.portal.wb;

import static org.junit.jupiter.api.Assertions.*;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

/** The modal frame blocks its opener until it is closed; closing the window cancels. */
class BModalFrameTest
{
  @Test
  void openModalWaitsForCloseModalAndClosingCancels() throws Exception
  {
    CountDownLatch cancelled = new CountDownLatch(1);
    BModalFrame frame = new BModalFrame()
    {
      // cancel counts down the latch first, then closes the frame, which lets the opener thread
      // return from openModal.
      public void cancel() { cancelled.countDown(); closeModal(); }
    };
    Thread opener = new Thread(frame::openModal);
    opener.start();
    // After a 300 ms join, the opener must still be alive, showing that openModal blocks.
    opener.join(300);
    assertTrue(opener.isAlive(), "the opener waits while the frame is open");
    assertTrue(frame.isOpen());

    frame.requestClose();
    // The latch shows that requestClose went through cancel.
    assertTrue(cancelled.await(5, TimeUnit.SECONDS));
    opener.join(5000);
    assertFalse(opener.isAlive());
    assertFalse(frame.isOpen());
  }
}
