// Stand-in for the host's workbench facets editor dialog: with no user here the facets come back as given.
package com.tridium.workbench.fieldeditors.facets;

import javax.baja.sys.BFacets;
import javax.baja.ui.BWidget;

public final class BFacetsEditor
{
  /** Edit the facets in a dialog; returns the edited facets, or null if cancelled. */
  public static BFacets open(BWidget owner, BFacets facets, boolean readonly) { return facets; }

  private BFacetsEditor() {}
}
