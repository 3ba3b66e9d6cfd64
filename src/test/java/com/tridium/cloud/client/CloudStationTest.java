/*
 * Runs the cloud example station script and checks its printed listing, then drives a
 * BCloudConnector directly through its IoT Hub implementation, its fault path and its retry and
 * backoff path, and finally calls the backup service's entry points. Each connector test attaches
 * the implementation before serviceStarted and calls serviceStopped in a finally block, so a
 * background reconnect does not outlive the test. Connection changes happen off the calling
 * thread, so the tests poll, sleep, or block on the future that reconnectAsync returns.
 */
package com.tridium.cloud.client;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;

import javax.baja.sys.Launcher;

import org.junit.jupiter.api.Test;

import javax.baja.naming.BOrd;

import com.tridium.cloud.client.backup.BCloudBackupCreateInfo;
import com.tridium.cloud.client.backup.BCloudBackupService;
import com.tridium.cloud.client.iothub.BConnectionStringState;
import com.tridium.cloud.client.iothub.BIotHubConnectorImpl;

/** The cloud script, and the connector's IoT Hub implementation run behind the licence refusal. */
class CloudStationTest
{
  @Test
  void cloudStationKeepsTheRefusedServicesStopped() throws Exception
  {
    // The launcher's listing is collected here so that the asserts can search it and can show it
    // in full when one fails.
    ByteArrayOutputStream buf = new ByteArrayOutputStream();
    int errors;
    try (PrintStream out = new PrintStream(buf, true, "UTF-8"))
    {
      // run returns the number of script errors. The stream is closed before the buffer is read,
      // so all output has been flushed by then.
      errors = new Launcher(out).run(Files.newBufferedReader(Paths.get("examples/cloud.station")));
    }
    String text = buf.toString("UTF-8");
    assertEquals(0, errors, text);
    // Two slots share the CloudConnector type, and each service is listed with its path, its type
    // and "(not running)".
    assertTrue(text.contains("/Services/CloudConnector  cloud:CloudConnector  (not running)"), text);
    assertTrue(text.contains("/Services/IotHubConnector  cloud:CloudConnector  (not running)"), text);
    assertTrue(text.contains("/Services/CloudBackup  cloud:CloudBackupService  (not running)"), text);
    assertTrue(text.contains("load cloud:CloudConnector slot:/Services/CloudConnector"), text);
  }

  @Test
  void iotHubConnectorConnectsWithItsConnectionString() throws Exception
  {
    BCloudConnector connector = new BCloudConnector();
    BIotHubConnectorImpl impl = new BIotHubConnectorImpl();
    // The implementation has to be attached before serviceStarted, so that the start uses it.
    connector.setConnectorImpl(impl);
    connector.serviceStarted();
    try
    {
      // The signature field holds '=' characters itself, and the token assert below shows that
      // everything after the field's own first '=' is kept. The action is invoked here with a null
      // context.
      impl.doSetConnectionString(javax.baja.sys.BString.make("HostName=hub.local;DeviceId=dev1;SharedAccessSignature=sig=a=b"), null);
      // Polls up to 100 × 50 ms, so the wait is at most 5 s.
      for (int i = 0; i < 100 && !connector.isConnected(); i++) Thread.sleep(50);   // the action reconnects
      assertEquals(BConnectionState.connected, connector.getConnectionState());
      assertEquals(BConnectionStringState.loaded, impl.getConnectionStringStatus());
      // The parsed connection string is exposed through the keys hostName, id and token.
      assertEquals("hub.local", impl.getConnectionInfo("x").get("hostName"));
      assertEquals("dev1", impl.getConnectionInfo("x").get("id"));
      assertEquals("sig=a=b", impl.getConnectionInfo("x").get("token"));
      // A successful connect sets lastOkTime, so it is no longer null.
      assertFalse(connector.getLastOkTime().isNull());
    }
    finally
    {
      connector.serviceStopped();
    }
  }

  @Test
  void fatalFaultRaisesTheAlarmAndStopsConnecting() throws Exception
  {
    BCloudConnector connector = new BCloudConnector();
    BIotHubConnectorImpl impl = new BIotHubConnectorImpl();
    connector.setConnectorImpl(impl);
    connector.serviceStarted();
    try
    {
      // Puts the connector into fault with an alarm. After this, the reconnect that the action
      // below triggers does not connect.
      connector.configFatal("bad system id");
      assertTrue(connector.getStatus().isFault());
      assertTrue(connector.getStatus().isAlarm(), "fault alarm");
      impl.doSetConnectionString(javax.baja.sys.BString.make("HostName=hub.local;DeviceId=dev1;SharedAccessSignature=s"), null);
      // A fixed wait is used here because the expected state is the unchanged one, so there is
      // nothing to poll for.
      Thread.sleep(500);   // the action's reconnect has run
      assertEquals(BConnectionState.disconnected, connector.getConnectionState());
      assertTrue(connector.getLastOkTime().isNull(), "no connect was tried");
    }
    finally
    {
      connector.serviceStopped();
    }
  }

  @Test
  void backupServiceAnswersThatCloudBackupHasEnded() throws Exception
  {
    BCloudBackupService svc = new BCloudBackupService();
    // Every backup entry point gives a fixed answer: the default ord, the string "null", an empty
    // list, a "notFound" status and "Unsupported".
    assertEquals(BOrd.DEFAULT, svc.doBackup(BCloudBackupCreateInfo.DEFAULT, null));
    assertEquals("null", svc.runBackup(java.util.Collections.singletonMap("backupNotes", "n"), null));
    assertEquals(0, svc.listBackups(null).length());
    assertEquals("notFound", svc.getPolicy(null).getString("status"));
    assertEquals("Unsupported", svc.delete(java.util.List.of("b1"), null));
    // The service was never started, so the acknowledgement answers FALSE.
    assertEquals(javax.baja.sys.BBoolean.FALSE, svc.doAckAlarm(new javax.baja.alarm.BAlarmRecord()), "not running");
  }

  @Test
  void failedConnectsMoveToBackoffThenDisable() throws Exception
  {
    BCloudConnector connector = new BCloudConnector();
    connector.setConnectorImpl(new BIotHubConnectorImpl());   // no connection string: every connect fails
    // With no plain retries, the first failed connect goes straight into backoff. With no backoff
    // retries, the next failure disables the connector.
    connector.setMaxRetries(0);
    connector.setBackoffRetriesCount(0);
    connector.serviceStarted();
    try
    {
      // reconnectAsync returns a future of the resulting connection state. The 10 s bound keeps a
      // hung connect from blocking the test.
      assertEquals(BConnectionState.disconnected, connector.reconnectAsync("test").get(10, TimeUnit.SECONDS));
      assertTrue(connector.getBackoffMode());
      // In backoff mode the connect retry interval is replaced by the backoff delay.
      assertEquals(connector.getBackoffRetryDelay(), connector.getConnectRetryInterval());
      assertTrue(connector.getEnabled());
      assertFalse(connector.getLastFailTime().isNull());

      // This is the second failure, made while already in backoff. With zero backoff retries it
      // turns enabled off.
      connector.reconnectAsync("test").get(10, TimeUnit.SECONDS);
      assertFalse(connector.getEnabled(), "the backoff retries are spent");
    }
    finally
    {
      connector.serviceStopped();
    }
  }
}
