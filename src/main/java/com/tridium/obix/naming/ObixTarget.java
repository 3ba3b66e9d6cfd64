package com.tridium.obix.naming;

import javax.baja.naming.OrdTarget;
import javax.baja.sys.BFacets;
import javax.baja.sys.BObject;

/**
 * An object to encode as oBIX: the object, the ord target it was reached through and the facets
 * it is shown with.
 */
public class ObixTarget
{
  public ObixTarget(OrdTarget base, BObject object, BFacets facets)
  {
    this.base = base;
    this.object = object;
    // A null facets becomes BFacets.NULL, so getFacets never returns null.
    this.facets = facets == null ? BFacets.NULL : facets;
  }

  public OrdTarget getBase() { return base; }
  public BObject getObject() { return object; }
  public BFacets getFacets() { return facets; }

  private final OrdTarget base;
  private final BObject object;
  private final BFacets facets;
}
