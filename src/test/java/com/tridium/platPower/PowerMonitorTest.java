/*
 * A @TempDir folder stands in for powerd: each file holds one value, and powerd.dir points at it.
 * Before each test, primaryPresent is 0 and batteryGood is 1; individual tests overwrite files
 * before starting a station. The tests cover several paths. One runs the example station script;
 * another builds a dual-battery service from a script. Others call shutdown-delay validation and
 * the battery test directly.
 */
package com.tridium.platPower;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import javax.baja.sys.BRelTime;
import javax.baja.sys.Launcher;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The power monitor job, run from the station script on a powerd folder the test writes. */
class PowerMonitorTest
{
  /**
   * JUnit gives each test a new empty folder.
   */
  @TempDir Path powerd;

  @BeforeEach
  void powerd() throws Exception
  {
    write("primaryPresent", "0");
    write("batteryGood", "1");
    System.setProperty("powerd.dir", powerd.toString());
  }

  @AfterEach
  void noPowerd() { System.clearProperty("powerd.dir"); }

  @Test
  void powerLossRaisesAlarmAndRestoreClearsIt() throws Exception
  {
    ByteArrayOutputStream buf = new ByteArrayOutputStream();
    Launcher l = new Launcher(new PrintStream(buf, true, "UTF-8"));
    // The example station file is read relative to the working directory. run must return 0, and
    // its output is the failure message.
    assertEquals(0, l.run(Files.newBufferedReader(Paths.get("examples/platform-security.station"))), buf.toString("UTF-8"));
    String text = buf.toString("UTF-8");
    // With primaryPresent 0 at start, the station reports primary power lost. 900000 ms is the
    // 15-minute limit that the SLA battery allows.
    assertTrue(text.contains("primaryPowerPresent = false"), text);
    assertTrue(text.contains("shutdownDelay = 900000ms"), text);
    assertTrue(text.contains("alarmText = primaryPowerLost"), text);

    BPowerMonitorPlatformService power = (BPowerMonitorPlatformService)l.getStation().get("Power");
    assertTrue(power.getBattery() instanceof BJaceSlaBattery);
    write("primaryPresent", "1");
    // The timer callback is called directly instead of waiting for the timer. It re-reads
    // primaryPresent, now 1, and raises a to-normal alarm with the text primaryPowerRestored.
    power.primaryTimerExpired();
    assertTrue(power.getPrimaryPowerPresent());
    assertTrue(power.getPowerAlarmProxy().getLastAlarm().getToNormal());
    assertEquals("primaryPowerRestored", power.getPowerAlarmProxy().getLastAlarm().getAlarmText());
    l.getStation().stop();
  }

  @Test
  void dualBatteryServiceAlarmsBadNimhAndLimitsDelay() throws Exception
  {
    write("primaryPresent", "1");
    write("batteryGood", "0");
    write("batteryTestTime", "0");
    write("batteryState", "charging");
    write("batteryChargeTime", "120");
    ByteArrayOutputStream buf = new ByteArrayOutputStream();
    Launcher l = new Launcher(new PrintStream(buf, true, "UTF-8"));
    assertEquals(0, l.run(new java.io.StringReader("add /SystemPlatform com.tridium.platform.BSystemPlatformService\n" +
      "add /Dual com.tridium.platPower.BNpmDualBatteryPlatformService\nstart\n")), buf.toString("UTF-8"));
    BNpmDualBatteryPlatformService dual = (BNpmDualBatteryPlatformService)l.getStation().get("Dual");
    // batteryGood 0 makes the NiMH battery bad with an off-normal alarm, and "charging" reads back
    // as BBatteryState.charging. The delay is the NiMH one-minute limit.
    assertEquals(BRelTime.makeMinutes(1), dual.getShutdownDelay());
    assertFalse(dual.getNimhBatteryGood());
    assertFalse(dual.getNimhBatteryAlarmProxy().getLastAlarm().getToNormal());
    assertEquals(BBatteryState.charging, ((BNimhBattery)dual.getNimhBattery()).getState());
    l.getStation().stop();
  }

  @Test
  void batteriesLimitTheShutdownDelay()
  {
    // The SLA battery caps 20 minutes at 15, and NiMH caps 5 minutes at 1. A value under the cap,
    // such as 30 seconds, passes unchanged.
    assertEquals(BRelTime.makeMinutes(15), new BJaceSlaBattery().validateShutdownDelay(BRelTime.makeMinutes(20)));
    assertEquals(BRelTime.makeMinutes(1), new BNimhBattery().validateShutdownDelay(BRelTime.makeMinutes(5)));
    assertEquals(BRelTime.makeSeconds(30), new BNimhBattery().validateShutdownDelay(BRelTime.makeSeconds(30)));
  }

  @Test
  void batteryTestAsksPowerdAndAbsentPowerdFails() throws Exception
  {
    write("primaryPresent", "1");
    write("batteryGood", "0");
    PowerdQnx.loadLibraries();
    BJaceSlaBattery sla = new BJaceSlaBattery();
    // The battery test writes "1" to the batteryTest file and takes its result from batteryGood,
    // which is 0.
    sla.doBatteryTestTimerExpired();
    assertFalse(sla.isBatteryGood());
    assertEquals("1", new String(Files.readAllBytes(powerd.resolve("batteryTest"))));

    System.setProperty("powerd.dir", powerd.resolve("absent").toString());
    // loadLibraries is called again after powerd.dir changes, before the read that must fail on
    // the missing folder.
    PowerdQnx.loadLibraries();
    assertThrows(java.io.UncheckedIOException.class, PowerdQnx::isPrimaryPresent);
  }

  private void write(String name, String value) throws Exception
  {
    // The value is written without a newline, in the platform's default charset.
    Files.write(powerd.resolve(name), value.getBytes());
  }
}
