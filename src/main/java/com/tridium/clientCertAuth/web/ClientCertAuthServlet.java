/*
 * Handles the start of a client certificate login: doGet requires TLS and takes the first
 * certificate of the request's chain. findUserFromCertificate matches that certificate to a user.
 * doGet then stores the authentication info under the session id and redirects to
 * /j_security_check, where the callback handler reads and removes it. Any failure sets a
 * failure-cause cookie and redirects to /login?auth=fail.
 */
package com.tridium.clientCertAuth.web;

import com.tridium.authn.LoginFailureCause;
import com.tridium.clientCertAuth.BClientCertAuthScheme;
import com.tridium.clientCertAuth.BClientCertAuthenticator;
import com.tridium.clientCertAuth.ClientCertAuthException;
import com.tridium.clientCertAuth.ClientCertAuthUtils;
import com.tridium.clientCertAuth.ClientCertAuthenticationInfo;
import com.tridium.crypto.core.cert.NX509Certificate;
import com.tridium.web.CookieUtil;
import com.tridium.web.session.NiagaraWebSession;
import com.tridium.web.session.WebSessionUtil;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.Base64;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.logging.Level;

import javax.baja.sys.BasicContext;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.user.BUser;
import javax.baja.user.BUserService;
import javax.baja.util.Lexicon;
import javax.baja.web.servlets.UnauthenticatedServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.bouncycastle.asn1.x500.RDN;
import org.bouncycastle.asn1.x500.style.BCStyle;
import org.bouncycastle.asn1.x500.style.IETFUtils;
import org.bouncycastle.asn1.x509.GeneralName;

