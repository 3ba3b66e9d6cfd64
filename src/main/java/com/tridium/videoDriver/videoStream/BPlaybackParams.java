package com.tridium.videoDriver.videoStream;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BStruct;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BPlaybackParams: what a video source is asked to stream (live or recorded).
 */
@NiagaraType
public class BPlaybackParams
  extends BStruct
{
  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BPlaybackParams.class);
}
