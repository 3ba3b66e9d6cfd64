// Stand-in for the host's fox protocol session as the serving station sees it.
package com.tridium.fox.session;

public class FoxSession
{
  public FoxSession(String remoteHost) { this.remoteHost = remoteHost; }

  /** The address of the station at the other end. */
  public String getRemoteHost() { return remoteHost; }

  private final String remoteHost;
}
