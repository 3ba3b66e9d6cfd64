/*
 * Runs the station's string servlet behind an embedded Jetty server on a free loopback port. A
 * plain HttpServlet wraps each request, the response and the test's user into a WebOp. It passes
 * POST to doPost and every other method to doGet. Tests change the servlet's settings and the
 * user's permissions, post bodies with the JDK HttpClient, and read the code, body and servlet
 * status that come back.
 */
package com.tridium.httpClient.servlet;

import static org.junit.jupiter.api.Assertions.*;

import com.tridium.httpClient.conditions.BBodyContains;
import com.tridium.httpClient.servlet.response.BConditionalResponse;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import javax.baja.security.BPermissions;
import javax.baja.status.BStatus;
import javax.baja.sys.Launcher;
import javax.baja.user.BUser;
import javax.baja.web.WebOp;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The inbound servlet behind a Jetty server on loopback, as the station's web server hands it requests. */
class BStringServletTest
{
  @BeforeEach
  void setUp() throws Exception
  {
    Launcher l = new Launcher(new PrintStream(new ByteArrayOutputStream()));
    l.run(new StringReader("add /In com.tridium.httpClient.servlet.BStringServlet\nstart\n"));
    servlet = (BStringServlet)l.getStation().get("In");
    user = new BUser();
    server = new Server();
    // The connector sets no port, so it binds a free one, which is read from getLocalPort once the
    // server has started.
    ServerConnector connector = new ServerConnector(server);
    connector.setHost("127.0.0.1");
    server.addConnector(connector);
    ServletContextHandler ctx = new ServletContextHandler();
    ctx.addServlet(new ServletHolder(new HttpServlet()
    {
      @Override
      protected void service(HttpServletRequest req, HttpServletResponse resp)
      {
        try
        {
          WebOp op = new WebOp(req, resp, user);
          // The user field is read on every request, so permissions a test sets before posting
          // apply to that request.
          if (req.getMethod().equals("POST")) servlet.doPost(op); else servlet.doGet(op);
        }
        catch (Exception e) { throw new IllegalStateException(e); }
      }
    }), "/*");
    server.setHandler(ctx);
    server.start();
    base = "http://127.0.0.1:" + connector.getLocalPort() + "/stringServlet";
  }

  @AfterEach
  void tearDown() throws Exception { server.stop(); }

  @Test
  void postIsKeptAndAnsweredWithTheMatchingResponse() throws Exception
  {
    servlet.setRequireSecure(false);
    // Operator read and write permissions let the post through.
    user.set("permissions", BPermissions.make(BPermissions.OPERATOR_READ | BPermissions.OPERATOR_WRITE));
    servlet.getResponseBody().getDefaultResponse().setData("thanks");
    BConditionalResponse alarm = new BConditionalResponse();
    // The condition matches any request body containing "alarm". A match picks this response with
    // code 202 and a JSON body.
    BBodyContains cond = new BBodyContains();
    cond.setContains("alarm");
    alarm.getConditions().add("body", cond);
    alarm.getResponse().setResponseCode(202);
    alarm.getResponse().setData("{\"ack\":true}");
    servlet.getResponseBody().add("onAlarm", alarm);

    // "temp=21" matches no condition, so the default response answers with 200 and "thanks". The
    // body is kept as the servlet's out value.
    HttpResponse<String> plain = post("temp=21");
    assertEquals(200, plain.statusCode());
    assertEquals("thanks", plain.body());
    assertEquals("temp=21", servlet.getOut());

    // "alarm high" contains "alarm", so the conditional response answers.
    HttpResponse<String> matched = post("alarm high");
    assertEquals(202, matched.statusCode());
    assertEquals("{\"ack\":true}", matched.body());
    assertTrue(matched.headers().firstValue("Content-Type").orElse("").startsWith("application/json"));
    assertEquals(BStatus.ok, servlet.getStatus());
  }

  @Test
  void insecureOrUnpermittedRequestsAreRefused() throws Exception
  {
    assertEquals(400, post("x").statusCode()); // a secure connection is required by default
    // A refused request also puts the servlet into fault.
    assertEquals(BStatus.fault, servlet.getStatus());

    servlet.setRequireSecure(false);
    assertEquals(401, post("x").statusCode()); // no write permission
    // The refused body is not kept, so out is still empty.
    assertEquals("", servlet.getOut());
  }

  private HttpResponse<String> post(String body) throws Exception
  {
    // A new JDK HttpClient is built for each post, and the body is sent as a string with POST.
    return HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(base))
      .POST(HttpRequest.BodyPublishers.ofString(body)).build(), HttpResponse.BodyHandlers.ofString());
  }

  private Server server;
  /**
   * Each setUp gets a new servlet from a fresh station, plus a new user and server.
   */
  private BStringServlet servlet;
  private BUser user;
  private String base;
}
