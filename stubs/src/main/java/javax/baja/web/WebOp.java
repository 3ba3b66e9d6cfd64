// Stand-in for the host framework's web operation: one servlet request with its response and user.
package javax.baja.web;

import javax.baja.sys.Context;
import javax.baja.user.BUser;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class WebOp
  implements Context
{
  public WebOp(HttpServletRequest request, HttpServletResponse response, BUser user)
  {
    this.request = request;
    this.response = response;
    this.user = user;
  }

  public HttpServletRequest getRequest() { return request; }
  public HttpServletResponse getResponse() { return response; }
  public BUser getUser() { return user; }

  private final HttpServletRequest request;
  private final HttpServletResponse response;
  private final BUser user;
}
