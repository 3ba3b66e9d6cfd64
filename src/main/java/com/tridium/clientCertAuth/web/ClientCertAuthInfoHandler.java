/*
 * Keeps a process-wide map from web session id to the client certificate authentication info that
 * waits to be read. A null session id is ignored on add and remove, and get returns null for it.
 */
package com.tridium.clientCertAuth.web;

import com.tridium.clientCertAuth.ClientCertAuthenticationInfo;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

final class ClientCertAuthInfoHandler
{
  static void addAuthenticationInfo(String sessionId, ClientCertAuthenticationInfo authInfo)
  {
    if (sessionId != null)
    {
      authenticationInfoMap.put(sessionId, authInfo);
    }
  }

  static void removeAuthenticationInfo(String sessionId)
  {
    if (sessionId != null)
    {
      authenticationInfoMap.remove(sessionId);
    }
  }

  static ClientCertAuthenticationInfo getAuthenticationInfo(String sessionId)
  {
    if (sessionId != null)
    {
      return authenticationInfoMap.get(sessionId);
    }

    return null;
  }

  private static final Map<String, ClientCertAuthenticationInfo> authenticationInfoMap;
  static
  {
    // Synchronized, so servlet threads can share it; weak keys mean the garbage collector may drop
    // an entry.
    authenticationInfoMap = Collections.synchronizedMap(new WeakHashMap<>());
  }

}
