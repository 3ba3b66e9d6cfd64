package com.tridium.email.ui;

import static org.junit.jupiter.api.Assertions.*;

import javax.baja.email.BEmailAddress;
import javax.baja.email.BEmailAddressList;
import javax.baja.util.CannotValidateException;

import org.junit.jupiter.api.Test;

/** The e-mail address editors: an address with its personal name, and a list of them. */
class EmailAddressFETest
{
  @Test
  void anAddressRoundTripsAndAnInvalidOneFailsValidation() throws Exception
  {
    BEmailAddressFE fe = new BEmailAddressFE();
    fe.loadValue(BEmailAddress.make("ann@example.com", "Ann Smith"));
    BEmailAddress saved = (BEmailAddress)fe.saveValue();
    assertEquals("ann@example.com", saved.getAddress());
    assertEquals("Ann Smith", saved.getPersonal());
    // A valid address passes without a context. Failure is signalled only by the exception.
    fe.doValidate(null);

    fe.loadValue(BEmailAddress.make("not an address", ""));
    assertThrows(CannotValidateException.class, () -> fe.doValidate(null));
  }

  @Test
  void theListEditorKeepsEveryAddressAndDropsEmptyRows() throws Exception
  {
    BEmailAddressListFE fe = new BEmailAddressListFE();
    fe.loadValue(BEmailAddressList.make("bob@example.com,carl@example.com"));
    // The comma-separated string gives two addresses, and both are saved.
    assertEquals(2, ((BEmailAddressList)fe.saveValue()).getAddresses().length);

    // an empty list still shows one empty row, which saves as no address
    fe.loadValue(BEmailAddressList.DEFAULT);
    assertTrue(((BEmailAddressList)fe.saveValue()).isNull());
  }
}
