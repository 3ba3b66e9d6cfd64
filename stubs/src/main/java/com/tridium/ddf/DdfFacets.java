// Stand-in for the host's dev-driver facets: markers for manager columns.
package com.tridium.ddf;

import javax.baja.sys.BBoolean;
import javax.baja.sys.BFacets;

public interface DdfFacets
{
  BFacets MGR_INCLUDE = BFacets.make("mgrInclude", BBoolean.TRUE);
  BFacets MGR_NOT_IN_DIALOG = BFacets.make("mgrNotInDialog", BBoolean.TRUE);
  BFacets MGR_OPTIONAL_IN_TABLE = BFacets.make("mgrOptionalInTable", BBoolean.TRUE);

  /** The facets merged, later keys winning. */
  static BFacets combine(BFacets... all)
  {
    BFacets r = BFacets.NULL;
    for (BFacets x : all) if (x != null) r = BFacets.make(r, x);
    return r;
  }
}
