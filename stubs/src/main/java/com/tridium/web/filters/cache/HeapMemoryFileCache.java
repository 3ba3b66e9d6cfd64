// Stand-in for the host's web file cache: named caches in memory of the files served by path.
package com.tridium.web.filters.cache;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.baja.file.BIFile;

public final class HeapMemoryFileCache
{
  /** Reads the file into the named cache under the path, so its first request is served from memory. */
  public static void warmup(String path, String cacheName, BIFile file) throws IOException
  {
    caches.computeIfAbsent(cacheName, n -> new ConcurrentHashMap<>()).put(path, file.read());
  }

  /** What the named cache serves for the path; null where it holds none. */
  public static byte[] get(String cacheName, String path)
  {
    Map<String, byte[]> cache = caches.get(cacheName);
    return cache == null ? null : cache.get(path);
  }

  private static final Map<String, Map<String, byte[]>> caches = new ConcurrentHashMap<>();

  private HeapMemoryFileCache() {}
}