public class ClientCertAuthServlet
  extends UnauthenticatedServlet
{

  @Override
  protected void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException
  {
    NiagaraWebSession session = null;

    try
    {
      Locale locale = request.getLocale();
      // Lexicon messages use the request's locale, or the system language when the request has
      // none.
      Context context = new BasicContext(null, locale != null ? locale.toLanguageTag() : Sys.getLanguage());

      if (!request.isSecure())
      {
        // Certificate-based authentication is disabled if TLS isn't in use.
        throw new ClientCertAuthException(Lexicon.make("clientCertAuth", context).get("clientCertAuth.exception.noTLS"));
      }

      X509Certificate[] certChain =
        (X509Certificate[]) request.getAttribute("javax.servlet.request.X509Certificate");
      if (certChain == null)
      {
        // A certificate was not supplied.
        throw new ClientCertAuthException(Lexicon.make("clientCertAuth", context).get("clientCertAuth.exception.noCert"));
      }
      // Element 0 is the client's own certificate; any following elements are its issuers.
      X509Certificate clientCertificate = certChain[0];
      String username = findUserFromCertificate(clientCertificate, context);

      // Passing true creates a session if the request has none, so there is always an id to key
      // the info by.
      session = WebSessionUtil.getSession(request, true);

      // Runs the factory under this code's own privileges rather than the caller's.
      final ClientCertAuthenticationInfo authenticationInfo =
        AccessController.doPrivileged((PrivilegedAction<ClientCertAuthenticationInfo>) () -> ClientCertAuthenticationInfo
          .make(username, clientCertificate));

      // Keyed by the session id, so the redirected request on the same session can find it.
      ClientCertAuthInfoHandler.addAuthenticationInfo(session.getId(), authenticationInfo);
      session.setAttribute("username", authenticationInfo.getUsername());

      response.sendRedirect("/j_security_check");
    }
    catch (ClientCertAuthException exception)
    {
      // The detailed message goes only to the log; the user message travels to the login page in a
      // Base64 UTF-8 cookie.
      ClientCertAuthUtils.log(Level.WARNING, exception.getDetailedErrorMessage(), exception);
      response.addCookie(CookieUtil.createCookie("niagara_failure_cause",
        LoginFailureCause.CLIENT_CERT_FAILURE.name(),
        -1));

      // Provide additional information to the login page.
      response.addCookie(CookieUtil.createCookie("niagara_failure_info",
        Base64.getEncoder().encodeToString(exception.getUserErrorMessage().getBytes(StandardCharsets.UTF_8)),
        -1));
      response.sendRedirect("/login?auth=fail");
    }
    catch (Exception e)
    {
      // Unexpected errors set only the cause cookie, with no user message.
      ClientCertAuthUtils.log(Level.WARNING, e.getMessage(), e);
      response.addCookie(CookieUtil.createCookie("niagara_failure_cause",
        LoginFailureCause.CLIENT_CERT_FAILURE.name(),
        -1));
      response.sendRedirect("/login?auth=fail");
    }
  }

  private static String findUserFromCertificate(X509Certificate clientCertificate, Context context)
    throws ClientCertAuthException
  {

    // A set, so a name found both as a CN and as an email SAN is tried once; its iteration order
    // is unspecified.
    Set<String> usernames = new HashSet<>();

    // Every CN in the subject becomes a candidate; a subject with two CN values gives two names.
    RDN[] rdns = NX509Certificate.make(clientCertificate).getSubjectDN().getRDNs(BCStyle.CN);

    for (RDN rdn : rdns)
    {
      usernames.add(IETFUtils.valueToString(rdn.getFirst().getValue()));
    }

    try
    {
      Collection<List<?>> sans = clientCertificate.getSubjectAlternativeNames();
      if (sans != null)
      {
        for (List<?> san : sans)
        {
          // Each SAN entry is a list whose element 0 is the Integer name type and element 1 the
          // value; only email (rfc822Name) values, which are strings, are kept.
          final int generalNameType = (Integer) san.get(0);
          if (generalNameType == GeneralName.rfc822Name)
          {
            usernames.add((String) san.get(1));
          }
        }
      }
    }
    catch (CertificateParsingException e)
    {
      // A SAN parsing failure is only logged, and matching goes on with the CN names.
      ClientCertAuthUtils.log(Level.WARNING, () ->
        {
          return Lexicon.make("clientCertAuth", context).getText("clientCertAuth.exception.parsingSAN");
        },
        e);
    }

    // Step 1: Look for a certificate subject+SAN name that maps to a client cert user with that username, AND
    // has the matching certificate assigned.
    BUserService userService = (BUserService) Sys.getService(BUserService.TYPE);
    for (String username : usernames)
    {
      BUser user = userService.getUser(username);

      // A name counts only when its user exists, uses the client cert scheme, and has exactly this
      // certificate assigned.
      if (user != null &&
        user.getAuthenticationScheme()instanceof BClientCertAuthScheme &&
        clientCertificate.equals(((BClientCertAuthenticator) user.getAuthenticator()).getCertificate()
          .getX509Certificate()))
      {
        return username;
      }
    }

    // Step 2: Look for any client cert user whose assigned certificate matches, regardless of the
    // cert subject+SAN names.
    for (BUser user : userService.getUsers())
    {
      if (user.getAuthenticationScheme()instanceof BClientCertAuthScheme &&
        clientCertificate.equals(((BClientCertAuthenticator)user.getAuthenticator()).getCertificate().getX509Certificate()))
      {
        return user.getUsername();
      }
    }

    // No user matched in either step: the user sees a generic invalid-certificate message, and the
    // certificate itself is logged only at FINE level.
    final Lexicon lex = Lexicon.make("clientCertAuth", context);
    final String userMessage = lex.getText("clientCertAuth.exception.invalidCert");
    final String detailMessage = lex.getText("clientCertAuth.servlet.exception.noUserFound");

    ClientCertAuthUtils.log(Level.FINE, () ->
    {
      return lex.getText("clientCertAuth.servlet.noUserFoundForCert", new Object[]{ clientCertificate.toString() });
    });

    throw new ClientCertAuthException(detailMessage, userMessage);
  }

}
