// Stand-in for the platform daemon's web server settings.
package com.tridium.niagarad.http;

public final class WebServer
{
  /** The largest request header the daemon's web server takes: Jetty's default. */
  public static int getJettyMaxHttpRequestHeaderSize() { return 8192; }
}
