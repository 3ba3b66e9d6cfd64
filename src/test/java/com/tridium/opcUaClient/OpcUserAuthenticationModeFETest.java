package com.tridium.opcUaClient;

import static org.junit.jupiter.api.Assertions.*;

import com.tridium.opcUaClient.ui.BOpcUserAuthenticationModeFE;
import javax.baja.ui.BListDropDown;
import org.junit.jupiter.api.Test;

class OpcUserAuthenticationModeFETest
{
  @Test
  void anonymousIsKeptOnlyWhenConfirmedElseTheFirstModeIsSaved() throws Exception
  {
    BOpcUserAuthenticationModeFE fe = new BOpcUserAuthenticationModeFE();
    fe.loadValue(BOpcUserAuthenticationMode.certificate, null);
    BListDropDown combo = (BListDropDown)fe.get("content");
    assertEquals(BOpcUserAuthenticationMode.certificate, combo.getSelectedItem());
    assertEquals(BOpcUserAuthenticationMode.certificate, fe.saveValue());

    // no one answers the confirmation here, so anonymous is not confirmed
    combo.setSelectedItem(BOpcUserAuthenticationMode.anonymous);
    assertEquals(BOpcUserAuthenticationMode.userNameAndPassword, fe.saveValue());
  }
}
