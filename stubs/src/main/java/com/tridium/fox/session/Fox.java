// Stand-in for the host's fox server: the sessions open with this station, by id (no fox server runs here).
package com.tridium.fox.session;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Fox
{
  /** The open session of the id, or null. */
  public static FoxSession getSession(String id) { return sessions.get(id); }

  private static final Map<String, FoxSession> sessions = new ConcurrentHashMap<>();

  private Fox() {}
}
