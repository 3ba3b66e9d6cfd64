/*
 * Round-trips a value through the LON date-time field editor. A BDateTime is loaded into the
 * editor, then its text field is overwritten with an encoded BAbsTime. saveValue must parse that
 * text back into a new BDateTime.
 */
package com.tridium.lonIp.ui;

import static org.junit.jupiter.api.Assertions.*;

import javax.baja.sys.BAbsTime;
import javax.baja.sys.BMonth;
import javax.baja.sys.BasicContext;
import javax.baja.ui.BTextField;

import com.tridium.lonIp.datatypes.BDateTime;
import org.junit.jupiter.api.Test;

class DateTimeFETest
{
  @Test
  void editorLoadsTheChannelDateTimeAndSavesAnEditedOne() throws Exception
  {
    BDateTimeFE fe = new BDateTimeFE();
    fe.loadValue(BDateTime.make(BAbsTime.make(2026, BMonth.december, 12, 9, 30, 0, 0)), new BasicContext());
    ((BTextField)fe.getContent()).setText(BAbsTime.make(2026, BMonth.december, 24, 18, 0, 0, 0).encodeToString());
    // Day and hour are compared because both differ from the loaded 12th at 09:30, so a save that
    // kept the old value would fail.
    BDateTime saved = (BDateTime)fe.saveValue();
    assertEquals(24, saved.getAbsTime().getDay());
    assertEquals(18, saved.getAbsTime().getHour());
  }
}
