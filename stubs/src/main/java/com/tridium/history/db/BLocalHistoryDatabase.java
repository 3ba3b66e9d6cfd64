// Stand-in for the host framework's local history database: the station's own histories, kept in memory.
package com.tridium.history.db;

import java.util.Arrays;
import java.util.Iterator;

import javax.baja.history.BHistoryConfig;
import javax.baja.history.BIHistory;
import javax.baja.history.db.BHistoryDatabase;
import javax.baja.sys.Cursor;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BLocalHistoryDatabase
  extends BHistoryDatabase
{
  /** The configs of the histories held. */
  public Cursor<BHistoryConfig> cursor()
  {
    Iterator<BIHistory> it = Arrays.asList(getConnection(null).getHistories()).iterator();
    return new Cursor<BHistoryConfig>()
    {
      public boolean next() { if (!it.hasNext()) return false; cur = it.next().getConfig(); return true; }
      public BHistoryConfig get() { return cur; }
      private BHistoryConfig cur;
    };
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BLocalHistoryDatabase.class);
}
