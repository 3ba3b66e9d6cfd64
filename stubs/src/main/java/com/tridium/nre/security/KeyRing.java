// Stand-in for the host runtime's key ring: secret values by alias, held in memory.
package com.tridium.nre.security;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class KeyRing
{
  static final KeyRing INSTANCE = new KeyRing();

  /** @param overwrite false leaves an existing entry as it is */
  public void setKey(String alias, byte[] value, boolean overwrite)
  {
    if (overwrite) keys.put(alias, value.clone());
    else keys.putIfAbsent(alias, value.clone());
  }

  /** @return a copy of the value, or null if there is no entry under alias */
  public byte[] getKey(String alias)
  {
    byte[] v = keys.get(alias);
    return v == null ? null : v.clone();
  }

  public void removeKey(String alias)
  {
    keys.remove(alias);
  }

  private final Map<String, byte[]> keys = new ConcurrentHashMap<>();
}
