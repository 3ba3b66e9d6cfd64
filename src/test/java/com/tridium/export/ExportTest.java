/*
 * Builds a small running station from a Launcher script: a component grid with one row for itself
 * and a Name column. The tests ask the exporter RPC which exporters apply to that grid's ord,
 * export the grid as CSV into the station home, and run the text exporter through the file
 * destination. They check the bytes written and the exceptions raised for an unusable exporter or
 * a missing file ord. The station.home property is saved before each test and restored after it.
 */
package com.tridium.export;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;

import javax.baja.agent.AgentInfo;
import javax.baja.export.ExportException;
import javax.baja.naming.BOrd;
import javax.baja.sys.BFacets;
import javax.baja.sys.BString;
import javax.baja.sys.BasicContext;
import javax.baja.sys.Context;
import javax.baja.sys.Launcher;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.tridium.export.impl.destination.BFileDestinationType;
import com.tridium.export.impl.provider.BExporterTransformer;
import com.tridium.export.impl.provider.BOrdTargetTransformOperation;
import com.tridium.export.rpc.BExporterRpc;
import com.tridium.json.JSONArray;
import com.tridium.report.grid.BBqlGrid;

/** Generic export: the exporters of an ord over RPC, an export to a file, and the save-file destination. */
class ExportTest
{
  Path home;
  String old;
  Launcher l;

  @BeforeEach
  void station() throws Exception
  {
    home = Files.createTempDirectory("station");
    old = System.setProperty("station.home", home.toString());
    // Launcher output is discarded; only the script's return code is checked, and zero means every
    // line ran.
    l = new Launcher(new PrintStream(new ByteArrayOutputStream()));
    assertEquals(0, l.run(new StringReader(
      "add /Grid com.tridium.report.grid.BComponentGrid\n" +
      "add /Grid/self com.tridium.report.grid.BSingleRow\n" +
      "set /Grid.self.ord station:|slot:/Grid\n" +
      "add /Grid/name com.tridium.report.grid.BCompGridColumn\n" +
      "set /Grid.name.ord slot:.\n" +
      "set /Grid.name.displayName Name\n" +
      "set /Grid.name.format %name%\n" +
      "start\n")));
  }

  @AfterEach
  void restore()
  {
    if (old == null) System.clearProperty("station.home"); else System.setProperty("station.home", old);
  }

  @Test
  void rpcListsTheGridExportersAndExportsToAFile() throws Exception
  {
    JSONArray list = BExporterRpc.getExportersForOrd("station:|slot:/Grid", null);
    String ids = list.toString();
    assertTrue(ids.contains("\"report:GridToCsv\"") && ids.contains("\"report:GridToText\""), ids);
    assertTrue(ids.contains("\"fileExt\":\"csv\""), ids);
    assertEquals(0, BExporterRpc.getExportersForOrd("", null).length());

    // Options are passed as JSON text naming a type and its encoded value, and the file ord is
    // relative to the station home, which is why the result is read from home/out/grid.csv.
    BExporterRpc.exportToFile("station:|slot:/Grid", "file:^out/grid.csv", "report:GridToCsv",
      Collections.singletonMap("includeHeaders", "{\"t\":\"baja:Boolean\",\"v\":\"false\"}"), null);
    assertEquals("Name\r\nGrid\r\n", new String(Files.readAllBytes(home.resolve("out/grid.csv")), StandardCharsets.UTF_8));
    // report:BqlGrid is not among the exporters listed above, and asking for it is rejected with
    // IllegalArgumentException.
    assertThrows(IllegalArgumentException.class, () ->
      BExporterRpc.exportToFile("station:|slot:/Grid", "file:^x.csv", "report:BqlGrid", Collections.emptyMap(), null));
  }

  @Test
  void fileDestinationWritesTheTransformAndNeedsTheFileOrd() throws Exception
  {
    AgentInfo agent = l.getStation().get("Grid").asComponent().getAgents().get("report:GridToText");
    BOrdTargetTransformOperation op = new BOrdTargetTransformOperation(new BExporterTransformer(agent),
      BOrd.make("station:|slot:/Grid").resolve());
    // The destination takes its target from the fileOrd facet of the context; without that facet,
    // as in the second call below, transform throws ExportException.
    Context cx = new BasicContext(null, BFacets.make("fileOrd", BString.make("file:^grid.txt")));
    BFileDestinationType.INSTANCE.transform(op, cx);
    String text = new String(Files.readAllBytes(home.resolve("grid.txt")), StandardCharsets.UTF_8);
    assertTrue(text.startsWith("Grid\n") && text.endsWith("Name\n----\nGrid\n"), text);
    assertThrows(ExportException.class, () -> BFileDestinationType.INSTANCE.transform(op, new BasicContext()));
    // A transformer cannot be built from an agent whose agent type is BBqlGrid.
    assertThrows(IllegalArgumentException.class, () -> new BExporterTransformer(new AgentInfo(BBqlGrid.TYPE, new String[0], "r", null)));
  }
}
