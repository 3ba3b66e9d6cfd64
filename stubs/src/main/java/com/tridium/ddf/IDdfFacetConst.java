// Stand-in for the host's dev-driver facet constants, for classes that take them by implementing.
package com.tridium.ddf;

public interface IDdfFacetConst
  extends DdfFacets
{
}
