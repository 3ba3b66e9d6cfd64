/*
 * A list holding one address is loaded into the editor, and a second address is added and saved
 * back. The saved list has two entries, each slot named by its escaped address. Saving then fails
 * with emptyAddress when an empty address is added, and with duplicate when an address already in
 * the list is added.
 */
package com.tridium.platwifi.ui;

import static org.junit.jupiter.api.Assertions.*;

import com.tridium.platwifi.BWifiMacAddress;
import com.tridium.platwifi.BWifiMacAddressVector;

import javax.baja.sys.LocalizableRuntimeException;

import org.junit.jupiter.api.Test;

/** The white list's MAC address editor: one field editor per address; a save writes them back, refusing empty and duplicate ones. */
class WifiMacAddressVectorEditorTest
{
  @Test
  void savesTheListAndRefusesEmptyOrDuplicateAddresses() throws Exception
  {
    BWifiMacAddressVector list = new BWifiMacAddressVector();
    list.add("a", new BWifiMacAddress("00:1a:2b:3c:4d:5e"));
    BWifiMacAddressVectorEditor ed = new BWifiMacAddressVectorEditor(new BWifiWhiteListEditorDialog());
    ed.loadValue(list);
    ed.addElement(new BWifiMacAddress("00:1a:2b:3c:4d:5f"));
    ed.saveValue(null);
    assertEquals(2, list.getSlotCount());
    // Each saved entry is stored under a slot named by the escaped form of its address.
    assertEquals("00:1a:2b:3c:4d:5f", ((BWifiMacAddress)list.get(javax.baja.naming.SlotPath.escape("00:1a:2b:3c:4d:5f"))).getMac());

    ed.addElement(new BWifiMacAddress(""));
    LocalizableRuntimeException e = assertThrows(LocalizableRuntimeException.class, () -> ed.saveValue(null));
    // The exception text must name emptyAddress; it is read through toString.
    assertTrue(e.toString().contains("emptyAddress"), e.toString());

    // Reloading resets the editor to the two saved addresses, dropping the empty one, so the next
    // failure can only be the duplicate.
    ed.loadValue(list);
    ed.addElement(new BWifiMacAddress("00:1a:2b:3c:4d:5e"));
    e = assertThrows(LocalizableRuntimeException.class, () -> ed.saveValue(null));
    assertTrue(e.toString().contains("duplicate"), e.toString());
  }
}
