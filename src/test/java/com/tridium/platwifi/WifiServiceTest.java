/*
 * On this host the Wi-Fi library does not load, so invoking poll still lets the script succeed,
 * and discovery returns null. A second test drives the MAC address field editor through a script
 * and checks its printed views. A third parses scan lines into networks, checking channel, signal
 * strength, security policy, SSID, state and whether the network is supported.
 */
package com.tridium.platwifi;

import static org.junit.jupiter.api.Assertions.*;

import com.tridium.platwifi.security.BWifiSecurityPolicy;
import com.tridium.platwifi.status.BWifiNetworkStateEnum;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;

import javax.baja.sys.BString;
import javax.baja.sys.Launcher;

import org.junit.jupiter.api.Test;

/** The Wi-Fi platform service: on a host without the Wi-Fi library nothing is discovered; scan lines parse to networks. */
class WifiServiceTest
{
  @Test
  void discoveryWithoutWifiAdapterFindsNothing() throws Exception
  {
    ByteArrayOutputStream buf = new ByteArrayOutputStream();
    Launcher l = new Launcher(new PrintStream(buf, true, "UTF-8"));
    // The script adds the service, starts the station and invokes poll; run must still return 0
    // without the library.
    assertEquals(0, l.run(new StringReader("add /Wifi com.tridium.platwifi.BWifiPlatformService\nstart\ninvoke /Wifi.poll\n")), buf.toString("UTF-8"));
    BWifiPlatformService wifi = (BWifiPlatformService)l.getStation().get("Wifi");
    assertFalse(WifiPlatformLibrary.load());
    assertNull(wifi.discoverNetworks(BString.make("wlan0")));
    l.getStation().stop();
  }

  @Test
  void macAddressEditorSavesOnlyWellFormedAddresses() throws Exception
  {
    ByteArrayOutputStream buf = new ByteArrayOutputStream();
    Launcher l = new Launcher(new PrintStream(buf, true, "UTF-8"));
    // The first view shows the six-group address. After the address is set to only three groups,
    // the second view must report a failed save and the format error.
    assertEquals(0, l.run(new StringReader(
      "add /Mac com.tridium.platwifi.BWifiMacAddress\nset /Mac.mac 00:1a:2b:3c:4d:5e\nstart\n" +
      "view /Mac com.tridium.platwifi.ui.BMacAddressFE\nset /Mac.mac 00:1a:2b\nview /Mac com.tridium.platwifi.ui.BMacAddressFE\n")), buf.toString("UTF-8"));
    String text = buf.toString("UTF-8");
    assertTrue(text.contains("00:1a:2b:3c:4d:5e"), text);
    assertTrue(text.contains("save failed"), text);
    assertTrue(text.contains("improper mac address format"), text);
    l.getStation().stop();
  }

  @Test
  void scanLinesParseToNetworks()
  {
    BWifiNetwork n = BWifiNetwork.makeNetwork("00:11:22:33:44:55 2437 -60 [WPA2-PSK-CCMP][ESS] Plant Floor");
    // 2437 MHz is 2.4 GHz channel 6, and a signal of -60 reads as 80; the SSID is the rest of the
    // line, spaces included.
    assertEquals(6, n.getChannel());
    assertEquals(80, n.getSignalStrength());
    assertEquals(BWifiSecurityPolicy.wpa_2_psk, n.getSecurityPolicies());
    assertEquals("Plant Floor", n.getSsid());
    assertEquals(BWifiNetworkStateEnum.disconnected, n.getNetworkState());
    assertTrue(n.isNetworkSupported());

    BWifiNetwork eap = BWifiNetwork.makeNetwork("00:11:22:33:44:66 5180 -120 [WPA2-EAP-CCMP]");
    // 5180 MHz is 5 GHz channel 36, and a signal of -120 reads as 0. With no SSID the name is
    // "hidden", and the EAP network is disabled and unsupported.
    assertEquals(36, eap.getChannel());
    assertEquals(0, eap.getSignalStrength());
    assertEquals("hidden", eap.getSsid());
    assertEquals(BWifiNetworkStateEnum.disabled, eap.getNetworkState());
    assertFalse(eap.isNetworkSupported());
  }
}
