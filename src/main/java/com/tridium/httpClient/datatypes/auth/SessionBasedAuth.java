package com.tridium.httpClient.datatypes.auth;

/**
 * An authentication that logs in once and keeps a session; the session ends when the server
 * refuses a request (401/403) or the client disconnects.
 */
public interface SessionBasedAuth
{
  /**
   * Ends the held session; hasSession reports whether one is held.
   */
  void endSession();

  boolean hasSession();
}
