package com.tridium.videoDriver.display;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BInterface;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BIVideoDisplayLayout: A layout a display can switch to.
 */
@NiagaraType
public interface BIVideoDisplayLayout extends BInterface
{
  /** The layout that shows one camera on the whole display. */
  BIVideoDisplayLayout getSingleSegmentLayout();

  /** How many cameras the layout shows. */
  int getNumberOfSegments();

  /**
   * The type every display layout is registered under.
   */
  Type TYPE = Sys.loadType(BIVideoDisplayLayout.class);
}
