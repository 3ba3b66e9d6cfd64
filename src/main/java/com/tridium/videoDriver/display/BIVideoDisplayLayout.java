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
  Type TYPE = Sys.loadType(BIVideoDisplayLayout.class);
}
