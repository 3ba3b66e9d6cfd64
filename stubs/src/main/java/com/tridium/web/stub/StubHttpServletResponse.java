// Stand-in for the host's web toolkit: the response of a request the station makes to itself; its headers kept, its body written to a buffer.
package com.tridium.web.stub;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletResponseWrapper;

public class StubHttpServletResponse
  extends HttpServletResponseWrapper
{
  public StubHttpServletResponse()
  {
    super((HttpServletResponse)java.lang.reflect.Proxy.newProxyInstance(StubHttpServletResponse.class.getClassLoader(),
      new Class<?>[] { HttpServletResponse.class }, (p, m, a) ->
        m.getReturnType() == boolean.class ? Boolean.FALSE : m.getReturnType() == int.class ? Integer.valueOf(0) : null));
  }

  public void setHeader(String name, String value) { headers.put(name, value); }
  /**
   * Replaces an earlier value, unlike the servlet API's addHeader, which adds one more.
   */
  public void addHeader(String name, String value) { headers.put(name, value); }
  public String getHeader(String name) { return headers.get(name); }
  public void setContentType(String type) { headers.put("Content-Type", type); }
  public PrintWriter getWriter() { return writer; }

  /** What was written to the response. */
  public String getOutput() { writer.flush(); return body.toString(); }

  private final Map<String, String> headers = new LinkedHashMap<>();
  private final StringWriter body = new StringWriter();
  private final PrintWriter writer = new PrintWriter(body);
}
