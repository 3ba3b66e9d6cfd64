package com.tridium.nmilestone;

import com.tridium.ndriver.discover.BINDiscoveryIcon;
import com.tridium.ndriver.discover.BNDiscoveryLeaf;
import com.tridium.ndriver.util.SfUtil;

import javax.baja.naming.SlotPath;
import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.registry.TypeInfo;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BIcon;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Milestone Camera Description
 *
 */
@NiagaraType
@NiagaraProperty(
  name = "id",
  type = "BMilestoneCameraDeviceId",
  defaultValue = "new BMilestoneCameraDeviceId()",
  facets = @Facet("SfUtil.incl(BFacets.makeInt(0,99))")
)
public class BMilestoneCameraDiscoveryLeaf extends BNDiscoveryLeaf
                                           implements BINDiscoveryIcon
{

////////////////////////////////////////////////////////////////
// Property "id"
////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code id} property.
   * @see com.tridium.nmilestone.BMilestoneCameraDiscoveryLeaf#getId
   * @see com.tridium.nmilestone.BMilestoneCameraDiscoveryLeaf#setId
   */
  @Generated
  public static final Property id = newProperty(0, new BMilestoneCameraDeviceId(), SfUtil.incl(BFacets.makeInt(0,99)));
  
  /**
   * Get the {@code id} property.
   * @see com.tridium.nmilestone.BMilestoneCameraDiscoveryLeaf#id
   */
  @Generated
  public BMilestoneCameraDeviceId getId() { return (BMilestoneCameraDeviceId)get(id); }
  
  /**
   * Set the {@code id} property.
   * @see com.tridium.nmilestone.BMilestoneCameraDiscoveryLeaf#id
   */
  @Generated
  public void setId(BMilestoneCameraDeviceId v) { set(id, v, null); }
  
////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BMilestoneCameraDiscoveryLeaf.class);

  /**
   * Valid database object types
   */
  @Override
  public TypeInfo[] getValidDatabaseTypes()
  {
    return VALID_DB_TYPES;
  }

  /**
   * Discovery name for this camera object
   */
  @Override
  public String getDiscoveryName()
  {
    return SlotPath.escape(this.getId().getDescription());
  }
  
  /**
   * Icon for this discovery object
   */
  @Override
  public BIcon getDiscoveryIcon()
  {
    return DISCOVERY_CAMERA_ICON;
  }
  
  /**
   * Is the database target this discovery item the same
   */
  @Override
  public boolean isExisting(BComponent target)
  {
    if (!(target instanceof BMilestoneCamera))
    {
      return false;
    }
    BMilestoneCameraDeviceId cid = (BMilestoneCameraDeviceId)((BMilestoneCamera)target).getVideoDeviceId();
    return cid.getCameraGuid() == null
           || 
           cid.getCameraGuid().equalsIgnoreCase(this.getId().getCameraGuid());
  }

  /**
   * Update the existing target with the information in this object
   */
  @Override
  public void updateTarget(BComponent target)
  {
    BMilestoneCamera dcam = (BMilestoneCamera)target;
    BMilestoneCameraDeviceId cid = (BMilestoneCameraDeviceId)dcam.getVideoDeviceId();
    cid.setDescription(this.getId().getDescription());
    cid.setCameraId(this.getId().getCameraId());
    cid.setCameraGuid(this.getId().getCameraGuid());
  }

  /**
   * Discovery icons
   */
  public static final BIcon DISCOVERY_CAMERA_ICON = BIcon.make("module://videoDriver/icons/camera.png");
  
  /**
   * Valid database types
   */
  public static final TypeInfo[] VALID_DB_TYPES = { BMilestoneCamera.TYPE.getTypeInfo() };
}
