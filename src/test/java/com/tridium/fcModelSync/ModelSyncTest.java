/*
 * Starts a station from the head of an example station script and drives the model sync service's
 * jobs. One test extracts the site model to a JSON-LD file and checks the records in its graph.
 * Another stands up a local HTTP server as the cloud upload endpoint, with a connector impl
 * pointing at it, and checks the order of requests and the zip entries uploaded. Further tests
 * cover device discovery, matching a discovered BACnet object to its proxy point, and the cloud
 * commands that set the model id and status.
 */
package com.tridium.fcModelSync;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.baja.bacnet.BBacnetDevice;
import javax.baja.bacnet.datatypes.BBacnetObjectIdentifier;
import javax.baja.control.BControlPoint;
import javax.baja.job.BJobService;
import javax.baja.naming.BOrd;
import javax.baja.job.BJobState;
import javax.baja.sys.BString;
import javax.baja.sys.Launcher;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import com.sun.net.httpserver.HttpServer;
import com.tridium.bacnet.job.BDiscoveryPoint;
import com.tridium.cloud.client.BCloudConnector;
import com.tridium.cloud.client.iothub.BAbstractIotHubConnectorImpl;
import com.tridium.fcModelSync.command.BUpdateModelIdCommand;
import com.tridium.fcModelSync.command.BUpdateModelSyncStatusCommand;
import com.tridium.fcModelSync.job.BModelSyncJob;
import com.tridium.fcModelSync.service.BModelSyncService;
import com.tridium.fcModelSyncBacnet.BBacnetModelDiscoverer;
import com.tridium.json.JSONArray;
import com.tridium.json.JSONObject;

/** Model sync: the site model extracted as JSON-LD, zipped and uploaded to the cloud's file upload service. */
class ModelSyncTest
{
  /** Stands behind the connector's licence: the connection info a licensed connector would hold. */
  public static class BLoopbackConnectorImpl extends BAbstractIotHubConnectorImpl
  {
    /**
     * The same map is returned for any id; the upload test fills in hostName, id and token before
     * installing the impl.
     */
    Map<String, String> info = new HashMap<>();
    protected String getConnectionString() { return ""; }
    public Map<String, String> getConnectionInfo(String id) { return info; }
    /**
     * Connect, register, disconnect and ping are empty, so this impl makes no network calls of its
     * own.
     */
    protected void doConnect() {}
    protected void registerDevice() {}
    protected void doDisconnect() {}
    protected void doPing() {}
    public Type getType() { return TYPE; }
    public static final Type TYPE = Sys.loadType(BLoopbackConnectorImpl.class);
  }

  Path home;
  HttpServer server;

  Launcher station() throws Exception
  {
    // Every call makes a new temporary home, so each test writes its JSON-LD and zip files into
    // its own directory.
    home = Files.createTempDirectory("modelSync");
    System.setProperty("station.home", home.toString());
    Launcher l = new Launcher(new PrintStream(new ByteArrayOutputStream(), true, "UTF-8"));
    // The example is read from a path relative to the working directory, so the test has to run
    // from the project root.
    String script = new String(Files.readAllBytes(Path.of("examples/tags-model-sync.station")), StandardCharsets.UTF_8);
    // the example up to its start: the dictionary, the site, the cloud device and the services
    l.run(new StringReader(script.substring(0, script.indexOf("\nstart\n")) + "\nstart\n"));
    return l;
  }

  @AfterEach
  void stop()
  {
    if (server != null) server.stop(0);
    System.clearProperty("station.home");
  }

