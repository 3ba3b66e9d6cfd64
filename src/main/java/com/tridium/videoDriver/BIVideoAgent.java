package com.tridium.videoDriver;

import com.tridium.videoDriver.videoStream.BIVideoSource;
import com.tridium.videoDriver.videoStream.BPlaybackParams;
import com.tridium.videoDriver.videoStream.decoder.IVideoDecoder;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BInterface;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BIVideoAgent: an agent on a video source that makes the decoder for its stream.
 */
@NiagaraType
public interface BIVideoAgent extends BInterface
{
  /**
   * A new decoder for this source, made to stream as playbackParams ask.
   */
  IVideoDecoder makeVideoDecoder(BIVideoSource videoSource, BPlaybackParams playbackParams);

  Type TYPE = Sys.loadType(BIVideoAgent.class);
}
