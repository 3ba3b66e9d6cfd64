package com.tridium.nmilestone;

import com.tridium.ndriver.util.SfUtil;
import com.tridium.nvideo.camera.BVideoSourcePreferences;
import com.tridium.videoDriver.enums.BFoxVideoStreamEnum;
import com.tridium.videoDriver.enums.BVideoCompressionEnum;
import com.tridium.videoDriver.enums.BVideoFrameRateEnum;
import com.tridium.videoDriver.enums.BVideoResolutionEnum;

import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Milestone Video Source Preferences
 *
 */
@NiagaraType
@NiagaraProperties({
  @NiagaraProperty(
    name = "preferredResolution",
    type = "BVideoResolutionEnum",
    defaultValue = "BVideoResolutionEnum.high",
    facets = @Facet("SfUtil.incl(SfUtil.MGR_EDIT_UNSEEN)"),
    override = true
  ),
  @NiagaraProperty(
    name = "preferredFrameRate",
    type = "BVideoFrameRateEnum",
    defaultValue = "BVideoFrameRateEnum.low",
    facets = @Facet("SfUtil.incl(SfUtil.MGR_EDIT_UNSEEN)"),
    override = true
  ),  
  @NiagaraProperty(
    name = "preferredCompression",
    type = "BVideoCompressionEnum",
    defaultValue = "BVideoCompressionEnum.medium",
    facets = @Facet("SfUtil.incl(SfUtil.MGR_EDIT_UNSEEN)"),
    override = true
  ),
  @NiagaraProperty(
    name = "preferredVideoStreamFox",
    type = "BFoxVideoStreamEnum",
    defaultValue = "BFoxVideoStreamEnum.inherit",
    facets = @Facet("SfUtil.incl(SfUtil.MGR_EDIT_UNSEEN)"),
    override = true
  ),
  @NiagaraProperty(
    name = "timestampPreferred",
    type = "boolean",
    defaultValue = "true",
    override = true
  )
})
public class BMilestoneVideoSourcePreferences 
  extends BVideoSourcePreferences
{

////////////////////////////////////////////////////////////////
// Property "preferredResolution"
////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code preferredResolution} property.
   * @see BVideoSourcePreferences#preferredResolution
   */
  @Generated
  public static final Property preferredResolution = newProperty(0, BVideoResolutionEnum.high, SfUtil.incl("ed.un"));
  
////////////////////////////////////////////////////////////////
// Property "preferredFrameRate"
////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code preferredFrameRate} property.
   * @see BVideoSourcePreferences#preferredFrameRate
   */
  @Generated
  public static final Property preferredFrameRate = newProperty(0, BVideoFrameRateEnum.low, SfUtil.incl("ed.un"));
  
////////////////////////////////////////////////////////////////
// Property "preferredCompression"
////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code preferredCompression} property.
   * @see BVideoSourcePreferences#preferredCompression
   */
  @Generated
  public static final Property preferredCompression = newProperty(0, BVideoCompressionEnum.medium, SfUtil.incl("ed.un"));
  
////////////////////////////////////////////////////////////////
// Property "preferredVideoStreamFox"
////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code preferredVideoStreamFox} property.
   * @see BVideoSourcePreferences#preferredVideoStreamFox
   */
  @Generated
  public static final Property preferredVideoStreamFox = newProperty(0, BFoxVideoStreamEnum.inherit, SfUtil.incl("ed.un"));
  
////////////////////////////////////////////////////////////////
// Property "timestampPreferred"
////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code timestampPreferred} property.
   * @see BVideoSourcePreferences#timestampPreferred
   */
  @Generated
  public static final Property timestampPreferred = newProperty(0, true, null);
  
////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BMilestoneVideoSourcePreferences.class);

}
