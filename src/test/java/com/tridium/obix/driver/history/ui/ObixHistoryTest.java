/*
 * Serves a static oBIX lobby on loopback, builds a station with an oBIX client, and opens the
 * history manager on the client's history extension. Discovery walks lobby, histories, station and
 * temp; each result is checked for what it reads from the server's XML, and temp is turned into an
 * import row. A second discovery against a port with nothing listening must fail with the
 * connection error.
 */
package com.tridium.obix.driver.history.ui;

import static org.junit.jupiter.api.Assertions.*;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import javax.baja.driver.ui.history.ArchiveModel;
import javax.baja.obix.driver.BObixClient;
import javax.baja.job.BJobState;
import javax.baja.obix.driver.history.BObixHistoryDeviceExt;
import javax.baja.obix.driver.history.BObixHistoryDiscoveryJob;
import javax.baja.obix.driver.history.BObixHistoryDiscoveryResult;
import javax.baja.obix.driver.history.BObixHistoryImport;
import javax.baja.sys.Launcher;
import javax.baja.workbench.mgr.MgrEditRow;
import javax.baja.workbench.mgr.MgrTypeInfo;

import org.junit.jupiter.api.Test;

import com.sun.net.httpserver.HttpServer;

/** oBIX client: histories discovered from a loopback oBIX server's lobby, learned as imports. */
class ObixHistoryTest
{
  @Test
  void managerDiscoversTheServersHistoriesAndLearnsAnImportOfTheQuery() throws Exception
  {
    Map<String, String> docs = new HashMap<>();
    // The lobby holds one ref and one op. Under histories, a folder holds one history with a
    // count, a start, a null end and a query op, and there is also an href-less Nil ref.
    docs.put("/obix/", "<obj href='/obix/' is='obix:Lobby'><ref name='histories' href='histories/'/><op name='batch' href='batch'/></obj>");
    docs.put("/obix/histories/", "<obj href='/obix/histories/'><obj name='station' href='station/'>"
      + "<obj name='temp' href='temp/' is='obix:History'><int name='count' val='3'/>"
      + "<abstime name='start' val='2026-01-01T00:00:00Z'/><abstime name='end' null='true'/>"
      + "<op name='query' href='query'/></obj></obj><ref name='empty' is='obix:Nil'/></obj>");
    HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
    // Only known paths get a document; any other path gets a 404 with no body.
    server.createContext("/", x -> {
      String doc = docs.get(x.getRequestURI().getPath());
      byte[] b = doc == null ? new byte[0] : doc.getBytes(StandardCharsets.UTF_8);
      x.sendResponseHeaders(doc == null ? 404 : 200, doc == null ? -1 : b.length);
      x.getResponseBody().write(b);
      x.close();
    });
    server.start();
    Launcher l = new Launcher(System.out);
    try
    {
      // A job service is needed for the discovery job; the client's address is the loopback
      // server's port.
      l.run(new java.io.StringReader(
        "add /Services javax.baja.util.BFolder\n" +
        "add /Services/Jobs javax.baja.job.BJobService\n" +
        "add /Obix javax.baja.obix.driver.BObixNetwork\n" +
        "add /Obix/Server javax.baja.obix.driver.BObixClient\n" +
        "set /Obix/Server.address http://127.0.0.1:" + server.getAddress().getPort() + "\n" +
        "start\n"));
      BObixClient client = (BObixClient)((javax.baja.sys.BComponent)l.getStation().get("Obix")).get("Server");
      BObixHistoryDeviceExt ext = client.getHistories();
      BObixHistoryManager mgr = new BObixHistoryManager();
      mgr.loadValue(ext, null);
      mgr.getController().doDiscover(null);
      ObixHistoryLearn learn = (ObixHistoryLearn)mgr.getLearn();
      assertEquals(BJobState.success, learn.getJob().getJobState(), learn.getJob().getFailureCause());
      BObixHistoryDiscoveryResult lobby = (BObixHistoryDiscoveryResult)learn.getRoots()[0];
      assertEquals("lobby", lobby.getObixName());
      assertEquals("/obix/", lobby.getHref());

      // the lobby's ref is read when opened; the op and the href-less ref are no results
      BObixHistoryDiscoveryResult histories = (BObixHistoryDiscoveryResult)learn.getChildren(lobby)[0];
      // Only the histories ref becomes a child of the lobby; the batch op gives no result.
      assertEquals(1, learn.getChildren(lobby).length);
      BObixHistoryDiscoveryResult station = (BObixHistoryDiscoveryResult)learn.getChildren(histories)[0];
      BObixHistoryDiscoveryResult temp = (BObixHistoryDiscoveryResult)learn.getChildren(station)[0];
      assertEquals("temp", temp.getObixName());
      // The relative query href is resolved against temp's href, giving the full path. The count
      // is kept as the text "3", and the null end becomes an empty string.
      assertEquals("/obix/histories/station/temp/query", temp.getQuery());
      assertEquals("3", temp.getCount());
      assertEquals("", temp.getEnd());
      assertTrue(temp.isHistory());
      // The folder-like station result gives no types, so only the history can be learned.
      assertEquals(0, learn.toTypes(station).length);

      // The row starts from a blank import with temp's types; toRow then fills in its name and
      // cells.
      MgrEditRow row = new MgrEditRow(new BObixHistoryImport(), null, learn.toTypes(temp));
      learn.toRow(temp, row);
      ObixHistoryModel model = (ObixHistoryModel)mgr.getModel();
      assertEquals(MgrTypeInfo.make(BObixHistoryImport.TYPE), learn.toTypes(temp)[0]);
      assertEquals("temp", row.getName());
      assertEquals("/obix/histories/station/temp/query", row.getCell(model.href).toString());
      // The history id column reads "/Server/temp", the client's name joined to the history's
      // name.
      assertEquals("/Server/temp", row.getCell(((ArchiveModel)model).idCol).toString());
      // A blank import has no href and so does not match temp, while an import with the histories
      // href matches that result.
      assertFalse(learn.isExisting(temp, new BObixHistoryImport()));
      assertTrue(learn.isExisting(histories, withHref("/obix/histories/")));

      // a server that does not answer: the job fails with why
      client.setAddress("http://127.0.0.1:1");
      BObixHistoryDiscoveryJob failed = (BObixHistoryDiscoveryJob)ext.submitHistoryDiscoveryJob().get();
      // Waits up to 10 s for the job to end before its state is read.
      failed.join(10000);
      assertEquals(BJobState.failed, failed.getJobState());
      assertTrue(failed.getFailureCause().contains("Connection refused"), failed.getFailureCause());
    }
    finally
    {
      l.getStation().stop();
      server.stop(0);
    }
  }

  private static BObixHistoryImport withHref(String href)
  {
    BObixHistoryImport i = new BObixHistoryImport();
    i.setHref(href);
    return i;
  }
}
