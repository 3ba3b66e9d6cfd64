/*
 * Runs a station from a script file and checks that its serial drivers stay inert. The PUP network
 * is refused by its licence, and the McQuay and PHP networks, along with the jobs the station
 * holds, fail because their serial ports are absent. A second test drives the PUP peer list
 * directly to show which records it accepts.
 */
package com.tridium.aapup;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.baja.driver.BDeviceNetwork;
import javax.baja.job.BJob;
import javax.baja.job.BJobState;
import javax.baja.naming.BOrd;
import javax.baja.sys.Launcher;

import org.junit.jupiter.api.Test;

import com.tridium.aapup.datatypes.BPupPeerListRecord;
import com.tridium.aapup.enums.BPupPeerTypeEnum;

/** The part's station: the PUP trunk stays behind its licence, the McQuay and PHP trunks find no port. */
class SerialDriversStationTest
{
  @Test
  void stationRunsBehindTheLicenceAndWithoutPorts() throws Exception
  {
    ByteArrayOutputStream buf = new ByteArrayOutputStream();
    // The launcher prints to this buffer. The action failures checked below are found in its text,
    // which also serves as the message of each assertion.
    Launcher l = new Launcher(new PrintStream(buf, true, "UTF-8"));
    // run returns the count of script errors. Licence and port failures are not counted, so zero
    // is expected even though no network comes up.
    int errors = l.run(Files.newBufferedReader(Paths.get("examples/serial-drivers.station")));
    String text = buf.toString("UTF-8");
    assertEquals(0, errors, text);

    BPupNetwork pup = (BPupNetwork)BOrd.make("slot:/Drivers/PupNetwork").get();
    assertFalse(pup.isRunning(), "an unlicensed network must not start");
    assertFalse(pup.isCommActive());
    // the licence refuses the actions on the network and below it: no ping, no job
    assertTrue(text.contains("/Drivers/PupNetwork/Unit5.ping failed: javax.baja.license.FeatureNotLicensedException"), text);
    assertTrue(text.contains("/Drivers/PupNetwork.submitDeviceDiscoveryJob failed: javax.baja.license.FeatureNotLicensedException"), text);

    BDeviceNetwork mcquay = (BDeviceNetwork)BOrd.make("slot:/Drivers/McQuayNetwork").get();
    assertTrue(mcquay.isDown());
    assertEquals("COM2 not found", mcquay.getHealth().getLastFailCause());

    BDeviceNetwork php = (BDeviceNetwork)BOrd.make("slot:/Drivers/PhpNetwork").get();
    assertEquals("COM3 not found", php.getHealth().getLastFailCause());
    // Each job gets at most 5000 ms. A job still running after that is not in the failed state,
    // and the check fails.
    for (String job : new String[] { "job1", "job2", "job3" })
    {
      BJob j = (BJob)BOrd.make("slot:/Services/JobService/" + job).get();
      j.join(5000);
      assertEquals(BJobState.failed, j.getJobState(), job + " " + j.getFailureCause());
    }
    // Stops the station that the launcher started.
    l.getStation().stop();
  }

  @Test
  void peerListTakesOnlyMastersAndOnlyWhenTokenPassing()
  {
    BPupNetwork net = new BPupNetwork();
    BPupPeerListFolder peers = net.getPeerList();
    // Token passing starts off, so even a master record is refused.
    assertFalse(peers.addRecord(7, BPupPeerTypeEnum.fullAdminRoundRobin), "token passing is off");
    net.getTokenPassConfig().setTokenPassingEnabled(true);
    assertFalse(peers.addRecord(8, BPupPeerTypeEnum.slave));
    assertTrue(peers.addRecord(7, BPupPeerTypeEnum.fullAdminRoundRobin));
    // A second add for unit 7 returns true but leaves a single record, as the count below shows.
    assertTrue(peers.addRecord(7, BPupPeerTypeEnum.irresponsiblePeer), "already listed");
    assertEquals(1, peers.getChildren(BPupPeerListRecord.class).length);
    assertEquals(7, peers.getOldest(true));
    // With the up-only filter the result is -1, because no device for unit 7 is up.
    assertEquals(-1, peers.getOldest(false), "no device of unit 7 is up");
    assertTrue(peers.removeRecord(7));
    assertFalse(peers.removeRecord(7));
  }
}
