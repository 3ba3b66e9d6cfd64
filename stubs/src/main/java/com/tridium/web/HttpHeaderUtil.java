// Stand-in for the host's web server: the cache headers of the files it serves.
package com.tridium.web;

import javax.baja.file.BIFile;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public final class HttpHeaderUtil
{
  private HttpHeaderUtil() {}

  public static final int MAX_AGE_ONE_DAY = 24 * 60 * 60;
  public static final int MAX_AGE_THREE_DAYS = 3 * MAX_AGE_ONE_DAY;

  /** Whether the file changed since the browser's copy (If-Modified-Since, in whole seconds), or the browser has none. */
  public static boolean isModifiedSince(HttpServletRequest req, BIFile file)
  {
    long since = req.getDateHeader("If-Modified-Since");
    return since < 0 || file.getLastModified().getMillis() / 1000 > since / 1000;
  }

  /** Whether the file may be kept without asking again: a file of a module changes only with the module. */
  public static boolean shouldAddExpires(BIFile file)
  {
    return file.getNavOrd() != null && file.getNavOrd().toString().startsWith("module:");
  }

  public static void cacheAndRevalidateAfter(HttpServletResponse res, int maxAge)
  {
    res.setHeader("Cache-Control", "max-age=" + maxAge + ", must-revalidate");
  }

  public static void setCacheHeader(HttpServletResponse res, int maxAge)
  {
    res.setHeader("Cache-Control", "max-age=" + maxAge);
  }
}
