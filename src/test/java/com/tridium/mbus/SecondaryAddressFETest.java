/*
 * Round-trips secondary address filters through the known-address field editor. It checks how
 * address lists and ranges are validated and how the manufacturer text is reduced.
 */
package com.tridium.mbus;

import static org.junit.jupiter.api.Assertions.*;

import com.tridium.mbus.enums.BMbusDeviceTypeId;
import com.tridium.mbus.types.BMbusSecondaryAddressFilters;
import com.tridium.mbus.ui.BMbusSecondaryKnownAddressFE;
import javax.baja.workbench.CannotSaveException;
import org.junit.jupiter.api.Test;

/** Known secondary addresses are saved when each is 8+ digits (F a wildcard outside ranges) and ranges run upward. */
class SecondaryAddressFETest
{
  /**
   * Fills a filter set with the given addresses and manufacturer and a fixed version 3, then
   * returns whatever saveValue produces from it.
   */
  static BMbusSecondaryAddressFilters save(String addresses, String manufacturer) throws Exception
  {
    BMbusSecondaryAddressFilters f = new BMbusSecondaryAddressFilters();
    f.setSecondaryAddresses(addresses);
    f.setManufacturer(manufacturer);
    f.setVersionNumber(3);
    BMbusSecondaryKnownAddressFE fe = new BMbusSecondaryKnownAddressFE();
    fe.loadValue(f);
    return (BMbusSecondaryAddressFilters)fe.saveValue();
  }

  @Test
  void addressesAndRangesAreCheckedAndTheManufacturerCut() throws Exception
  {
    BMbusSecondaryAddressFilters f = save("12345678, 1234FFFF, 10000000-10000099", "abcd");
    // A four-letter manufacturer is cut to three and upper-cased, the version 3 survives, and the
    // device type comes back as reserved. A two-letter manufacturer is saved as empty.
    assertEquals("ABC", f.getManufacturer());
    assertEquals(3, f.getVersionNumber());
    assertEquals(BMbusDeviceTypeId.reserved, f.getDeviceTypeId());
    assertEquals("", save("12345678", "ab").getManufacturer());
    // Refused in turn: seven digits, a non-hex letter, F inside a range, a downward range, two
    // dashes, and an empty list.
    for (String bad : new String[] { "1234567", "1234567A", "1000FFFF-10000099", "10000099-10000000", "1-2-3", "" })
      assertThrows(CannotSaveException.class, () -> save(bad, ""), bad);
  }
}
