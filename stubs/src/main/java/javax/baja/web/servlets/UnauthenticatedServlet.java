// Stand-in for the host framework's servlet base for paths served before a login.
package javax.baja.web.servlets;

import javax.servlet.http.HttpServlet;

public abstract class UnauthenticatedServlet
  extends HttpServlet
{
}
