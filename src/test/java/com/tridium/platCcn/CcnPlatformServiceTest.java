/*
 * First checks that the license manager refuses the CCN service's feature name. The second test
 * drives a whole station by script. The script adds an Ubuntu Core serial port service holding
 * COM1 mapped to /dev/ttyS0, adds the CCN service and starts the station. It then invokes
 * testCommDriver and prints the serial ports. A handler on the "plat.ccn" logger collects every
 * message, and the finally block removes it so that later tests do not feed it.
 */
package com.tridium.platCcn;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import javax.baja.license.FeatureNotLicensedException;
import javax.baja.sys.Launcher;
import javax.baja.sys.Sys;
import org.junit.jupiter.api.Test;

/** The CCN platform service: its feature is refused; its link test resolves the port, finds no CCN link here and frees the port. */
class CcnPlatformServiceTest
{
  @Test
  void featureIsRefused()
  {
    assertThrows(FeatureNotLicensedException.class,
      () -> Sys.getLicenseManager().checkFeature("tridium", new BCcnPlatformServiceWin32().getLicenseFeatureName()));
  }

  @Test
  void linkTestOpensNoLinkAndFreesThePort() throws Exception
  {
    List<String> logged = new ArrayList<>();
    Handler h = new Handler()
    {
      public void publish(LogRecord r) { logged.add(r.getMessage()); }
      public void flush() {}
      public void close() {}
    };
    // The handler is attached before the script runs, so every message of the link test is
    // captured in order.
    Logger.getLogger("plat.ccn").addHandler(h);
    ByteArrayOutputStream buf = new ByteArrayOutputStream();
    try
    {
      // The 500 ms wait gives the driver test time to finish before the port folder is printed for
      // the last assertion.
      new Launcher(new PrintStream(buf, true, "UTF-8")).run(new StringReader(
        "add /Services javax.baja.util.BFolder\n" +
        "add /Services/SerialPorts com.tridium.platSerial.uc.BSerialPortPlatformServiceUbuntuCore\n" +
        "add /Services/SerialPorts/COM1 com.tridium.platSerial.npsdk.BSerialPortNpsdk\n" +
        "set /Services/SerialPorts/COM1.osPortName /dev/ttyS0\n" +
        "add /Services/Ccn com.tridium.platCcn.BCcnPlatformServiceWin32\n" +
        "start\n" +
        "invoke /Services/Ccn.testCommDriver\n" +
        "wait 500\n" +
        "print /Services/SerialPorts\n"));
    }
    finally { Logger.getLogger("plat.ccn").removeHandler(h); }
    assertTrue(logged.contains("[TestCommDriver] Link checks passed"), logged.toString());
    // The link checks pass, but opening the CCN port fails on this host, so the CCN test itself is
    // not run.
    assertTrue(logged.contains("[TestCommDriver] ERROR: Failed to open the CCN port, can not test CCN"), logged.toString());
    // "End" must be the last message logged, so the driver test finished after reporting the port
    // error.
    assertEquals("[TestCommDriver] End", logged.get(logged.size() - 1));
    // "owner = none" in the printed ports shows that no owner holds COM1 once the link test is
    // over.
    assertTrue(buf.toString("UTF-8").contains("owner = none"), buf.toString("UTF-8"));
  }
}
