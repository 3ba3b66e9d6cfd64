/*
 * Loads BOverride values into BOverrideFE and checks its duration drop-down: which entries are
 * built from the maximum duration, which entry is selected, whether the duration field is editable
 * for a listed or a custom entry, and what saveValue returns.
 */
package com.tridium.control.ui;

import static org.junit.jupiter.api.Assertions.*;

import javax.baja.control.util.BOverride;
import javax.baja.sys.BRelTime;

import org.junit.jupiter.api.Test;

/** The override editor lists the durations up to the maximum; picking one reloads the duration field (listChanged). */
class BOverrideFETest
{
  @Test
  void pickingADurationReloadsTheFieldAndIsSaved() throws Exception
  {
    BOverride override = new BOverride();
    override.setMaxOverrideDuration(BRelTime.makeHours(1));
    BOverrideFE fe = new BOverrideFE();
    fe.start(true);
    fe.loadValue(override, null);

    // durations up to an hour, then "custom"; the maximum is selected
    assertEquals(5, fe.durMode.getList().getItemCount());
    assertSame(BOverrideFE.hour1, fe.durMode.getSelectedItem());

    // Index 4 is the last of the five entries, which is custom.
    fe.durMode.select(4);
    assertSame(BOverrideFE.custom, fe.durMode.getSelectedItem());
    assertFalse(fe.durField.isReadonly(), "a custom duration is typed in");
    assertTrue(fe.isModified());

    // Index 1 is the 15-minute entry, as the saved duration below shows.
    fe.durMode.select(1);
    assertTrue(fe.durField.isReadonly(), "a listed duration is fixed");
    BOverride saved = (BOverride)fe.saveValue();
    assertEquals(BRelTime.makeMinutes(15), saved.getDuration());
  }

  @Test
  void aDurationOverTheListIsItsOwnMaximum() throws Exception
  {
    BOverride override = new BOverride();
    override.setMaxOverrideDuration(BRelTime.makeMinutes(90));
    override.setDuration(BRelTime.makeMinutes(30));
    BOverrideFE fe = new BOverrideFE();
    fe.loadValue(override, null);
    assertEquals(5, fe.durMode.getList().getItemCount(), "min1..hour1 and the 90 minute maximum");
    // The loaded 30-minute duration is selected rather than the maximum.
    assertSame(BOverrideFE.min30, fe.durMode.getSelectedItem());
    assertEquals(BRelTime.makeMinutes(30), ((BOverride)fe.saveValue()).getDuration());
  }
}