  @Test
  void extractJobWritesTheSiteGraphFromItsRelations() throws Exception
  {
    station();
    BModelSyncService service = (BModelSyncService)Sys.getService(BModelSyncService.TYPE);
    service.getModelExtractor().extractModel(BString.make("Plant"));
    BJobService jobs = (BJobService)Sys.getService(BJobService.TYPE);
    // join waits up to ten seconds and returns true only if the job finished in that time; the
    // extract job is the first one in the job service.
    assertTrue(jobs.getJobs()[0].join(10000));
    // On failure the message carries the job's failure cause and its log lines, which is where an
    // extraction error shows.
    assertEquals(BJobState.success, jobs.getJobs()[0].getJobState(), jobs.getJobs()[0].getFailureCause() + " " + jobs.getJobs()[0].log().getLines());

    JSONObject model = new JSONObject(Files.readString(home.resolve("Plant.jsonld")));
    JSONArray records = model.getJSONArray("@graph").getJSONArray(0);
    Map<String, JSONObject> byLabel = new HashMap<>();
    // Records are keyed by label; a record without one is stored under ontology, where the test
    // expects the owl:Ontology header.
    for (int i = 0; i < records.length(); i++) byLabel.put(records.getJSONObject(i).optString("label", "ontology"), records.getJSONObject(i));
    assertEquals("SiteContext:slot$3a$2fSite$2fAhu1", byLabel.get("Ahu1").getString("@id"));
    assertTrue(byLabel.get("Site").getJSONArray("equipRef").toList().contains("SiteContext:slot$3a$2fSite$2fAhu2"));
    assertEquals("owl:Ontology", byLabel.get("ontology").getString("@type"));
    assertFalse(byLabel.containsKey("Spare"));
    assertTrue(model.getJSONArray("@context").getJSONObject(1).getString("SiteContext").endsWith("/models/sites/Plant/1.0#"));
  }

