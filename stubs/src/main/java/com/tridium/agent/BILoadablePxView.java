// Stand-in for the host framework's Px view whose page is loaded from elsewhere: it tells whether the page changed.
package com.tridium.agent;

import javax.baja.sys.BAbsTime;
import javax.baja.sys.BInterface;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public interface BILoadablePxView
  extends BInterface
{
  /** Whether the view's page changed since the time it was loaded. */
  boolean isPxViewModified(BAbsTime since);

  Type TYPE = Sys.loadType(BILoadablePxView.class);
}
