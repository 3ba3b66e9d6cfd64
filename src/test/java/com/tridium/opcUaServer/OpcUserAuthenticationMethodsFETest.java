/*
 * Checks the OPC UA server user authentication methods editor. Each bit of a loaded value shows as
 * a checkbox. Saving drops an unconfirmed anonymous method and falls back to DEFAULT when no box
 * is checked.
 */
package com.tridium.opcUaServer;

import static org.junit.jupiter.api.Assertions.*;

import com.tridium.opcUaCore.BOpcUserAuthenticationMethods;
import com.tridium.opcUaServer.ui.BOpcUserAuthenticationMethodsFE;
import javax.baja.ui.BCheckBox;
import javax.baja.ui.pane.BGridPane;
import org.junit.jupiter.api.Test;

class OpcUserAuthenticationMethodsFETest
{
  @Test
  void checkedMethodsAreSavedAnonymousOnlyWhenConfirmedNoneFallsBackToTheDefault() throws Exception
  {
    BOpcUserAuthenticationMethodsFE fe = new BOpcUserAuthenticationMethodsFE();
    fe.loadValue(BOpcUserAuthenticationMethods.make(5), null);
    BCheckBox[] boxes = ((BGridPane)fe.get("content")).getChildren(BCheckBox.class);
    // 5 is bits 1 and 4, shown as the first and third boxes. The save below gives 4, so the first
    // box's bit 1 is the anonymous method.
    assertTrue(boxes[0].isSelected() && !boxes[1].isSelected() && boxes[2].isSelected());

    // no one confirms anonymous access here: the other checked method alone is saved
    assertEquals(4, ((BOpcUserAuthenticationMethods)fe.saveValue()).getBits());

    for (BCheckBox b : boxes) b.setSelected(false);
    // Clearing every box saves DEFAULT rather than an empty set.
    assertEquals(BOpcUserAuthenticationMethods.DEFAULT, fe.saveValue());
  }
}
