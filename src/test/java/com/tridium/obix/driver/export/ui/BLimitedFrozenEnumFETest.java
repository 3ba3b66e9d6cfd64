package com.tridium.obix.driver.export.ui;

import static org.junit.jupiter.api.Assertions.*;

import javax.baja.control.enums.BPriorityLevel;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BFacets;
import javax.baja.sys.BasicContext;
import javax.baja.ui.BListDropDown;

import org.junit.jupiter.api.Test;

/** The export's priority editor: the disallowed levels are not offered, and a pick saves the level it shows. */
class BLimitedFrozenEnumFETest
{
  @Test
  void disallowedLevelsAreLeftOutAndThePickMapsBackToItsLevel() throws Exception
  {
    BLimitedFrozenEnumFE fe = new BLimitedFrozenEnumFE();
    BEnumRange disallowed = BEnumRange.make(new int[] { 1 }, new String[] { BPriorityLevel.level_1.getTag() });
    fe.loadValue(BPriorityLevel.level_10, new BasicContext(null, BFacets.make("range", disallowed)));
    BListDropDown combo = (BListDropDown)fe.getContent();
    assertEquals(BPriorityLevel.level_1.getRange().getOrdinals().length - 1, combo.getList().getItemCount());
    assertEquals(8, combo.getSelectedIndex());
    combo.setSelectedIndex(0);
    assertEquals(BPriorityLevel.level_2, fe.saveValue(null));
  }
}
