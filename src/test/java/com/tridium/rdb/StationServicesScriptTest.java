/*
 * Runs the example station script with station.home pointed at a fresh temporary directory, and
 * requires that no line fails. The home holds an empty service.keytab before the run starts. The
 * embedded database is refused by its licence: it shows as not running and creates no hsqldb
 * directory. The printed output must show each service's state and values, the batch routine's
 * added note, and exactly one file written under jsPlaygroundCode.
 */
package com.tridium.rdb;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import javax.baja.sys.Launcher;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The part's station script: every line runs; the licensed databases stay stopped and the views show their values. */
class StationServicesScriptTest
{
  @AfterEach
  void clear() { System.clearProperty("station.home"); }

  @Test
  void theScriptRunsEveryLine() throws Exception
  {
    Path home = Files.createTempDirectory("p15-station");
    System.setProperty("station.home", home.toString());
    // The keytab file exists before the script runs, and the printed keyTabLocation names it
    // relative to the home.
    Files.writeString(home.resolve("service.keytab"), "");
    ByteArrayOutputStream buf = new ByteArrayOutputStream();
    int errors;
    try (PrintStream out = new PrintStream(buf, true, "UTF-8"))
    {
      errors = new Launcher(out).run(Files.newBufferedReader(Paths.get("examples/P15-station-services.station")));
    }
    String text = buf.toString("UTF-8");
    assertEquals(0, errors, text);
    assertTrue(text.contains("/Drivers/RdbmsNetwork/Hsql  rdb:HsqlDatabase  (not running)"), text);
    assertFalse(Files.exists(home.resolve("hsqldb")), "a refused database makes no files");
    assertTrue(text.contains("Meter | /station/meter | true | ok | idle"), text);
    assertTrue(text.contains("saved: Ann Smith <ann@example.com>"), text);
    assertTrue(text.contains("keyTabLocation = file:^service.keytab"), text);
    assertTrue(text.contains("/Plant/Ahu2Fan"), text);
    assertTrue(text.contains("runBatchRoutine -> Add slot:/Plant/Ahu2Fan.note -> Supply fan"), text);
    assertTrue(text.contains("    note = Supply fan"), text);
    assertTrue(text.contains("/Services/OrionService/auditWorker"), text);
    // The listing stream is closed by try-with-resources, and exactly one file is expected.
    try (var codes = Files.list(home.resolve("jsPlaygroundCode"))) { assertEquals(1, codes.count()); }
  }
}
