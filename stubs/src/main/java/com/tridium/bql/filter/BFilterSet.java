// Stand-in for the host BQL module's set of column filter entries.
package com.tridium.bql.filter;

import javax.baja.query.BPredicate;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BFilterSet
  extends BComponent
{
  public boolean anyActive()
  {
    for (BFilterEntry e : getChildren(BFilterEntry.class)) if (e.getActive()) return true;
    return false;
  }

  /** The predicate of the active entries: none where no entry is active; column filters are not evaluated here. */
  public BPredicate getQueryPredicate()
  {
    if (!anyActive()) return null;
    throw new UnsupportedOperationException("column filters are not evaluated here");
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BFilterSet.class);
}
