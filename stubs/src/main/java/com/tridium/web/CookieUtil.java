// Stand-in for the host framework's cookie helper: secure, http-only cookies for the whole site.
package com.tridium.web;

import javax.servlet.http.Cookie;

public final class CookieUtil
{
  private CookieUtil() {}

  public static Cookie createCookie(String name, String value, int maxAge)
  {
    Cookie c = new Cookie(name, value);
    c.setMaxAge(maxAge);
    c.setPath("/");
    c.setSecure(true);
    c.setHttpOnly(true);
    return c;
  }
}
