package com.tridium.videoDriver.videoStream;

import javax.baja.gx.BColor;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BInterface;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BIVideoMultistreamServer: A server that streams several cameras at once.
 */
@NiagaraType
public interface BIVideoMultistreamServer extends BInterface
{
  /**
   * The color the server would have players paint behind its video.
   */
  BColor getPreferredBackgroundColor();

  Type TYPE = Sys.loadType(BIVideoMultistreamServer.class);
}
