/*
 * Starts a loopback Jetty server whose filter marks every request secure and hands it the
 * certificate held in presented, then logs in through ClientCertAuthServlet. The station's user
 * service holds alice with a BClientCertAuthenticator bound to one generated certificate. A
 * request with that certificate ends at a test servlet on /j_security_check, which runs
 * BWebClientCertCallbackHandler and echoes its result. A request with another certificate is
 * redirected to the login page with a failure cookie.
 */
package com.tridium.clientCertAuth;

import static org.junit.jupiter.api.Assertions.*;

import com.tridium.clientCertAuth.web.BWebClientCertCallbackHandler;
import com.tridium.clientCertAuth.web.ClientCertAuthServlet;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.StringReader;
import java.math.BigInteger;
import java.net.CookieManager;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.cert.X509Certificate;
import java.util.Date;
import java.util.EnumSet;

import javax.baja.security.BX509Certificate;
import javax.baja.sys.BComponent;
import javax.baja.sys.BString;
import javax.baja.sys.Launcher;
import javax.baja.user.BUser;
import javax.security.auth.callback.Callback;
import javax.servlet.DispatcherType;
import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;
import javax.servlet.http.HttpServletResponse;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.FilterHolder;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * Certificate login on a loopback Jetty whose front presents a client certificate the way a TLS
 * connector does: the servlet finds the user, the callback handler completes the login.
 */
class ClientCertLoginTest
{
  @Test
  void theUsersCertificateLogsInAndAnotherIsRefused() throws Exception
  {
    // Each call generates a new key pair, so two certificates with the same subject still differ.
    X509Certificate alicesCert = certificate("CN=alice");
    Launcher l = new Launcher(new PrintStream(new ByteArrayOutputStream()));
    l.run(new StringReader("add /Services javax.baja.util.BFolder\n" +
      "add /Services/UserService javax.baja.user.BUserService\n" +
      "add /Services/UserService/alice javax.baja.user.BUser\n" +
      "add /Services/CertScheme com.tridium.clientCertAuth.BClientCertAuthScheme\nstart\n"));
    BUser alice = (BUser)((BComponent)((BComponent)l.getStation().get("Services")).get("UserService")).get("alice");
    // The authenticationSchemeName slot ties alice to the CertScheme component, and the
    // authenticator slot holds the one certificate she can log in with.
    alice.add("authenticationSchemeName", BString.make("CertScheme"));
    BClientCertAuthenticator authenticator = new BClientCertAuthenticator();
    authenticator.setCertificate(BX509Certificate.make(alicesCert));
    alice.add("authenticator", authenticator);

    // Read by the filter on Jetty's threads for each request; changing it switches the certificate
    // that later requests present.
    presented = alicesCert;
    // The cookie manager keeps cookies set during the redirects, so later requests in the chain
    // carry them.
    HttpClient browser = HttpClient.newBuilder().cookieHandler(new CookieManager())
      .followRedirects(HttpClient.Redirect.NORMAL).build();
    // Code 0, the user name and the certificate subject show that the handler found alice and that
    // the callback received her certificate.
    assertEquals("code=0 user=alice cert=CN=alice", get(browser, "/certLogin").body());

    // Same subject but a new key, so this certificate does not match the stored one and login must
    // fail.
    presented = certificate("CN=alice");
    // A default HttpClient does not follow redirects, so the 302 itself is returned.
    HttpResponse<String> refused = get(HttpClient.newHttpClient(), "/certLogin");
    assertEquals(302, refused.statusCode());
    assertEquals("/login?auth=fail", URI.create(refused.headers().firstValue("Location").get()).getRawPath() + "?auth=fail");
    // The failure cause travels in a cookie named niagara_failure_cause.
    assertTrue(refused.headers().allValues("Set-Cookie").stream().anyMatch(c -> c.startsWith("niagara_failure_cause=CLIENT_CERT_FAILURE")));
  }

  private HttpResponse<String> get(HttpClient client, String path) throws Exception
  {
    // The server starts on the first request, after the station and the presented certificate are
    // set up.
    if (server == null) start();
    return client.send(HttpRequest.newBuilder(URI.create(base + path)).build(), HttpResponse.BodyHandlers.ofString());
  }

  private void start() throws Exception
  {
    server = new Server();
    // No port is set, so the connector binds a free one, which is read back after start.
    ServerConnector connector = new ServerConnector(server);
    connector.setHost("127.0.0.1");
    server.addConnector(connector);
    ServletContextHandler ctx = new ServletContextHandler(ServletContextHandler.SESSIONS);
    ctx.addFilter(new FilterHolder(new Filter()
    {
      @Override public void init(javax.servlet.FilterConfig config) {}
      @Override public void destroy() {}
      @Override
      public void doFilter(ServletRequest req, ServletResponse resp, FilterChain chain) throws IOException, javax.servlet.ServletException
      {
        chain.doFilter(new HttpServletRequestWrapper((HttpServletRequest)req)
        {
          // Reporting the request as secure and supplying the standard
          // javax.servlet.request.X509Certificate attribute imitates a TLS connector with client
          // authentication. Every other attribute comes from the wrapped request.
          @Override public boolean isSecure() { return true; }
          @Override public Object getAttribute(String name)
          {
            return name.equals("javax.servlet.request.X509Certificate") ? new X509Certificate[] { presented } : super.getAttribute(name);
          }
        }, resp);
      }
    }), "/*", EnumSet.of(DispatcherType.REQUEST));
    ctx.addServlet(new ServletHolder(new ClientCertAuthServlet()), "/certLogin");
    ctx.addServlet(new ServletHolder(new HttpServlet()
    {
      @Override
      protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws IOException
      {
        BWebClientCertCallbackHandler handler = new BWebClientCertCallbackHandler();
        // handleRequest returns the code echoed in the body; handle then fills the
        // ClientCertCallback, whose authentication info carries the certificate.
        int code = handler.handleRequest(req, resp);
        ClientCertCallback callback = new ClientCertCallback();
        // doGet only declares IOException, so any exception from handle is wrapped in one.
        try { handler.handle(new Callback[] { callback }); }
        catch (Exception e) { throw new IOException(e); }
        resp.getWriter().print("code=" + code + " user=" + handler.getUsername() + " cert=" +
          callback.getAuthenticationInfo().getCertificate().getSubjectX500Principal().getName());
      }
    }), "/j_security_check");
    server.setHandler(ctx);
    server.start();
    base = "http://127.0.0.1:" + connector.getLocalPort();
  }

  private static X509Certificate certificate(String dn) throws Exception
  {
    KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
    g.initialize(2048);
    KeyPair kp = g.generateKeyPair();
    Date now = new Date();
    // Self-signed: subject and issuer are the same name and the certificate is signed with its own
    // private key. The serial is the current time in milliseconds, and validity runs one day
    // (86400000 ms) from now.
    return new JcaX509CertificateConverter().getCertificate(new JcaX509v3CertificateBuilder(new X500Name(dn),
      BigInteger.valueOf(now.getTime()), now, new Date(now.getTime() + 86400000L), new X500Name(dn), kp.getPublic())
      .build(new JcaContentSignerBuilder("SHA256withRSA").build(kp.getPrivate())));
  }

  @AfterEach
  void tearDown() throws Exception { if (server != null) server.stop(); }

  /**
   * Written by the test thread and read by Jetty's request threads, hence volatile.
   */
  private volatile X509Certificate presented;
  private Server server;
  private String base;
}
