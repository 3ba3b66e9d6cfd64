// Stand-in for the host's filter of the entities a remote query gives back.
package com.tridium.fox.sys.data;

import javax.baja.sys.BInterface;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public interface BIPostQueryFilter
  extends BInterface
{
  Type TYPE = Sys.loadType(BIPostQueryFilter.class);
}
