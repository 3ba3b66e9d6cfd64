/*
 * Loads a priority level into the limited enum editor with a range facet of disallowed priorities.
 * It checks that one level is left out of the drop-down, that the loaded level is preselected, and
 * that picking an index saves the level shown there.
 */
package com.tridium.obix.driver.export.ui;

import static org.junit.jupiter.api.Assertions.*;

import javax.baja.control.enums.BPriorityLevel;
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
    // The editor reads the disallowed priorities from the "range" facet in the context.
    fe.loadValue(BPriorityLevel.level_10, new BasicContext(null, BFacets.make("range", javax.baja.obix.driver.export.BObixExport.DISALLOWED_PRIORITIES)));
    BListDropDown combo = (BListDropDown)fe.getContent();
    // The list is one item shorter than the full priority range, so exactly one level is left out.
    assertEquals(BPriorityLevel.level_1.getRange().getOrdinals().length - 1, combo.getList().getItemCount());
    // level_10 sits at index 9, so levels 1 to 9 are all offered in order and the level left out
    // comes after them.
    assertEquals(9, combo.getSelectedIndex());
    combo.setSelectedIndex(0);
    assertEquals(BPriorityLevel.level_1, fe.saveValue(null));
  }
}
