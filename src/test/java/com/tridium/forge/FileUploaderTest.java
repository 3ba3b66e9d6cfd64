/*
 * Runs a loopback HTTP server that stands in for the upload service and the blob store, then
 * uploads a file through FileUploader. The request endpoint checks the bearer token and returns an
 * upload URL on the same server. Block uploads are checked against their CRC-64 header and stored
 * by block id, and the block list's Latest ids record the commit order. The test rebuilds the file
 * from the committed blocks, then repeats with a wrong password and expects only an error status.
 * A second test checks AzureCrc64 against the catalogued value.
 */
package com.tridium.forge;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.tridium.forge.azure.AzureCrc64;
import com.tridium.forge.fileuploadclient.FileConfig;
import com.tridium.forge.fileuploadclient.FileUploadStatus;
import com.tridium.forge.fileuploadclient.FileUploader;
import com.tridium.forge.javafileuploader.FileUploadHandler;

/** A file goes to a loopback blob service: upload URL request, a checked block, the block list. */
class FileUploaderTest
{
  @TempDir Path dir;

  @Test
  void fileIsUploadedAsCheckedBlocksAndCommitted() throws Exception
  {
    Map<String, byte[]> blocks = new HashMap<>();
    List<String> committed = new ArrayList<>();
    // Port 0 lets the system pick a free port, which is read back into base.
    HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    server.createContext("/api/fileupload/systems/guid-1/request", x -> {
      boolean ok = "Bearer jwt-1".equals(x.getRequestHeaders().getFirst("Authorization"));
      // A wrong token gets 401, which the second upload uses to reach the error path.
      reply(x, ok ? 200 : 401, "{\"FileUploadSasUrl\":\"" + base + "c/model.zip?sv=1&sig=s3cret\"}");
    });
    server.createContext("/c/model.zip", x -> {
      String q = x.getRequestURI().getQuery();
      byte[] body = x.getRequestBody().readAllBytes();
      if (q.startsWith("comp=block&"))
      {
        String crc = Base64.getEncoder().encodeToString(AzureCrc64.hash(body, body.length));
        if (!crc.equals(x.getRequestHeaders().getFirst("x-ms-content-crc64"))) { reply(x, 400, "crc"); return; }
        // The block id is the second query parameter, so the query must read
        // comp=block&blockid=...; the prefix is cut off to key the map.
        blocks.put(q.split("&")[1].substring("blockid=".length()), body);
      }
      else
      {
        for (String l : new String(body, StandardCharsets.UTF_8).split("\n"))
          if (l.startsWith("<Latest>")) committed.add(l.substring(8, l.indexOf("</")));
      }
      reply(x, 201, "");
    });
    server.start();
    try
    {
      Path file = dir.resolve("model.zip");
      byte[] data = new byte[20000];
      // A fixed seed gives the same 20000 bytes on every run.
      new java.util.Random(1).nextBytes(data);
      Files.write(file, data);
      FileConfig config = new FileConfig();
      config.setFileName(file.toString());
      config.setFileDisplayName("model.zip");
      List<FileUploadStatus> states = new CopyOnWriteArrayList<>();
      Logger log = Logger.getLogger("FileUploaderTest");
      FileUploader<FileConfig> uploader = new FileUploader<>(new FileUploadHandler(log), log,
        () -> (c, s) -> states.add(s));
      Map<String, String> details = new HashMap<>();
      details.put("path", base);
      details.put("password", "jwt-1");
      details.put("userName", "guid-1");
      // userName must end up in the request path, since the server answers only under
      // systems/guid-1. get waits up to 30 seconds for the upload to finish.
      uploader.uploadFileToConnection(config, details).get(30, TimeUnit.SECONDS);

      assertEquals(List.of(FileUploadStatus.FILE_UPLOAD_STARTED, FileUploadStatus.FILE_UPLOAD_COMPLETE), states);
      ByteArrayOutputStream joined = new ByteArrayOutputStream();
      for (String id : committed) joined.write(blocks.get(id));
      // Joining the blocks in commit order must give back the file, so a missing, repeated or
      // reordered id fails here.
      assertArrayEquals(data, joined.toByteArray());

      details.put("password", "wrong");
      states.clear();
      uploader.uploadFileToConnection(config, details).get(30, TimeUnit.SECONDS);
      assertEquals(List.of(FileUploadStatus.FILE_UPLOAD_ERROR), states);
    }
    finally
    {
      // Stopping in finally frees the port even when an assertion fails.
      server.stop(0);
    }
  }

  @Test
  void crc64IsTheBlobServicesCheck()
  {
    // the catalogued check value of this CRC-64 over "123456789", least significant byte first
    long check = 0xAE8B14860A799888L;
    byte[] le = new byte[8];
    for (int i = 0; i < 8; i++) le[i] = (byte)(check >>> (8 * i));
    // Only the first 9 of the 12 bytes are hashed, so the length argument, not the array size,
    // bounds the input.
    assertArrayEquals(le, AzureCrc64.hash("123456789xyz".getBytes(StandardCharsets.US_ASCII), 9));
  }

  private static void reply(HttpExchange x, int status, String body) throws IOException
  {
    byte[] b = body.getBytes(StandardCharsets.UTF_8);
    // With this server, length -1 sends no body, whereas 0 would start a chunked body of unknown
    // length.
    x.sendResponseHeaders(status, b.length == 0 ? -1 : b.length);
    try (OutputStream out = x.getResponseBody()) { out.write(b); }
  }
}
