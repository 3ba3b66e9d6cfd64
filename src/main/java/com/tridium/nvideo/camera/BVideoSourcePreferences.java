package com.tridium.nvideo.camera;

import com.tridium.ndriver.util.SfUtil;
import com.tridium.videoDriver.enums.BFoxVideoStreamEnum;
import com.tridium.videoDriver.enums.BVideoAspectRatioEnum;
import com.tridium.videoDriver.enums.BVideoCompressionEnum;
import com.tridium.videoDriver.enums.BVideoFrameRateEnum;
import com.tridium.videoDriver.enums.BVideoResolutionEnum;

import javax.baja.gx.BColor;
import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BRelTime;
import javax.baja.sys.BStruct;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Video source preferences.
 */
@NiagaraType
@NiagaraProperties({
  @NiagaraProperty(
    name = "preferredBackgroundColor",
    type = "BColor",
    defaultValue = "BColor.black"
  ),
  @NiagaraProperty(
    name = "preferredAspectRatio",
    type = "BVideoAspectRatioEnum",
    defaultValue = "BVideoAspectRatioEnum.standard_def"
 ),
  @NiagaraProperty(
    name = "preferredResolution",
    type = "BVideoResolutionEnum",
    defaultValue = "BVideoResolutionEnum.high",
    facets = {
        @Facet("SfUtil.incl(SfUtil.MGR_EDIT_UNSEEN)")
    }
  ),
  @NiagaraProperty(
    name = "preferredFrameRate",
    type = "BVideoFrameRateEnum",
    defaultValue = "BVideoFrameRateEnum.low",
    facets = {
        @Facet("SfUtil.incl(SfUtil.MGR_EDIT_UNSEEN)")
    }
  ),
  @NiagaraProperty(
    name = "preferredCompression",
    type = "BVideoCompressionEnum",
    defaultValue = "BVideoCompressionEnum.medium",
    facets = {
        @Facet("SfUtil.incl(SfUtil.MGR_EDIT_UNSEEN)")
    }
  ),
  @NiagaraProperty(
    name = "preferredVideoStreamFox",
    type = "BFoxVideoStreamEnum",
    defaultValue = "BFoxVideoStreamEnum.inherit",
    facets = {
        @Facet("SfUtil.incl(SfUtil.MGR_EDIT_UNSEEN)")
    }
  ),
  @NiagaraProperty(
    name = "timestampPreferred",
    type = "boolean",
    defaultValue = "true"
  ),
  @NiagaraProperty(
    name = "interframeTimeout",
    type = "BRelTime",
    defaultValue = "BRelTime.makeSeconds(10)"
  )
})
public class BVideoSourcePreferences 
  extends BStruct
{
  public BVideoSourcePreferences()
  {
  }

  public BVideoSourcePreferences(BVideoAspectRatioEnum aspectRatio)
  {
    setPreferredAspectRatio(aspectRatio);
  }

////////////////////////////////////////////////////////////////
// Properties
////////////////////////////////////////////////////////////////

  /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  //region Property "preferredBackgroundColor"

  /**
   * Slot for the {@code preferredBackgroundColor} property.
   * @see #getPreferredBackgroundColor
   * @see #setPreferredBackgroundColor
   */
  @Generated
  public static final Property preferredBackgroundColor = newProperty(0, BColor.black, null);

  /**
   * Get the {@code preferredBackgroundColor} property.
   * @see #preferredBackgroundColor
   */
  @Generated
  public BColor getPreferredBackgroundColor() { return (BColor)get(preferredBackgroundColor); }

  /**
   * Set the {@code preferredBackgroundColor} property.
   * @see #preferredBackgroundColor
   */
  @Generated
  public void setPreferredBackgroundColor(BColor v) { set(preferredBackgroundColor, v, null); }

  //endregion Property "preferredBackgroundColor"

  //region Property "preferredAspectRatio"

  /**
   * Slot for the {@code preferredAspectRatio} property.
   * @see #getPreferredAspectRatio
   * @see #setPreferredAspectRatio
   */
  @Generated
  public static final Property preferredAspectRatio = newProperty(0, BVideoAspectRatioEnum.standard_def, null);

  /**
   * Get the {@code preferredAspectRatio} property.
   * @see #preferredAspectRatio
   */
  @Generated
  public BVideoAspectRatioEnum getPreferredAspectRatio() { return (BVideoAspectRatioEnum)get(preferredAspectRatio); }

  /**
   * Set the {@code preferredAspectRatio} property.
   * @see #preferredAspectRatio
   */
  @Generated
  public void setPreferredAspectRatio(BVideoAspectRatioEnum v) { set(preferredAspectRatio, v, null); }

  //endregion Property "preferredAspectRatio"

  //region Property "preferredResolution"

  /**
   * Slot for the {@code preferredResolution} property.
   * @see #getPreferredResolution
   * @see #setPreferredResolution
   */
  @Generated
  public static final Property preferredResolution = newProperty(0, BVideoResolutionEnum.high, SfUtil.incl(SfUtil.MGR_EDIT_UNSEEN));

  /**
   * Get the {@code preferredResolution} property.
   * @see #preferredResolution
   */
  @Generated
  public BVideoResolutionEnum getPreferredResolution() { return (BVideoResolutionEnum)get(preferredResolution); }

  /**
   * Set the {@code preferredResolution} property.
   * @see #preferredResolution
   */
  @Generated
  public void setPreferredResolution(BVideoResolutionEnum v) { set(preferredResolution, v, null); }

  //endregion Property "preferredResolution"

  //region Property "preferredFrameRate"

  /**
   * Slot for the {@code preferredFrameRate} property.
   * @see #getPreferredFrameRate
   * @see #setPreferredFrameRate
   */
  @Generated
  public static final Property preferredFrameRate = newProperty(0, BVideoFrameRateEnum.low, SfUtil.incl(SfUtil.MGR_EDIT_UNSEEN));

  /**
   * Get the {@code preferredFrameRate} property.
   * @see #preferredFrameRate
   */
  @Generated
  public BVideoFrameRateEnum getPreferredFrameRate() { return (BVideoFrameRateEnum)get(preferredFrameRate); }

  /**
   * Set the {@code preferredFrameRate} property.
   * @see #preferredFrameRate
   */
  @Generated
  public void setPreferredFrameRate(BVideoFrameRateEnum v) { set(preferredFrameRate, v, null); }

  //endregion Property "preferredFrameRate"

  //region Property "preferredCompression"

  /**
   * Slot for the {@code preferredCompression} property.
   * @see #getPreferredCompression
   * @see #setPreferredCompression
   */
  @Generated
  public static final Property preferredCompression = newProperty(0, BVideoCompressionEnum.medium, SfUtil.incl(SfUtil.MGR_EDIT_UNSEEN));

  /**
   * Get the {@code preferredCompression} property.
   * @see #preferredCompression
   */
  @Generated
  public BVideoCompressionEnum getPreferredCompression() { return (BVideoCompressionEnum)get(preferredCompression); }

  /**
   * Set the {@code preferredCompression} property.
   * @see #preferredCompression
   */
  @Generated
  public void setPreferredCompression(BVideoCompressionEnum v) { set(preferredCompression, v, null); }

  //endregion Property "preferredCompression"

  //region Property "preferredVideoStreamFox"

  /**
   * Slot for the {@code preferredVideoStreamFox} property.
   * @see #getPreferredVideoStreamFox
   * @see #setPreferredVideoStreamFox
   */
  @Generated
  public static final Property preferredVideoStreamFox = newProperty(0, BFoxVideoStreamEnum.inherit, SfUtil.incl(SfUtil.MGR_EDIT_UNSEEN));

  /**
   * Get the {@code preferredVideoStreamFox} property.
   * @see #preferredVideoStreamFox
   */
  @Generated
  public BFoxVideoStreamEnum getPreferredVideoStreamFox() { return (BFoxVideoStreamEnum)get(preferredVideoStreamFox); }

  /**
   * Set the {@code preferredVideoStreamFox} property.
   * @see #preferredVideoStreamFox
   */
  @Generated
  public void setPreferredVideoStreamFox(BFoxVideoStreamEnum v) { set(preferredVideoStreamFox, v, null); }

  //endregion Property "preferredVideoStreamFox"

  //region Property "timestampPreferred"

  /**
   * Slot for the {@code timestampPreferred} property.
   * @see #getTimestampPreferred
   * @see #setTimestampPreferred
   */
  @Generated
  public static final Property timestampPreferred = newProperty(0, true, null);

  /**
   * Get the {@code timestampPreferred} property.
   * @see #timestampPreferred
   */
  @Generated
  public boolean getTimestampPreferred() { return getBoolean(timestampPreferred); }

  /**
   * Set the {@code timestampPreferred} property.
   * @see #timestampPreferred
   */
  @Generated
  public void setTimestampPreferred(boolean v) { setBoolean(timestampPreferred, v, null); }

  //endregion Property "timestampPreferred"

  //region Property "interframeTimeout"

  /**
   * Slot for the {@code interframeTimeout} property.
   * @see #getInterframeTimeout
   * @see #setInterframeTimeout
   */
  @Generated
  public static final Property interframeTimeout = newProperty(0, BRelTime.makeSeconds(10), null);

  /**
   * Get the {@code interframeTimeout} property.
   * @see #interframeTimeout
   */
  @Generated
  public BRelTime getInterframeTimeout() { return (BRelTime)get(interframeTimeout); }

  /**
   * Set the {@code interframeTimeout} property.
   * @see #interframeTimeout
   */
  @Generated
  public void setInterframeTimeout(BRelTime v) { set(interframeTimeout, v, null); }

  //endregion Property "interframeTimeout"

  //region Type

  @Override
  @Generated
  public Type getType() { return TYPE; }

  @Generated
  public static final Type TYPE = Sys.loadType(BVideoSourcePreferences.class);

  //endregion Type

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

}
