/*
 * The dialog's check boxes start from the preferences passed in, and selecting a box updates the
 * preferences at once, without OK. OK gives result 1 and closes the dialog; closing the window
 * afterwards sets result 2.
 */
package com.tridium.platwifi.ui;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/** The discovery preferences dialog: its check boxes set the preferences through their links; OK and closing answer. */
class WifiDiscoverDialogTest
{
  @Test
  void checkBoxesSetPreferencesAndClosingCancels() throws Exception
  {
    BDiscoverPreferences prefs = new BDiscoverPreferences();
    prefs.setShowDuplicate(true);
    BWifiDiscoverDialog dlg = new BWifiDiscoverDialog(null, "Discover", prefs);
    // The constructor loads the check boxes from the preferences, so showDuplicate true shows as
    // selected.
    assertTrue(dlg.showDuplicateSsidsCheckBox.getSelected());
    dlg.open();
    dlg.showHiddenSsidsCheckBox.setSelected(true);
    dlg.showDuplicateSsidsCheckBox.setSelected(false);
    // The preferences change on setSelected alone, before any OK.
    assertTrue(prefs.getShowHidden());
    assertFalse(prefs.getShowDuplicate());
    assertFalse(prefs.getShowUnsupported());

    dlg.okCommand.invoke();
    assertEquals(1, dlg.getResult());
    assertFalse(dlg.isOpen());
    // A null event is enough for windowClosing to set result 2, replacing the 1 set by OK.
    dlg.windowClosing(null);
    assertEquals(2, dlg.getResult());
  }
}
