// Stand-in for the host's web toolkit: a GET the station makes to itself (a warm-up), with the request uri and query it is given.
package com.tridium.web.stub;

import java.net.URI;

import javax.baja.naming.OrdTarget;
import javax.baja.web.WebOp;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

public class StubWebOp
  extends WebOp
{
  public StubWebOp(OrdTarget target) { super(target); }

  public void setRequestUri(URI uri) { this.uri = uri; }

  /** The GET of the uri set: its path, query and parameters. */
  public HttpServletRequest getRequest()
  {
    return new HttpServletRequestWrapper(super.getRequest())
    {
      public String getRequestURI() { return uri == null ? super.getRequestURI() : uri.getPath(); }
      public String getQueryString() { return uri == null ? null : uri.getQuery(); }
      // Gives the raw text, not URL-decoded as the servlet API does.
      public String getParameter(String name)
      {
        if (uri == null || uri.getQuery() == null) return null;
        for (String p : uri.getQuery().split("&"))
          if (p.startsWith(name + "=")) return p.substring(name.length() + 1);
        return null;
      }
    };
  }

  public StubHttpServletResponse getResponse() { return response; }

  private URI uri;
  private final StubHttpServletResponse response = new StubHttpServletResponse();
}
