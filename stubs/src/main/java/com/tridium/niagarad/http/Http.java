// Stand-in for the platform daemon's HTTP status codes and their reason phrases.
package com.tridium.niagarad.http;

public final class Http
{
  public static final int SC_OK = 200;
  public static final int SC_BAD_REQUEST = 400;
  public static final int SC_FORBIDDEN = 403;
  public static final int SC_NOT_FOUND = 404;

  public static String getReasonPhrase(int code)
  {
    switch (code)
    {
      case SC_OK: return "OK";
      case SC_BAD_REQUEST: return "Bad Request";
      case SC_FORBIDDEN: return "Forbidden";
      case SC_NOT_FOUND: return "Not Found";
      default: return "";
    }
  }
}
