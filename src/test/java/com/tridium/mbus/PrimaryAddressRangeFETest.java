/*
 * Feeds primary address ranges through the range field editor's saveValue. Ranges inside the
 * address span are accepted, and CannotSaveException is expected for out-of-span or reversed ones.
 */
package com.tridium.mbus;

import static org.junit.jupiter.api.Assertions.*;

import com.tridium.mbus.types.BMbusPrimaryAddressRange;
import com.tridium.mbus.ui.BMbusPrimaryAddressRangeFE;
import javax.baja.workbench.CannotSaveException;
import org.junit.jupiter.api.Test;

/** The primary address range editor saves ranges within 0..250 whose start is not after their end. */
class PrimaryAddressRangeFETest
{
  static BMbusPrimaryAddressRange range(int start, int end)
  {
    BMbusPrimaryAddressRange r = new BMbusPrimaryAddressRange();
    r.setStart(start);
    r.setEnd(end);
    return r;
  }

  /**
   * A fresh editor loads the range and saves it, so any refusal surfaces as the exception from
   * saveValue.
   */
  static void save(BMbusPrimaryAddressRange r) throws Exception
  {
    BMbusPrimaryAddressRangeFE fe = new BMbusPrimaryAddressRangeFE();
    fe.loadValue(r);
    fe.saveValue();
  }

  @Test
  void rangesOutsideTheAddressesOrBackwardsAreRefused() throws Exception
  {
    // Both bounds are inclusive: 0-250 and the one-address range 7-7 save, while 20-10, an end of
    // 251 and a start of -1 are each refused.
    save(range(0, 250));
    save(range(7, 7));
    assertThrows(CannotSaveException.class, () -> save(range(20, 10)));
    assertThrows(CannotSaveException.class, () -> save(range(0, 251)));
    assertThrows(CannotSaveException.class, () -> save(range(-1, 5)));
  }
}
