/*
 * Builds a manufacturer-specific definition holding a plain element, a bit element and an
 * unrelated component. It loads the definition into the element manager and checks the row count,
 * the row text and the commands. The new command must add one more element.
 */
package com.tridium.mbus;

import static org.junit.jupiter.api.Assertions.*;

import com.tridium.mbus.mspec.BManuSpecDef;
import com.tridium.mbus.mspec.BManuSpecDefElement;
import com.tridium.mbus.mspec.BManuSpecDefElementBit;
import com.tridium.mbus.ui.BManuSpecDefElementManager;
import javax.baja.sys.BComponent;
import javax.baja.workbench.mgr.MgrController;
import org.junit.jupiter.api.Test;

/** The element manager lists only a definition's elements, with bit columns where an element has them, and adds elements. */
class ManuSpecDefManagersTest
{
  @Test
  void elementManagerListsElementsAndAddsThem() throws Exception
  {
    BManuSpecDef def = new BManuSpecDef();
    BManuSpecDefElement energy = new BManuSpecDefElement();
    energy.setOffset(2);
    def.add("Energy", energy);
    BManuSpecDefElementBit alarm = new BManuSpecDefElementBit();
    alarm.setBitMask(8);
    def.add("Alarm", alarm);
    // A plain BComponent child must not get a row, which is why the expected row count is 2 and
    // not 3.
    def.add("Notes", new BComponent());
    BManuSpecDefElementManager mgr = new BManuSpecDefElementManager();
    mgr.loadValue(def);
    String shown = mgr.getMainTable().getShownText();
    assertEquals(2, mgr.getModel().getRowCount(), shown);
    // A plain element leaves the three bit columns blank; the bit element fills them, showing 255,
    // its mask 8 and false.
    assertTrue(shown.contains("Energy | ManuSpecDefElement | 2 | 1 |  |  | "), shown);
    assertTrue(shown.contains("Alarm | ManuSpecDefElementBit | 0 | 1 | 255 | 8 | false"), shown);
    MgrController.IMgrCommand[] cmds = mgr.getController().getCommands();
    assertEquals(6, cmds.length, "the standard commands and reorder");
    // New adds a default element named after its type, so the rows grow to 3 and the definition
    // gains a child slot named ManuSpecDefElement.
    mgr.getController().newCommand.invoke();
    assertEquals(3, mgr.getModel().getRowCount());
    assertTrue(def.get("ManuSpecDefElement") instanceof BManuSpecDefElement);
  }
}
