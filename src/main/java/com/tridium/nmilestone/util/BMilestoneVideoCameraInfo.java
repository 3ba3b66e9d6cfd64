package com.tridium.nmilestone.util;

import com.tridium.ndriver.util.SfUtil;
import com.tridium.nvideo.datatypes.BVideoCameraInfo;

import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
@NiagaraProperties({
  @NiagaraProperty(
    name = "supportsFocus",
    type = "boolean",
    defaultValue = "false",
    flags = Flags.READONLY,
    facets = {
      @Facet("SfUtil.incl(SfUtil.MGR_EDIT_READONLY)")
    },
    override = true
  ),
  @NiagaraProperty(
    name = "supportsIris",
    type = "boolean",
    defaultValue = "false",
    flags = Flags.READONLY,
    facets = {
      @Facet("SfUtil.incl(SfUtil.MGR_EDIT_READONLY)")
    },
    override = true
  ),
  @NiagaraProperty(
    name = "supportsStorePreset",
    type = "boolean",
    defaultValue = "false",
    flags = Flags.READONLY,
    facets = {
      @Facet("SfUtil.incl(SfUtil.MGR_EDIT_READONLY)")
    },
    override = true
  )
})
public class BMilestoneVideoCameraInfo
  extends BVideoCameraInfo
{

/*+ ------------------------------------------------------------ BEGIN BAJA AUTO-GENERATED CODE -------------------------------------------------------+*/

//region Property "supportsFocus"

  /**
   * Slot for the {@code supportsFocus} property.
   */
  @Generated
  public static final Property supportsFocus = newProperty(Flags.READONLY, false, SfUtil.incl(SfUtil.MGR_EDIT_READONLY));

//endregion

//region Property "supportsIris"

  /**
   * Slot for the {@code supportsIris} property.
   */
  @Generated
  public static final Property supportsIris = newProperty(Flags.READONLY, false, SfUtil.incl(SfUtil.MGR_EDIT_READONLY));

//endregion

//region Property "supportsStorePreset"

  /**
   * Slot for the {@code supportsStorePreset} property.
   */
  @Generated
  public static final Property supportsStorePreset = newProperty(Flags.READONLY, false, SfUtil.incl(SfUtil.MGR_EDIT_READONLY));

//endregion

//region Type

  @Override
  @Generated
  public Type getType() { return TYPE; }
  
  /** Type for this class. */
  @Generated
  public static final Type TYPE = Sys.loadType(BMilestoneVideoCameraInfo.class);

//endregion

/*+ ------------------------------------------------------------ END BAJA AUTO-GENERATED CODE -------------------------------------------------------+*/
}
