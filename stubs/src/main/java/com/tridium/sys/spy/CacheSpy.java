// Stand-in for the host framework's diagnostics page of a cache: its title, and a command to clear it.
package com.tridium.sys.spy;

import javax.baja.spy.Spy;
import javax.baja.spy.SpyWriter;

public abstract class CacheSpy
  extends Spy
{
  protected CacheSpy(String title, String path) { this.title = title; this.path = path; }

  /** Empties the cache. */
  public abstract void clearCache();

  public void write(SpyWriter out) throws Exception
  {
    out.w("<h2>").safe(title).w("</h2>").a(path + "?clear=true", "clear").w("\n");
  }

  private final String title;
  private final String path;
}
