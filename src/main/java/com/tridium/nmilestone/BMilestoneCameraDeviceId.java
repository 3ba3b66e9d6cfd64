package com.tridium.nmilestone;

import com.tridium.ndriver.util.SfUtil;
import com.tridium.nvideo.datatypes.BVideoDeviceId;

import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BFacets;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Milestone Camera Device Id
 *
 */
@NiagaraType
@NiagaraProperties({
  @NiagaraProperty(
    name = "cameraId",
    type = "int",
    defaultValue = "0",
    facets=@Facet("SfUtil.incl(SfUtil.MGR_EDIT,BFacets.makeInt(0,Integer.MAX_VALUE))")
  ),
  @NiagaraProperty(
    name = "cameraGuid",
    type = "String",
    defaultValue = "",
    flags = 1,
    facets=@Facet("SfUtil.incl(SfUtil.MGR_EDIT)")
  )
})
public class BMilestoneCameraDeviceId
  extends BVideoDeviceId
{

////////////////////////////////////////////////////////////////
// Property "cameraId"
////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code cameraId} property.
   * @see com.tridium.nmilestone.BMilestoneCameraDeviceId#getCameraId
   * @see com.tridium.nmilestone.BMilestoneCameraDeviceId#setCameraId
   */
  @Generated
  public static final Property cameraId = newProperty(0, 0, SfUtil.incl("ed", BFacets.makeInt(0,Integer.MAX_VALUE)));
  
  /**
   * Get the {@code cameraId} property.
   * @see com.tridium.nmilestone.BMilestoneCameraDeviceId#cameraId
   */
  @Generated
  public int getCameraId() { return getInt(cameraId); }
  
  /**
   * Set the {@code cameraId} property.
   * @see com.tridium.nmilestone.BMilestoneCameraDeviceId#cameraId
   */
  @Generated
  public void setCameraId(int v) { setInt(cameraId, v, null); }
  
////////////////////////////////////////////////////////////////
// Property "cameraGuid"
////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code cameraGuid} property.
   * @see com.tridium.nmilestone.BMilestoneCameraDeviceId#getCameraGuid
   * @see com.tridium.nmilestone.BMilestoneCameraDeviceId#setCameraGuid
   */
  @Generated
  public static final Property cameraGuid = newProperty(1, "", SfUtil.incl("ed"));

  /**
   * Get the {@code cameraGuid} property.
   * @see com.tridium.nmilestone.BMilestoneCameraDeviceId#cameraGuid
   */
  @Generated
  public String getCameraGuid() { return getString(cameraGuid); }

  /**
   * Set the {@code cameraGuid} property.
   * @see com.tridium.nmilestone.BMilestoneCameraDeviceId#cameraGuid
   */
  @Generated
  public void setCameraGuid(String v) { setString(cameraGuid, v, null); }

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BMilestoneCameraDeviceId.class);

}
