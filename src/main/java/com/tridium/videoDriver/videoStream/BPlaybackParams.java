/*
 * Holds the settings a video stream is requested with: resolution, frame rate, compression and
 * extra facets. They are struct properties, so the whole set can be passed and fired as one value.
 * The defaults ask for low resolution, low frame rate and medium compression, with default facets.
 * BVideoPlayer keeps one of these, and its reloadVideo topic carries one to listeners.
 */
package com.tridium.videoDriver.videoStream;

import com.tridium.videoDriver.enums.BVideoCompressionEnum;
import com.tridium.videoDriver.enums.BVideoFrameRateEnum;
import com.tridium.videoDriver.enums.BVideoResolutionEnum;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BFacets;
import javax.baja.sys.Property;
import javax.baja.sys.BStruct;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BPlaybackParams: what a video source is asked to stream (live or recorded).
 */
@NiagaraType
@NiagaraProperty(name = "resolution", type = "BVideoResolutionEnum", defaultValue = "BVideoResolutionEnum.low")
@NiagaraProperty(name = "frameRate", type = "BVideoFrameRateEnum", defaultValue = "BVideoFrameRateEnum.low")
@NiagaraProperty(name = "compression", type = "BVideoCompressionEnum", defaultValue = "BVideoCompressionEnum.medium")
@NiagaraProperty(name = "videoFacets", type = "BFacets", defaultValue = "BFacets.DEFAULT")
public class BPlaybackParams
  extends BStruct
{
  public static final Property resolution = newProperty(0, BVideoResolutionEnum.low, null);
  public BVideoResolutionEnum getResolution() { return (BVideoResolutionEnum)get(resolution); }
  public void setResolution(BVideoResolutionEnum v) { set(resolution, v, null); }

  public static final Property frameRate = newProperty(0, BVideoFrameRateEnum.low, null);
  public BVideoFrameRateEnum getFrameRate() { return (BVideoFrameRateEnum)get(frameRate); }
  public void setFrameRate(BVideoFrameRateEnum v) { set(frameRate, v, null); }

  public static final Property compression = newProperty(0, BVideoCompressionEnum.medium, null);
  public BVideoCompressionEnum getCompression() { return (BVideoCompressionEnum)get(compression); }
  public void setCompression(BVideoCompressionEnum v) { set(compression, v, null); }

  /**
   * Facets travel with the enum settings in the same struct, so a receiver gets every requested
   * setting in one value.
   */
  public static final Property videoFacets = newProperty(0, BFacets.DEFAULT, null);
  public BFacets getVideoFacets() { return (BFacets)get(videoFacets); }
  public void setVideoFacets(BFacets v) { set(videoFacets, v, null); }

  @Override
  public Type getType() { return TYPE; }

  /**
   * Each property's default in newProperty matches its NiagaraProperty annotation; changing one
   * without the other leaves them disagreeing.
   */
  public static final Type TYPE = Sys.loadType(BPlaybackParams.class);
}
