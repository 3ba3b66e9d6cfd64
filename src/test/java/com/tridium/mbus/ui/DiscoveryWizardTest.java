/*
 * Steps a discovery wizard model through its panes by pressing radio buttons and calling next and
 * back. It checks which pane is shown, which buttons are enabled, and what the model holds at the
 * end. Two models are used: one with baud selection on and one with it turned off before init.
 */
package com.tridium.mbus.ui;

import static org.junit.jupiter.api.Assertions.*;

import javax.baja.ui.BRadioButton;
import javax.baja.ui.BWidget;
import javax.baja.ui.pane.BBorderPane;
import javax.baja.ui.pane.BEdgePane;
import javax.baja.ui.wizard.WizardModel;
import org.junit.jupiter.api.Test;

/** The device discovery wizard walks mode, baud rates, addresses and speed, skipping the steps a mode or a fixed baud rate leaves out. */
class DiscoveryWizardTest
{
  /**
   * The current step widget sits in the centre of an edge pane, wrapped in a border pane.
   */
  static BWidget shown(DiscoveryWizardModel m) { return ((BBorderPane)((BEdgePane)m.getContent()).getCenter()).getContent(); }

  /**
   * Invokes the i-th radio button of a pane, as a click would.
   */
  static void press(BWidget pane, int i) { pane.getChildren(BRadioButton.class)[i].doInvokeAction(null); }

  @Test
  void stepsFollowTheModeAndSpeed() throws Exception
  {
    DiscoveryWizardModel m = new DiscoveryWizardModel();
    m.init();
    m.getContent().start(); // as the wizard dialog does when shown: the panes' links run
    BWidget modes = shown(m);
    assertTrue(modes instanceof BDiscoveryModeSelectPane);
    assertEquals(WizardModel.FINISH, m.getFlags(), "a database scan needs nothing more");
    // Button 1 selects address discovery, which needs more steps, so the flags switch from FINISH
    // to NEXT.
    press(modes, 1);
    assertTrue(m.isAddressDiscover());
    assertEquals(WizardModel.NEXT, m.getFlags(), "the mode change redraws the step");
    m.next();
    assertTrue(shown(m) instanceof BAddressAndBaudRateRange);
    javax.baja.sys.BVector bauds = m.getSelectedBaudRatesVector();
    assertEquals(1, bauds.getPropertiesArray().length);
    assertEquals(com.tridium.mbus.enums.BMbusBaudRate.baud300, bauds.get(bauds.getPropertiesArray()[0]), "300 baud is ticked first");
    m.next();
    assertTrue(shown(m) instanceof BMbusPrimaryAddressRangeFE);
    m.next();
    BWidget speed = shown(m);
    assertTrue(speed instanceof BDiscoveryCommSpeedSelectPane);
    assertEquals(WizardModel.BACK | WizardModel.FINISH, m.getFlags());
    // Button 1 on the speed pane picks the slow scan, which sets the profile's timeout and delay.
    press(speed, 1);
    assertEquals(10000, m.getTxRxProfile().getResponseTimeout().getMillis(), "the slow scan waits 10s");
    assertEquals(5000, m.getTxRxProfile().getInitialisationDelay().getMillis());
    assertTrue(m.finish());
    // finish succeeds and the primary range ends at 250.
    assertEquals(250, m.getRange().getEnd());

    // The mode is changed while on the last step; in single-device mode, back skips the address
    // step and lands on the baud step.
    press(modes, 2);
    assertTrue(m.isSingleDeviceDiscover());
    m.back();
    assertTrue(shown(m) instanceof BAddressAndBaudRateRange, "a single device skips the addresses");

    // Baud selection is switched off before init. Option 3 then goes straight to the secondary
    // filters, and back returns to the mode pane.
    DiscoveryWizardModel fixed = new DiscoveryWizardModel();
    fixed.setBaudSelectable(false);
    fixed.init();
    fixed.getContent().start();
    press(shown(fixed), 3);
    fixed.next();
    assertTrue(shown(fixed) instanceof BMbusSecondaryAddressFE, "no baud step: secondary filters come next");
    fixed.back();
    assertTrue(shown(fixed) instanceof BDiscoveryModeSelectPane);
  }
}
