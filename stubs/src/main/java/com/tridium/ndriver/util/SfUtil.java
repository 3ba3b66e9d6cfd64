// Stand-in for the host framework's driver-toolkit slot-facet helper (manager column flags).
package com.tridium.ndriver.util;

import javax.baja.sys.BFacets;

public final class SfUtil
{
  private SfUtil() {}

  public static final String MGR_EDIT = "ed";
  public static final String MGR_EDIT_READONLY = "edro";
  public static final String MGR_UNSEEN = "un";
  public static final String MGR_EDIT_UNSEEN = "edun";

  /** Facets that put the slot in the driver managers the given ways. */
  public static BFacets incl(String... flags) { return BFacets.make(MGR_INCLUDE, String.join(",", flags)); }

  /** The same, added to the given facets. */
  public static BFacets incl(String flag, BFacets f) { return BFacets.make(f, MGR_INCLUDE, javax.baja.sys.BString.make(flag)); }
  public static BFacets incl(BFacets f) { return f; }

  public static final String MGR_INCLUDE = "mgrIncl";
}
