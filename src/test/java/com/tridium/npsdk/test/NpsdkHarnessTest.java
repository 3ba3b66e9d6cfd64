/*
 * Runs the daemon servlet test runner against a loopback HTTP server, and the platform provider
 * test runner against a temporary archive folder, then checks how many test methods failed. The
 * Daemon answers /check to anyone and guards /qnxsshd with an MD5 Digest check. It counts the
 * requests that pass and keeps the sshd port that an update query sets. Each runner's arguments go
 * through its static parseArguments before the runner is made and run.
 */
package com.tridium.npsdk.test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.tridium.npsdk.test.http.DigestDaemonAuthenticator;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class NpsdkHarnessTest
{
  /** A stand-in daemon on loopback: /check open to all, /qnxsshd behind an HTTP Digest challenge (RFC 7616, qop=auth, MD5). */
  static class Daemon
  {
    /**
     * sshdPort starts at 22 and changes only on a valid update query. authorized counts the
     * requests that passed the digest check.
     */
    int sshdPort = 22, authorized;
    final HttpServer server;

    Daemon() throws Exception
    {
      server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
      server.createContext("/check", x -> reply(x, 200, "<success statusCode='200'/>"));
      server.createContext("/qnxsshd", x -> {
        // Without valid digest credentials the reply is 401, with a challenge carrying the fixed
        // realm, the nonce and qop auth.
        if (!digestOk(x)) { x.getResponseHeaders().add("WWW-Authenticate", "Digest realm=\"npsdk\", nonce=\"" + NONCE + "\", qop=\"auth\""); reply(x, 401, ""); return; }
        authorized++;
        // The raw query is taken as text, so a missing query becomes "null" and does not match. A
        // query such as update=true&port=2222 sets the port.
        Matcher m = Pattern.compile("update=true&port=(.*)").matcher(String.valueOf(x.getRequestURI().getRawQuery()));
        if (m.matches())
        {
          // A non-numeric port answers 400 and leaves sshdPort unchanged.
          try { sshdPort = Integer.parseInt(m.group(1)); } catch (NumberFormatException e) { reply(x, 400, ""); return; }
        }
        // Every accepted request, with or without an update, gets the current port back.
        reply(x, 200, "<sshd port='" + sshdPort + "'/>");
      });
      server.start();
    }

    boolean digestOk(HttpExchange x)
    {
      String h = x.getRequestHeaders().getFirst("Authorization");
      if (h == null || !h.startsWith("Digest ")) return false;
      Map<String, String> f = new HashMap<>();
      // Splits the header into name=value pairs. A quoted value is taken without its quotes; an
      // unquoted one runs up to a comma or space.
      Matcher m = Pattern.compile("(\\w+)=(\"([^\"]*)\"|[^, ]*)").matcher(h);
      while (m.find()) f.put(m.group(1), m.group(3) != null ? m.group(3) : m.group(2));
      // The expected response is MD5 of HA1, nonce, nc, cnonce, auth and HA2. HA1 hashes the user,
      // realm and password, and HA2 hashes the method and uri.
      String expected = md5(md5(f.get("username") + ":npsdk:" + PASSWORD) + ":" + NONCE + ":" + f.get("nc") + ":" + f.get("cnonce") + ":auth:" + md5(x.getRequestMethod() + ":" + f.get("uri")));
      // The user must be admin and the uri field must equal the request URI, so a digest computed
      // for another path is refused.
      return "admin".equals(f.get("username")) && x.getRequestURI().toString().equals(f.get("uri")) && expected.equals(f.get("response"));
    }

    static void reply(HttpExchange x, int code, String body) throws java.io.IOException
    {
      byte[] b = body.getBytes(StandardCharsets.UTF_8);
      // An empty body is sent with length -1, meaning no body; any other body is sent with its
      // exact length.
      x.sendResponseHeaders(code, b.length == 0 ? -1 : b.length);
      if (b.length > 0) x.getResponseBody().write(b);
      x.close();
    }
  }

  static String md5(String s)
  {
    try
    {
      StringBuilder sb = new StringBuilder();
      // Lowercase hex with two digits per byte, the same form the digest fields use.
      for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", b));
      return sb.toString();
    }
    catch (Exception e) { throw new IllegalStateException(e); }
  }

  static final String PASSWORD = "s3cret", NONCE = "6d1f0a9c";

  static int runServletTests(Daemon d, String password)
  {
    NiagaraDaemonServletTestRunner.parseArguments(new String[] {
      "-host", d.server.getAddress().getHostString(), "-port", String.valueOf(d.server.getAddress().getPort()),
      "-user", "admin", "-password", password, "CheckServletTest,QnxSshdServletTest" });
    NiagaraDaemonServletTestRunner runner = new NiagaraDaemonServletTestRunner();
    runner.run();
    // Returns how many test methods failed in this run.
    return runner.totalMethodsFailed;
  }

  @Test
  void servletTestsAuthenticateByDigestAgainstLoopbackDaemon() throws Exception
  {
    DigestDaemonAuthenticator.digestWarningPrinted = true; // skip the warning's 10 s pause
    Daemon d = new Daemon();
    try
    {
      assertEquals(0, runServletTests(d, PASSWORD));
      assertTrue(d.authorized >= 8, "digest-authorized requests: " + d.authorized);
      // The servlet test changes the port and sets it back to 22.
      assertEquals(22, d.sshdPort, "the test sets the port back");

      d.authorized = 0;
      // With a wrong password only the sshd test fails, and no request passes the digest check.
      assertEquals(1, runServletTests(d, "wrong"), "a wrong password fails the sshd test, not the open check");
      assertEquals(0, d.authorized);
    }
    finally
    {
      d.server.stop(0);
    }
  }

  @Test
  void providerRunnerRunsAlarmHistoryTest(@TempDir Path dir) throws Exception
  {
    // Points the archive path at the empty temp folder. The property is cleared in finally, so
    // later tests see no override.
    System.setProperty("platform.altArchivePath", dir.toString());
    try
    {
      PlatformProviderAPITestRunner.parseArguments(new String[] { "AlarmHistoryTest" });
      PlatformProviderAPITestRunner runner = new PlatformProviderAPITestRunner();
      runner.run();
      assertEquals(0, runner.totalMethodsFailed);
      assertEquals(2, runner.totalMethods);
      // The run leaves nothing behind in the folder.
      assertTrue(dir.toFile().list().length == 0, "the probe file is removed");

      Files.writeString(dir.resolve("left"), "x");
      runner.run();
      assertEquals(1, runner.totalMethodsFailed, "a non-empty archive folder fails");
    }
    finally
    {
      System.clearProperty("platform.altArchivePath");
    }
  }
}
