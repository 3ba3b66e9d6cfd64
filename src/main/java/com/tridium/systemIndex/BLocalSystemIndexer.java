package com.tridium.systemIndex;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import javax.baja.collection.BITable;
import javax.baja.collection.TableCursor;
import javax.baja.naming.BOrd;
import javax.baja.naming.BOrdList;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.tag.Entity;

/**
 * Indexes the local station: the entities its index queries select.
 */
@NiagaraType
public final class BLocalSystemIndexer
  extends BSystemIndexer
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BLocalSystemIndexer.class);

  protected void executeFullIndex(SystemIndexLog log, Context cx) throws Exception
  {
    checkServicesOperational(log);
    // The station name is the source whose entities are replaced; the supplier runs only inside
    // systemIndexToSystemDb, and false leaves virtual entities out.
    systemIndexToSystemDb(Sys.getStation().getStationName(), () -> resolveLocalIndexQueries(getOperationalIndexQueries(), false, cx), log, cx);
  }

  /** A retry is worth it while the last full index failed. */
  public boolean shouldRetryFailedIndexes(Context cx) { return !getLastFailure().isNull() && getLastFailure().isAfter(getLastSuccess()); }

  /**
   * The entities the queries select in the local station, each once: a query gives one entity
   * or a table of them. Virtual entities are left out unless asked for.
   */
  public static Stream<Entity> resolveLocalIndexQueries(BOrdList queries, boolean includeVirtual, Context cx)
  {
    List<Entity> list = new ArrayList<>();
    for (BOrd ord : queries.toArray())
    {
      // Each query is resolved against the local station.
      BObject o = ord.get(Sys.getStation(), cx);
      if (o instanceof BITable)
      {
        // A table adds each row that is an entity; other rows are skipped.
        TableCursor<?> c = ((BITable<?>)o).cursor();
        while (c.next()) if (c.get() instanceof Entity) list.add((Entity)c.get());
      }
      else if (o instanceof Entity) list.add((Entity)o);
    }
    // An entity selected by more than one query is kept once, by equals.
    return list.stream().distinct().filter(e -> includeVirtual || !SystemIndexUtil.hasVirtualTypeTag(e.tags()));
  }
}
