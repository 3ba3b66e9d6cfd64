/*
 * Runs report scenarios on stations built by launcher scripts, either from an example station file
 * or from inline commands. Depending on the test, it checks the printed output, the files written
 * under a temporary station home, or the message captured by a one-connection SMTP responder on
 * loopback. Tests that write files point the process-wide station.home property at a fresh
 * temporary directory and restore the previous value in finally. The remaining tests check grid,
 * recipient and export-source-info rules directly on components.
 */
package com.tridium.report;

import static org.junit.jupiter.api.Assertions.*;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.StringReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import javax.baja.naming.BOrd;
import javax.baja.sys.BajaRuntimeException;
import javax.baja.sys.Launcher;

import org.junit.jupiter.api.Test;

import com.tridium.report.grid.BBqlGrid;

/** The reports example: grids over points, exported to CSV and text, and a report routed to a file. */
class ReportStationTest
{
  @Test
  void gridsExportAndTheReportReachesTheFileRecipient() throws Exception
  {
    Path home = Files.createTempDirectory("station");
    // setProperty returns the prior value, or null if the property was unset, and the finally
    // block uses it to clear or restore the property.
    String old = System.setProperty("station.home", home.toString());
    ByteArrayOutputStream buf = new ByteArrayOutputStream();
    int errors;
    try (PrintStream out = new PrintStream(buf, true, "UTF-8"))
    {
      // The example station path is relative, so it resolves against the working directory the
      // tests run from.
      errors = new Launcher(out).run(Files.newBufferedReader(Paths.get("examples/P11-analytics-reports.station")));
    }
    finally
    {
      if (old == null) System.clearProperty("station.home"); else System.setProperty("station.home", old);
    }
    String text = buf.toString("UTF-8");
    // The whole output serves as the failure message, so any script error is visible.
    assertEquals(0, errors, text);
    // the component grid: a row a point, a column a format; the CSV quotes the name holding a comma
    assertTrue(text.contains("Point,\"Value, degC\"\r\nSupply,21.5\r\nReturn,18.25"), text);
    assertTrue(text.contains("Supply  21.5"), text);
    // the workbench grid view shows the same rows in its table
    assertTrue(text.contains("Table \"Point | Value, degC\nSupply | 21.5\nReturn | 18.25\""), text);
    // the BQL grid keeps the points over 20 only
    assertTrue(text.contains("Supply  21.5") && !text.substring(text.indexOf("slot:/Bql")).contains("Return"), text);
    // the query table view runs its query over the station: a row a numeric point, hidden columns left out
    assertTrue(text.contains("CommandBoundTable \"displayName | out | toDisplayPathString\nSupply | 21.5 | /Data/Supply\nReturn | 18.25 | /Data/Return\""), text);
    // its config lists the query's visible columns with their types
    assertTrue(text.contains("QueryColumnTable \"Name | Display Name | Column Type\ndisplayName | displayName | baja:String\nout | out | baja:StatusNumeric"), text);
    // the join to the supervisor fails as an absent station would
    assertTrue(text.contains("SubordinateJoinJob\n    jobState = Failed"), text);
    assertTrue(text.contains("failureCause = java.io.IOException: No station reachable at 127.0.0.1:1911"), text);
    // a chart descriptor's editor saves what it shows; the descriptors' field editor lists the series
    assertTrue(text.contains("saved: seriestransform:ChartDescriptor {brush=null, pen=1.0, seriesName=Supply, yColumn=avgValue}"), text);
    assertTrue(text.contains("Table \"seriesdescriptor.name | seriesdescriptor.columnid | seriesdescriptor.brush\nSupply | avgValue | null\""), text);
    // generate ran on the report service, the link routed the report to the file recipient
    String csv = new String(Files.readAllBytes(home.resolve("Grid.csv")), StandardCharsets.UTF_8);
    // The CSV opens with the grid's name and its slot ord, each on its own CRLF-terminated line,
    // ahead of the header and rows.
    assertTrue(csv.startsWith("Grid\r\nslot:/Grid\r\n") && csv.endsWith("Supply,21.5\r\nReturn,18.25\r\n"), csv);
    // series transform: the time shift's popup editor holds its shift; the terminal's lists its mapped field and type
    assertTrue(text.contains("TimeShiftPE\n  RelTimeFE\n    TextField \"900000\""), text);
    assertTrue(text.contains("TextField \"value\"\n                        TextField \"baja:Double\""), text);
    // the rollup's popup editor lists its function mapping; the query's cell editor shows the query as ord text
    assertTrue(text.contains("TextField \"avgValue\"\n                        FunctionList \"seriestransform:FindAverage\""), text);
    assertTrue(text.contains("Button \"transform:slot:/Graph?/Graph/shift/shift=5min\""), text);
    // the history source's popup editor: its data source and the fields of its schema
    assertTrue(text.contains("TextField \"history:/demo/Supply\"") && text.contains("value | baja:Double"), text);
    // the graph's nav menu offers to resolve it, ahead of its views
    assertTrue(text.contains("  ActionMenuItem \"graphMenu.resolve\""), text);
  }

