package com.tridium.httpClient.servlet;

import com.tridium.httpClient.datatypes.exception.HttpCommException;
import com.tridium.httpClient.servlet.response.BResponse;
import com.tridium.httpClient.servlet.response.BResponseFolder;
import com.tridium.httpClient.util.HttpClientRegister;
import com.tridium.httpClient.util.HttpClientUtils;
import com.tridium.httpClient.util.InputStreamUtil;
import com.tridium.session.NiagaraSuperSession;
import com.tridium.session.SessionManager;
import com.tridium.util.EngineCycleUtil;
import com.tridium.util.IPrefixLoggable;
import com.tridium.util.PrefixLogUtil;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraTopic;
import javax.baja.nre.annotations.NiagaraTopics;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.report.BReport;
import javax.baja.security.BPermissions;
import javax.baja.session.CsrfException;
import javax.baja.status.BStatus;
import javax.baja.sys.Action;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BFacets;
import javax.baja.sys.BIcon;
import javax.baja.sys.BRelTime;
import javax.baja.sys.BString;
import javax.baja.sys.LocalizableException;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Topic;
import javax.baja.sys.Type;
import javax.baja.units.UnitDatabase;
import javax.baja.user.BUser;
import javax.baja.util.Lexicon;
import javax.baja.web.BWebServlet;
import javax.baja.web.CsrfUtil;
import javax.baja.web.WebOp;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.owasp.encoder.Encode;

/**
 * A simple StringServlet implementation of an {@link BWebServlet}. It stores
 * the body of incoming requests as a string, fires topics for each request
 * and replies with a matching configured response.
 */
