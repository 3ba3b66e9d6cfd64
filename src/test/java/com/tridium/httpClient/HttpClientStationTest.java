package com.tridium.httpClient;

import static org.junit.jupiter.api.Assertions.*;

import com.tridium.httpClient.driver.BHttpClientDevice;
import com.tridium.httpClient.ws.BWebsocketClient;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.baja.status.BStatus;
import javax.baja.sys.BComponent;
import javax.baja.sys.Launcher;

import org.junit.jupiter.api.Test;

/** The http-client example: every job starts from the launcher and is refused behind the licence. */
class HttpClientStationTest
{
  @Test
  void stationJobsRunAndAreRefusedBehindTheLicence() throws Exception
  {
    ByteArrayOutputStream buf = new ByteArrayOutputStream();
    Launcher l = new Launcher(new PrintStream(buf, true, "UTF-8"));
    // run returns the count of script errors; the captured log is the failure message, so a
    // failing run shows what the script printed.
    int errors = l.run(Files.newBufferedReader(Paths.get("examples/http-client.station")));
    String text = buf.toString("UTF-8");
    assertEquals(0, errors, text);
    BComponent station = l.getStation();

    BHttpClientService service = (BHttpClientService)((BComponent)station.get("Services")).get("HttpClientService");
    assertEquals(BStatus.fault, service.getStatus());
    assertTrue(service.getFaultCause().contains("not licensed"), service.getFaultCause());
    // the service let the sends through its rules and audited them, then the licence refused them
    assertFalse(service.getClientRequestHistory().getRecords().isEmpty());

    BHttpClient client = (BHttpClient)station.get("Client");
    // The fault cause is set only once the client's job has run on the pool. waitFor returns
    // quietly when it runs out of time, so the assert below is what reports the cause.
    waitFor(() -> client.getHealth().getFaultCause().contains("not licensed"));
    assertTrue(client.getHealth().getFaultCause().contains("not licensed"), client.getHealth().getFaultCause());
    // The licence refuses the request before anything is counted, so the total stays at zero.
    assertEquals(0, client.getHealth().getHttpMetrics().getRequestsTotal());
    assertEquals("127.0.0.1", client.getAddress().getHostAddress());
    assertEquals(8080, client.getAddress().getPort());
    assertEquals("/api/data?site=1", client.getAddress().getPath());
    assertEquals("application/json", client.getHeaders().get("Accept").toString());
    assertNull(client.getParameters().get("units"));
    assertTrue(text.contains("authType = httpClient:BearerTokenAuth"), text);
    assertTrue(text.contains("Certificate: <span class=\"certificateDN\">No certificate presented</span>"), text);

    BHttpClient copy = (BHttpClient)station.get("Client2");
    assertEquals(8443, copy.getAddress().getPort());
    assertEquals("/other", copy.getAddress().getPath());

    // the licence refuses the actions below the network: its device's address is not taken from the url, no ping
    BHttpClientDevice device = (BHttpClientDevice)((BComponent)((BComponent)station.get("Drivers")).get("HttpNetwork")).get("Weather");
    assertTrue(text.contains("/Drivers/HttpNetwork/Weather.ping failed: javax.baja.license.FeatureNotLicensedException"), text);
    assertTrue(text.contains("/Drivers/HttpNetwork/Weather.populateFromUrl failed: javax.baja.license.FeatureNotLicensedException"), text);
    // The ping was refused before it ran, so the device never went down.
    assertFalse(device.getHealth().getDown());

    BWebsocketClient ws = (BWebsocketClient)station.get("Ws");
    assertFalse(ws.getConnected());
    // The connect was refused, so there is no socket; only the health shows the licence check.
    waitFor(() -> ws.getHealth().getFaultCause().startsWith("Licensed check fail"));
    assertTrue(ws.getHealth().getFaultCause().startsWith("Licensed check fail"), ws.getHealth().getFaultCause());
  }

  /** The script's actions run on the module's thread pool: give a slow machine time to finish them. */
  private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException
  {
    // At most 100 tries 50 ms apart, about 5 seconds, with no failure when the time runs out.
    for (int i = 0; i < 100 && !done.getAsBoolean(); i++) Thread.sleep(50);
  }
}
