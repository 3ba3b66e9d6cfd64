package com.tridium.naxisVideo.ui;

import com.tridium.naxisVideo.BAxisVideoCamera;
import com.tridium.videoDriver.BIVideoAgent;
import com.tridium.videoDriver.videoStream.BIVideoSource;
import com.tridium.videoDriver.videoStream.BPlaybackParams;
import com.tridium.videoDriver.videoStream.decoder.IVideoDecoder;

import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Simple agent used to pass back the correct decoder
 * for an Axis video camera.
 */
@NiagaraType(
  agent=@AgentOn(
    types={
      "naxisVideo:AxisVideoCamera"
    }
  )
)  
public class BAxisVideoAgent
  extends BComponent
  implements BIVideoAgent
{
// Identity
////////////////////////////////////////////////////////////////////

  @Generated
  public Type getType() { return TYPE; }
  
  @Generated
  public static final Type TYPE = Sys.loadType(BAxisVideoAgent.class);


  
public IVideoDecoder makeVideoDecoder(BIVideoSource videoSource, BPlaybackParams playbackParams)

{
  IVideoDecoder result = null;
  BAxisVideoCamera cam = (BAxisVideoCamera) videoSource;
  
  if(cam.getUseRtspStream())
  {
    switch(cam.getHighCompressionCodec().getOrdinal())
    {
	    case 12 :
	    case 27 :
	    default:
	      result = new AxisFfmpegMpeg4Decoder(cam);
    }
  }  
  else
  {
    result = new AxisVideoMjpegDecoder();
  }
  return result;
}
    
}
