package com.tridium.nvideo.recordingServer;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BNullVideoRecordingServer is the recording-server type of a DVR that has none.
 */
@NiagaraType
public class BNullVideoRecordingServer extends BComponent
{
  @Override
  public Type getType() { return TYPE; }

  /**
   * The type registered with the type system; getType returns it for every instance.
   */
  public static final Type TYPE = Sys.loadType(BNullVideoRecordingServer.class);
}
