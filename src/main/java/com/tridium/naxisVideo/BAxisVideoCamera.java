package com.tridium.naxisVideo;

import com.tridium.nvideo.camera.BVideoCamera;

import javax.baja.driver.BDevice;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Action;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import org.baja.ffmpeg.enums.BCodecIdEnum;

/**
 * BAxisVideoCamera: an Axis network camera. It streams motion JPEG over HTTP, or, when
 * useRtspStream is set, its high-compression codec over RTSP.
 */
@NiagaraType
public class BAxisVideoCamera
  extends BVideoCamera
{
  /**
   * False by default: the camera streams motion JPEG over HTTP.
   */
  public static final Property useRtspStream = newProperty(0, false, null);
  public boolean getUseRtspStream() { return getBoolean(useRtspStream); }
  public void setUseRtspStream(boolean v) { setBoolean(useRtspStream, v, null); }

  /**
   * Only used when useRtspStream is set; MPEG-4 by default.
   */
  public static final Property highCompressionCodec = newProperty(0, BCodecIdEnum.ffmpeg_CODEC_ID_MPEG4, null);
  public BCodecIdEnum getHighCompressionCodec() { return (BCodecIdEnum)get(highCompressionCodec); }
  public void setHighCompressionCodec(BCodecIdEnum v) { set(highCompressionCodec, v, null); }

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BAxisVideoCamera.class);

  @Override
  public Action getMoveToPresetAction() { return moveToPreset; }

  @Override
  public Action getStorePresetAction() { return storePreset; }

  /** The camera is reached through its recording server: it is up while the server is. */
  @Override
  public void doPing() throws Exception
  {
    // Health follows the recording server, not the camera itself: a missing or down server fails
    // the ping without contacting the camera.
    BDevice dvr = (BDevice)getDvr();
    if (dvr == null || dvr.isDown()) pingFail("recording server is down");
    else pingOk();
  }
}
