/*
 * Builds a station with a Niagara network holding one station that carries a security dashboard
 * extension. It forces the extension's data importer into a failed run, renders the manager agent
 * on that station, and checks the printed importer columns. It then checks which components the
 * agent adds to the manager subscription.
 */
package com.tridium.nss.ui;

import static org.junit.jupiter.api.Assertions.*;

import com.tridium.nss.dashboard.BSecurityDashboardDeviceExt;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.baja.sys.BComponent;
import javax.baja.sys.Launcher;

import org.junit.jupiter.api.Test;

/** The security dashboard's manager agent: opened on a station, its columns show the dashboard extension's data importer. */
class SecurityDashboardMgrAgentTest
{
  @Test
  void columnsShowTheImporterOfTheStationsDashboard() throws Exception
  {
    ByteArrayOutputStream buf = new ByteArrayOutputStream();
    Launcher l = new Launcher(new PrintStream(buf, true, "UTF-8"));
    assertEquals(0, l.run(new StringReader(
      "add /Drivers com.tridium.nd.BNiagaraNetwork\nadd /Drivers/Station1 com.tridium.nd.BNiagaraStation\n" +
      "add /Drivers/Station1/securityDashboard com.tridium.nss.dashboard.BSecurityDashboardDeviceExt\nstart\n")), buf.toString("UTF-8"));
    BSecurityDashboardDeviceExt ext = (BSecurityDashboardDeviceExt)((BComponent)((BComponent)l.getStation().get("Drivers")).get("Station1")).get("securityDashboard");
    // A failed run with this message should show as fault status with that cause, a null
    // lastSuccess, and set lastFailure and executionTime.
    ext.getDataImporter().executeFail("station unreachable");
    // Clearing the buffer leaves only the view's output to be checked.
    buf.reset();
    assertEquals(0, l.run(new StringReader("view /Drivers/Station1 com.tridium.nss.ui.BSecurityDashboardMgrAgent\n")), buf.toString("UTF-8"));
    String text = buf.toString("UTF-8");
    assertTrue(text.contains("status: fault") && text.contains("state: idle") && text.contains("enabled: true"), text);
    assertTrue(text.contains("faultCause: station unreachable") && text.contains("lastSuccess: null"), text);
    assertFalse(text.contains("lastFailure: null") || text.contains("executionTime: null"), text);

    List<BComponent> subscribed = new ArrayList<>();
    new BSecurityDashboardMgrAgent().addDescendentsToManagerSubscription(ext, subscribed);
    // The subscription is expected to hold exactly the importer and then its execution time, in
    // that order.
    assertEquals(List.of(ext.getDataImporter(), ext.getDataImporter().getExecutionTime()), subscribed);
    l.getStation().stop();
  }
}