@NiagaraType
@NiagaraProperties({
  @NiagaraProperty(
    name  = "out",
    type  = "String",
    defaultValue = "BString.DEFAULT",
    facets = @Facet(name = "BFacets.MULTI_LINE", value = "BBoolean.TRUE"),
    flags = 73
  ),
  @NiagaraProperty(
    name  = "lastReceived",
    type  = "BAbsTime",
    defaultValue = "BAbsTime.DEFAULT",
    flags = 1
  ),
  @NiagaraProperty(
    name = "servletName",
    type = "String",
    defaultValue = "stringServlet",
    override = true),
  @NiagaraProperty(
    name    = "requireSecure",
    type    = "boolean",
    defaultValue = "true",
    flags   = 260
  ),
  @NiagaraProperty(
    name    = "csrfProtection",
    type    = "boolean",
    defaultValue = "false",
    facets  = @Facet(name = "BFacets.SECURITY", value = "BBoolean.TRUE"),
    flags   = 256
  ),
  @NiagaraProperty(
    name  = "clearBetweenDuplicateRequests",
    type  = "boolean",
    defaultValue = "false"
  ),
  @NiagaraProperty(
    name  = "maximumRequestBodySize",
    type  = "long",
    defaultValue = "10",
    facets = {
      @Facet(name = "BFacets.UNITS", value = "UnitDatabase.getUnit(\"megabyte\")"),
      @Facet(name = "BFacets.MIN", value = "1"),
      @Facet(name = "BFacets.MAX", value = "10")
    },
    flags = 4
  ),
  @NiagaraProperty(
    name  = "responseBody",
    type  = "BResponseFolder",
    defaultValue = "new BResponseFolder()"
  ),
  @NiagaraProperty(
    name  = "reportName",
    type  = "String",
    defaultValue = "postBodyContent"
  ),
  @NiagaraProperty(
    name  = "reportFileExt",
    type  = "String",
    defaultValue = "txt"
  )
})
@NiagaraAction(
  name = "reset"
)
@NiagaraTopics({
  @NiagaraTopic(
    name = "receivedRequest",
    eventType = "BReceivedRequest",
    flags = 8
  ),
  @NiagaraTopic(
    name = "report",
    eventType = "BReport",
    flags = 8
  )
})
public class BStringServlet
  extends BWebServlet
  implements IPrefixLoggable
{
  @Generated
  public static final Property out = newProperty(73, BString.DEFAULT, BFacets.make("multiLine", BBoolean.TRUE));

  @Generated
  public String getOut()
  {
    return getString(out);
  }

  @Generated
  public void setOut(String v)
  {
    setString(out, v, null);
  }

  @Generated
  public static final Property lastReceived = newProperty(1, BAbsTime.DEFAULT, null);

  @Generated
  public BAbsTime getLastReceived()
  {
    return (BAbsTime) get(lastReceived);
  }

  @Generated
  public void setLastReceived(BAbsTime v)
  {
    set(lastReceived, v, null);
  }

  @Generated
  public static final Property servletName = newProperty(0, "stringServlet", null);

  @Generated
  public static final Property requireSecure = newProperty(260, true, null);

  @Generated
  public boolean getRequireSecure()
  {
    return getBoolean(requireSecure);
  }

  @Generated
  public void setRequireSecure(boolean v)
  {
    setBoolean(requireSecure, v, null);
  }

  @Generated
  public static final Property csrfProtection = newProperty(256, false, BFacets.make("security", BBoolean.TRUE));

  @Generated
  public boolean getCsrfProtection()
  {
    return getBoolean(csrfProtection);
  }

  @Generated
  public void setCsrfProtection(boolean v)
  {
    setBoolean(csrfProtection, v, null);
  }

  @Generated
  public static final Property clearBetweenDuplicateRequests = newProperty(0, false, null);

  @Generated
  public boolean getClearBetweenDuplicateRequests()
  {
    return getBoolean(clearBetweenDuplicateRequests);
  }

  @Generated
  public void setClearBetweenDuplicateRequests(boolean v)
  {
    setBoolean(clearBetweenDuplicateRequests, v, null);
  }

  @Generated
  public static final Property maximumRequestBodySize = newProperty(4, 10,
    BFacets.make(BFacets.make(BFacets.make("units", UnitDatabase.getUnit("megabyte")), BFacets.make("min", 1)),
      BFacets.make("max", 10)));

  @Generated
  public long getMaximumRequestBodySize()
  {
    return getLong(maximumRequestBodySize);
  }

  @Generated
  public void setMaximumRequestBodySize(long v)
  {
    setLong(maximumRequestBodySize, v, null);
  }

  @Generated
  public static final Property responseBody = newProperty(0, new BResponseFolder(), null);

  @Generated
  public BResponseFolder getResponseBody()
  {
    return (BResponseFolder) get(responseBody);
  }

  @Generated
  public void setResponseBody(BResponseFolder v)
  {
    set(responseBody, v, null);
  }

  @Generated
  public static final Property reportName = newProperty(0, "postBodyContent", null);

  @Generated
  public String getReportName()
  {
    return getString(reportName);
  }

  @Generated
  public void setReportName(String v)
  {
    setString(reportName, v, null);
  }

  @Generated
  public static final Property reportFileExt = newProperty(0, "txt", null);

  @Generated
  public String getReportFileExt()
  {
    return getString(reportFileExt);
  }

  @Generated
  public void setReportFileExt(String v)
  {
    setString(reportFileExt, v, null);
  }

  @Generated
  public static final Action reset = newAction(0, null);

  @Generated
  public void reset()
  {
    invoke(reset, null, null);
  }

  @Generated
  public static final Topic receivedRequest = newTopic(8, null);

  @Generated
  public void fireReceivedRequest(BReceivedRequest event)
  {
    fire(receivedRequest, event, null);
  }

  @Generated
  public static final Topic report = newTopic(8, null);

  @Generated
  public void fireReport(BReport event)
  {
    fire(report, event, null);
  }

  @Generated
  public Type getType()
  {
    return TYPE;
  }

  @Generated
  public static final Type TYPE = Sys.loadType(BStringServlet.class);

  private static final String SECURE_CONN_REQUIRED = HttpClientUtils.LEX.getText("servlet.secure");

  private static final long   MB_BYTES      = 1024*1024;

  static final Logger log = HttpClientUtils.child("servlet");

  /** Registers the servlet on framework call 11 and unregisters it on call 12 */
  @Override
  public Object fw(int id, Object a, Object b, Object c, Object d)
  {
    if (id == 11)
      HttpClientRegister.registerServlet(this);
    else if (id == 12)
      HttpClientRegister.unregisterServlet(this);
    return super.fw(id, a, b, c, d);
  }

  @Override
  public void doPost(WebOp op)
    throws IOException
  {
    handleRequest(op, true);
  }

  @Override
  public void doGet(WebOp op)
    throws IOException
  {
    handleRequest(op, false);
  }

  public void doReset()
  {
    setOut("");
    setLastReceived(BAbsTime.DEFAULT);
    clearFault();
  }

  /**
   * Check if the servlet is disabled or, when a secure connection is
   * required, if this request does not have a secure connection.
   * @param op webop to be checked
   * @throws HttpCommException if the request fails the check
   */
  private void sanityCheck(WebOp op)
    throws HttpCommException
  {
    if(isDisabled())
    {
      throw new HttpCommException("Received request for disabled StringServlet", 503);
    }

    if(getRequireSecure() && !op.getRequest().isSecure())
    {
      throw new HttpCommException(SECURE_CONN_REQUIRED, 400);
    }
  }

  /**
   * Handles incoming request and writes the matching response to the client.
   * @param op servlet operation
   * @param post true, if post request, false, otherwise
   * @throws IOException if stream handling or servlet writing fails
   */
  private void handleRequest(WebOp op, boolean post)
    throws IOException
  {
    try
    {
      sanityCheck(op);
      final HttpServletRequest req = op.getRequest();
      final HttpServletResponse resp = op.getResponse();

      if(getCsrfProtection() && !csrfCheck(req, resp, post))
      {
        return;
      }

      final BUser user = op.getUser();
      final BPermissions permissions = user.getPermissionsFor(this);

      // write permission required
      if( !permissions.has(2) )
      {
        // Not authorized: Send error status back to client
        resp.sendError(HttpServletResponse.SC_UNAUTHORIZED); // 401
        setFaultCause( HttpClientUtils.LEX.getText("postForbidden") + " " + op.getUser() );
        throw new LocalizableException(Lexicon.make(TYPE.getModule().getModuleName(), op), "postForbidden");
      }
      String body = "";

      if(post)
      {
        body = InputStreamUtil
          .streamToBoundedString(req.getInputStream(), (getMaximumRequestBodySize()*MB_BYTES));
        if(!body.isEmpty())
        {
          // Encode content to prevent printing unwanted/malicious chars
          String safeBody = Encode.forJava(body);
          PrefixLogUtil.logWithPrefix(log, Level.FINE, ()->String.format("%1.20s", safeBody), this);
        }
      }

      update(body);

      BReceivedRequest receivedRequest = new BReceivedRequest(req, body);

      fireTopics(receivedRequest, determineMime(body.getBytes(StandardCharsets.UTF_8)));

      BResponse responseBody = getResponseBody().matchResponse(receivedRequest);

      writeResponse(resp, responseBody);

      clearFault();
    }
    catch (HttpCommException e)
    {
      if(e.getCause() != null)
      {
        PrefixLogUtil.logWithPrefix(log, Level.SEVERE, "Failed to handle servlet request", e, this);
      }
      fault(e.getMessage());
      int responseCode = e.getResponseCode() > 0 ? e.getResponseCode(): 500;
      op.getResponse().sendError(responseCode);
    }
    catch (Throwable t)
    {
      PrefixLogUtil.logWithPrefix(log, Level.SEVERE, "Failed to handle incoming request", t, this);
      fault(t.getMessage());
      op.getResponse().sendError(500);
    }
  }

  private static boolean csrfCheck(HttpServletRequest req, HttpServletResponse resp, boolean post)
    throws IOException
  {
    boolean proceed = true;
    try
    {
      // check if a GET request is actually a request for a CSRF token
      if(!post && Boolean.parseBoolean(req.getHeader("x-niagara-csrfToken")))
      {
        proceed = false; // done - return regardless of what happens here
        NiagaraSuperSession niagaraSuperSession = SessionManager.getCurrentNiagaraSuperSession();
        if (niagaraSuperSession != null)
        {
          // Return token via header and a 200 response without any content
          String csrfToken = niagaraSuperSession.getCsrfToken();
          resp.setHeader("x-niagara-csrfToken", csrfToken);
          resp.setStatus(HttpServletResponse.SC_OK); // 200
        }
        else
        {
          resp.sendError(HttpServletResponse.SC_FORBIDDEN, "No valid session"); // 403
        }
      }
      else
      {
        // verify the CSRF token, which will throw an exception on invalid
        CsrfUtil.verifyCsrfToken(req);
      }
    }
    catch (CsrfException e)
    {
      resp.sendError(HttpServletResponse.SC_FORBIDDEN, "Invalid CSRF token");
      proceed = false;
    }
    return proceed;
  }

  /**
   * Updates output property and lastReceived property
   * @param body body of the incoming request
   */
  private void update(String body)
  {
    if(getOut().equals(body) && getClearBetweenDuplicateRequests())
    {
      //Sets output to empty string so the repeated value shows up as a change
      setOut("");
      //Give the engine time to process the cleared value before setting the new one
      EngineCycleUtil.waitForEngineCycles(2, BRelTime.makeSeconds(5));
    }
    setOut(body);
    setLastReceived(BAbsTime.now());
  }

  private void fireTopics(BReceivedRequest receivedRequest, String mime)
  {
    fireReceivedRequest(receivedRequest);
    fireReportTopic(receivedRequest.getBody(), mime);
  }

  private static void writeResponse(HttpServletResponse servletResponse, BResponse response)
    throws IOException
  {
    servletResponse.setStatus(response.getResponseCode());
    final String responseBody = response.getData();
    if(!responseBody.isEmpty())
    {
      String mime = HttpClientUtils.deriveTextContentType(new ByteArrayInputStream(responseBody.getBytes(StandardCharsets.UTF_8)));
      servletResponse.setContentType(mime);
    }
    servletResponse.setCharacterEncoding(StandardCharsets.UTF_8.name());
    servletResponse.setContentLength(responseBody.getBytes(StandardCharsets.UTF_8).length);
    PrintWriter out = servletResponse.getWriter();
    out.print(responseBody);
    out.flush();
  }

  /**
   * Fires a report topic
   * @param body contents of report
   * @param mime type of body
   */
  protected void fireReportTopic(String body, String mime)
  {
    String reportName = String.format("%s-%s.%s", getReportName(), System.currentTimeMillis(), getReportFileExt());
    fireReport(new BReport(reportName, reportName, mime, body.getBytes(StandardCharsets.UTF_8)));
  }

  private String determineMime(byte[] bytes)
  {
    String mime = "text/plain";
    try
    {
      mime = HttpClientUtils.deriveTextContentType(new ByteArrayInputStream(bytes));
    }
    catch(IOException e)
    {
      PrefixLogUtil.logWithPrefix(log, Level.FINE, ()->"Failed to determine mime type: " + e.getMessage(), this);
    }
    return mime;
  }


  /**
   * Faults this servlet and sets its faultCause
   * @param faultCause fault message
   */
  private void fault(String faultCause)
  {
    setStatus(BStatus.fault);
    setFaultCause(faultCause);
  }

  /**
   * Clears any fault on this servlet and resets status to ok
   */
  private void clearFault()
  {
    setStatus(BStatus.ok);
    setFaultCause("");
  }

  /**
   * Identifier used as prefix in log messages
   */
  @Override
  public String identifierForLogs()
  {
    return "StringServlet-"+getName();
  }

  @Override
  public BIcon getIcon() {
    return HttpClientUtils.HTTP_IMPORT_ICON;
  }
}
