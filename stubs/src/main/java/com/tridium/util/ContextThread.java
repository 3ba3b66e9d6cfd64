// Stand-in for the host framework's thread that carries the context of the user it works for.
package com.tridium.util;

import javax.baja.sys.Context;

public class ContextThread
  extends Thread
{
  public ContextThread(Runnable r, Context cx) { super(r); this.cx = cx; }

  public Context getContext() { return cx; }

  private final Context cx;
}
