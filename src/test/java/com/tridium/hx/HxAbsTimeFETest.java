/*
 * Saves an abs time field editor from posted hour, am/pm and minute fields against a value held in
 * UTC, then checks that a posted year past 2100 is refused.
 */
package com.tridium.hx;

import static org.junit.jupiter.api.Assertions.*;

import javax.baja.hx.HxOp;
import javax.baja.naming.BOrd;
import javax.baja.naming.OrdTarget;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BMonth;
import javax.baja.timezone.BTimeZone;

import org.junit.jupiter.api.Test;

import com.tridium.hx.fieldeditors.BHxAbsTimeFE;

/** The abs time editor saves the posted fields in the value's zone: a 12-hour hour with PM, seconds cleared; no year past 2100. */
class HxAbsTimeFETest
{
  @Test
  void savesThePostedFields() throws Exception
  {
    // Rebuilds the local time from its millis in UTC, so the saved fields are read in that zone.
    BAbsTime value = BAbsTime.make(BAbsTime.make(2026, BMonth.march, 14, 9, 45, 26, 0).getMillis(), BTimeZone.make("UTC"));
    HxOp op = new HxOp(new OrdTarget(BOrd.make("station:|slot:/x"), value));
    // Only hour, am/pm and minute are posted; the asserts show the day kept from the value and the
    // seconds cleared to zero.
    op.setFormValue("twelveHour", "2");
    op.setFormValue("ampm", "1");
    op.setFormValue("min", "5");
    BAbsTime saved = (BAbsTime)BHxAbsTimeFE.INSTANCE.save(op);
    assertEquals(15, saved.getHour());
    assertEquals(5, saved.getMinute());
    assertEquals(0, saved.getSecond());
    assertEquals(14, saved.getDay());

    // The same op now also carries year 2101, so the save throws CannotSaveException instead of
    // returning a value.
    op.setFormValue("year", "2101");
    assertThrows(javax.baja.workbench.CannotSaveException.class, () -> BHxAbsTimeFE.INSTANCE.save(op));
  }
}