  @Test
  void emailRecipientSendsTheReportToTheAccountsServer() throws Exception
  {
    StringBuilder data = new StringBuilder();
    // Port 0 with a backlog of 1 binds a free loopback port for a single client, and that port is
    // then given to the outgoing account.
    try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress()))
    {
      // The thread plays a minimal SMTP server. It greets with 220 and answers DATA with 354, then
      // collects lines up to the lone dot. It replies 221 to QUIT and 250 to every other command,
      // including the dot that ends the data.
      Thread smtp = new Thread(() -> {
        try (Socket s = server.accept())
        {
          BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
          PrintStream out = new PrintStream(s.getOutputStream(), true, "UTF-8");
          out.print("220 test\r\n");
          for (String line; (line = in.readLine()) != null; )
          {
            // Body lines are stored with a plain newline instead of CRLF, so the assertions below
            // match on newlines.
            if (line.equals("DATA")) { out.print("354 go\r\n"); while (!(line = in.readLine()).equals(".")) data.append(line).append('\n'); }
            out.print(line.equals("QUIT") ? "221 bye\r\n" : "250 ok\r\n");
          }
        }
        catch (Exception ignore) {}
      });
      smtp.start();
      // This script's output is discarded, and only the SMTP capture is checked.
      Launcher l = new Launcher(new PrintStream(new ByteArrayOutputStream()));
      assertEquals(0, l.run(new StringReader(
        "add /ReportService javax.baja.report.BReportService\n" +
        "add /EmailService javax.baja.email.BEmailService\n" +
        "add /EmailService/out javax.baja.email.BOutgoingAccount\n" +
        "set /EmailService/out.hostname 127.0.0.1\n" +
        "set /EmailService/out.port " + server.getLocalPort() + "\n" +
        "set /EmailService/out.replyTo station@example.com\n" +
        "add /Grid com.tridium.report.grid.BComponentGrid\n" +
        "add /Report com.tridium.report.BExportSource\n" +
        "set /Report.source report:GridToCsv;station:|slot:/Grid\n" +
        "add /Mail com.tridium.report.BEmailRecipient\n" +
        "set /Mail.emailAccount out\n" +
        "set /Mail.to ops@example.com\n" +
        "set /Mail.subject Report %reportName%\n" +
        "add /Mail/link javax.baja.sys.BLink\n" +
        "set /Mail.link.sourceOrd station:|slot:/Report\n" +
        "set /Mail.link.sourceSlotName out\n" +
        "set /Mail.link.targetSlotName route\n" +
        "start\n" +
        "invoke /Report.generate\n")));
      // Waiting up to five seconds lets the exchange finish. Once the thread has ended, join makes
      // its appends to data visible here.
      smtp.join(5000);
    }
    String mail = data.toString();
    // The %reportName% placeholder in the subject is filled with the grid's name, Grid.
    assertTrue(mail.contains("Subject: Report Grid\n") && mail.contains("To: ops@example.com"), mail);
    assertTrue(mail.contains("filename=\"Grid.csv\""), mail);
  }

  @Test
  void fileRecipientAppendsTheTimestampBeforeTheExtension() throws Exception
  {
    Path home = Files.createTempDirectory("station");
    String old = System.setProperty("station.home", home.toString());
    try
    {
      Launcher l = new Launcher(new PrintStream(new ByteArrayOutputStream()));
      assertEquals(0, l.run(new StringReader(
        "add /ToFile com.tridium.report.BFileRecipient\n" +
        "set /ToFile.ord file:^\n" +
        "set /ToFile.appendTimestamp true\n" +
        "start\n")));
      ((BFileRecipient)l.getStation().get("ToFile")).route(new javax.baja.report.BReport("R", "R.csv", "text/csv", new byte[] { 'x' }));
      String[] names = home.toFile().list();
      assertEquals(1, names.length);
      // The timestamp goes between the base name and the extension: a hyphen, eight digits, a
      // hyphen and four digits.
      assertTrue(names[0].matches("R-\\d{8}-\\d{4}\\.csv"), names[0]);
    }
    finally
    {
      if (old == null) System.clearProperty("station.home"); else System.setProperty("station.home", old);
    }
  }

  @Test
  void scheduledReportRunsWhenItsTriggerFires() throws Exception
  {
    Path home = Files.createTempDirectory("station");
    String old = System.setProperty("station.home", home.toString());
    try
    {
      Launcher l = new Launcher(new PrintStream(new ByteArrayOutputStream()));
      assertEquals(0, l.run(new StringReader(
        "add /ReportService javax.baja.report.BReportService\n" +
        "add /Grid com.tridium.report.grid.BComponentGrid\n" +
        "add /Report com.tridium.report.BExportSource\n" +
        "set /Report.source report:GridToCsv;station:|slot:/Grid\n" +
        "set /Report.schedule.triggerMode.rangeEnabled false\n" +
        "set /Report.schedule.triggerMode.interval 200ms\n" +
        "add /ToFile com.tridium.report.BFileRecipient\n" +
        "set /ToFile.ord file:^\n" +
        "add /ToFile/link javax.baja.sys.BLink\n" +
        "set /ToFile.link.sourceOrd station:|slot:/Report\n" +
        "set /ToFile.link.sourceSlotName out\n" +
        "set /ToFile.link.targetSlotName route\n" +
        "start\n" +
        "wait 700\n")));
      l.getStation().stop();   // its trigger stops with it
      // The script never invokes generate, so the file exists only if the trigger ran it.
      assertTrue(Files.exists(home.resolve("Grid.csv")));
    }
    finally
    {
      if (old == null) System.clearProperty("station.home"); else System.setProperty("station.home", old);
    }
  }

  @Test
  void generateRunsOnlyOnTheReportService() throws Exception
  {
    ByteArrayOutputStream buf = new ByteArrayOutputStream();
    new Launcher(new PrintStream(buf, true, "UTF-8")).run(new StringReader(
      "add /Grid com.tridium.report.grid.BComponentGrid\n" +
      "add /Report com.tridium.report.BExportSource\n" +
      "set /Report.source report:GridToCsv;station:|slot:/Grid\n" +
      "start\n" +
      "invoke /Report.generate\n"));
    // With no report service in the station, generate fails with ServiceNotFoundException, and the
    // launcher prints that failure.
    assertTrue(buf.toString("UTF-8").contains("/Report.generate failed: javax.baja.sys.ServiceNotFoundException"), buf.toString("UTF-8"));
  }

  @Test
  void bqlGridNeedsExplicitColumns()
  {
    BBqlGrid grid = new BBqlGrid();
    grid.setQuery(BOrd.make("station:|slot:/|bql:select * from baja:Component"));
    // select * gives the grid no explicit columns, so resolving it throws
    // IllegalArgumentException.
    assertThrows(IllegalArgumentException.class, () -> grid.resolve(grid, null));
  }

  @Test
  void fileRecipientRefusesAnOrdThatIsNoDirectory() throws Exception
  {
    Path home = Files.createTempDirectory("station");
    // An empty regular file, so the ord names something that exists but is not a directory.
    Files.write(home.resolve("plain.txt"), new byte[0]);
    String old = System.setProperty("station.home", home.toString());
    try
    {
      Launcher l = new Launcher(new PrintStream(new ByteArrayOutputStream()));
      l.exec("add /F com.tridium.report.BFileRecipient");
      l.exec("start");
      BFileRecipient f = (BFileRecipient)l.getStation().get("F");
      assertThrows(BajaRuntimeException.class, () -> f.setOrd(BOrd.make("file:^plain.txt")));
      // The refused ord leaves the property at its default.
      assertEquals(BOrd.DEFAULT, f.getOrd());
    }
    finally
    {
      if (old == null) System.clearProperty("station.home"); else System.setProperty("station.home", old);
    }
  }

  @Test
  void exportSourceInfoKeepsAgentAndOrdThroughText() throws Exception
  {
    BExportSourceInfo info = BExportSourceInfo.make("report:GridToCsv;station:|slot:/Grid");
    assertEquals("report:GridToCsv", info.getAgentId());
    assertEquals(BOrd.make("station:|slot:/Grid"), info.getSource());
    // A round trip through encodeToString yields an equal value, so the text form keeps both the
    // agent and the source.
    assertEquals(info, BExportSourceInfo.make(info.encodeToString()));
    // The literal text null in the agent part yields a null agent id, not an id spelled null.
    assertNull(BExportSourceInfo.make("null;null").getAgentId());
  }
}
