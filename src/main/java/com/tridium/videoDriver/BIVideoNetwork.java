/*
 * Declares no methods of its own and is a marker type: a component that implements it is a video
 * network, and TYPE lets Niagara type checks find it.
 */
package com.tridium.videoDriver;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BInterface;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BIVideoNetwork: A network of video systems.
 */
@NiagaraType
public interface BIVideoNetwork extends BInterface
{
  Type TYPE = Sys.loadType(BIVideoNetwork.class);
}