  @Test
  void syncJobUploadsTheZippedModelAndContext() throws Exception
  {
    station();
    List<String> requests = new ArrayList<>();
    ByteArrayOutputStream blob = new ByteArrayOutputStream();
    // Binding port zero lets the system choose a free port, which is read back on the next line
    // and used in every URL the test hands out.
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    int port = server.getAddress().getPort();
    server.createContext("/", x -> {
      byte[] body = x.getRequestBody().readAllBytes();
      String q = x.getRequestURI().getQuery();
      // Only the method, the path and the first query parameter are recorded. The list is locked
      // because the handler runs on server threads while the test may read it.
      synchronized (requests) { requests.add(x.getRequestMethod() + " " + x.getRequestURI().getPath() + (q == null ? "" : "?" + q.replaceAll("&.*", ""))); }
      byte[] reply = "{}".getBytes(StandardCharsets.UTF_8);
      // A POST asks for an upload URL. Its body must name the zip file, and the reply points back
      // at this same server, so the block uploads arrive here too.
      if (x.getRequestMethod().equals("POST"))
      {
        assertTrue(new String(body, StandardCharsets.UTF_8).contains("Plant_CD_Model.zip"));
        reply = ("{\"FileUploadSasUrl\":\"http://127.0.0.1:" + port + "/blob/model.zip?sig=s\"}").getBytes(StandardCharsets.UTF_8);
      }
      else if (x.getRequestURI().getQuery().contains("comp=block&")) blob.write(body);
      x.getResponseHeaders().add("Content-Type", "application/json");
      x.sendResponseHeaders(x.getRequestMethod().equals("POST") ? 200 : 201, reply.length);
      x.getResponseBody().write(reply);
      x.close();
    });
    server.start();

    BCloudConnector connector = new BCloudConnector();
    BLoopbackConnectorImpl impl = new BLoopbackConnectorImpl();
    impl.info.put("hostName", "http://127.0.0.1:" + port + "/");
    impl.info.put("id", "sys1");
    impl.info.put("token", "jwt");
    connector.setConnectorImpl(impl);
    // The connector goes into the running station's Services before the job starts; without an
    // active connector, syncModel fails, as the last test shows.
    Sys.getStation().get("Services").asComponent().add("CloudConnector", connector);

    BModelSyncService service = (BModelSyncService)Sys.getService(BModelSyncService.TYPE);
    BModelSyncJob job = new BModelSyncJob(service);
    job.submit(null);
    assertTrue(job.join(10000));
    assertEquals(BJobState.success, job.getJobState(), job.getFailureCause());
    assertEquals("MODEL UPLOADED WAITING FOR UPDATES..", service.getModelSyncStatus());

    File zip = home.resolve("Plant_CD_Model.zip").toFile();
    for (int i = 0; i < 100 && zip.exists(); i++) Thread.sleep(100);   // the uploader deletes it when done
    assertFalse(zip.exists());
    // The first request asks for an upload URL for system sys1, the id set in the connector info,
    // and the last one commits the block list, so every block upload falls between them.
    assertEquals("POST /api/fileupload/systems/sys1/request", requests.get(0));
    assertEquals("PUT /blob/model.zip?comp=blocklist", requests.get(requests.size() - 1));
    List<String> entries = new ArrayList<>();
    try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(blob.toByteArray())))
    {
      for (ZipEntry e; (e = in.getNextEntry()) != null; ) entries.add(e.getName());
    }
    assertEquals(List.of("Plant.jsonld", "Plant_context.json"), entries);
  }

  @Test
  void discoveryJobSkipsDevicesWithoutADiscoverer() throws Exception
  {
    station();
    ((BModelSyncService)Sys.getService(BModelSyncService.TYPE)).discoverModelInfo();
    javax.baja.job.BJob job = ((BJobService)Sys.getService(BJobService.TYPE)).getJobs()[0];
    assertTrue(job.join(10000));
    assertEquals(BJobState.success, job.getJobState());
    List<String> lines = job.log().getLines();
    assertTrue(lines.contains("message: No model discoverer found for device Sentience [Cloud Sentience Device]; skipping model discovery"), lines.toString());
    // the BACnet device's discoverer runs its point discovery, which finds no BACnet link here
    assertTrue(lines.containsAll(List.of("message: Discovering BACnet model information for Vav1",
      "message: Point discovery job complete; point count: 0", "success: Model Discovery completed for Vav1")), lines.toString());
    // The second job in the service ends failed, even though the model discovery job reported
    // success above.
    assertEquals(BJobState.failed, ((BJobService)Sys.getService(BJobService.TYPE)).getJobs()[1].getJobState());
  }

  @Test
  void bacnetDiscovererDescribesTheProxyOfTheSameObjectPropertyAndIndex() throws Exception
  {
    station();
    BBacnetDevice vav = (BBacnetDevice)BOrd.make("station:|slot:/Drivers/Vav1").get();
    BBacnetModelDiscoverer d = new BBacnetModelDiscoverer();
    BDiscoveryPoint found = new BDiscoveryPoint();
    found.setObjectId(BBacnetObjectIdentifier.make(2, 1));
    found.setDescription("Supply air temp");
    BControlPoint sat = d.getProxyPoint(found, vav);
    assertEquals("Sat", sat.getName());
    d.addDescriptionToProxyExt(sat, found);
    found.setDescription("");
    d.addDescriptionToProxyExt(sat, found);   // blank: kept
    assertEquals("Supply air temp", sat.getProxyExt().get("description").toString());
    // Once an array index is set, the proxy no longer matches, so getProxyPoint finds nothing.
    found.setPropertyArrayIndex(3);
    assertNull(d.getProxyPoint(found, vav));
  }

  @Test
  void cloudCommandsSetModelIdAndStatusAndSyncNeedsAnActiveConnector() throws Exception
  {
    station();
    BModelSyncService service = (BModelSyncService)Sys.getService(BModelSyncService.TYPE);
    Map<String, Object> result = new HashMap<>();
    // commandParams is itself a JSON string, so its quotes are escaped twice: once for the Java
    // literal and once for the outer JSON.
    new BUpdateModelIdCommand().doRun(new JSONObject("{\"commandParams\":\"{\\\"modelid\\\":\\\"m-7\\\"}\"}"), result, null);
    new BUpdateModelSyncStatusCommand().doRun(new JSONObject("{\"commandParams\":\"{\\\"status\\\":\\\"SYNCED\\\"}\"}"), result, null);
    assertEquals("m-7", service.getModelId());
    assertEquals("SYNCED", service.getModelSyncStatus());
    assertTrue(result.isEmpty());

    new BUpdateModelIdCommand().doRun(new JSONObject("{\"commandParams\":\"not json\"}"), result, null);
    // Params that do not parse as JSON put errorCode 1 into the result map instead of throwing.
    assertEquals(1, result.get("errorCode"));

    // No cloud connector was added in this test, so syncModel throws at once.
    Exception e = assertThrows(RuntimeException.class, service::syncModel);
    assertEquals("Cloud connector not active.", e.getMessage());
  }
}
