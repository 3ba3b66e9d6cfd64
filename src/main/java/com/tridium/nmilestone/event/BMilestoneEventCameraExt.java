package com.tridium.nmilestone.event;

import com.tridium.ndriver.discover.BINDiscoveryObject;
import com.tridium.ndriver.discover.BNDiscoveryPreferences;
import com.tridium.nmilestone.BMilestoneCamera;
import com.tridium.nvideo.event.BVideoEventDeviceExt;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BFolder;

@NiagaraType
/*
 Discovery preferences which are used by discovery view to initialize
 discovery preferences for this device.
 */
@NiagaraProperties (
  {
    @NiagaraProperty(
      name = "discoveryPreferences",
      type = "BNDiscoveryPreferences",
      defaultValue = "new BMilestoneEventDiscoveryPreferences()",
      override = true
    ),
    @NiagaraProperty(
      name = "discoveryFolder",
      type = "BFolder",
      defaultValue = "new BMilestoneEventDiscoveryList()",
      flags = 4
    ),
  }
)
public class BMilestoneEventCameraExt extends BVideoEventDeviceExt
{

/*
 Discovery data, which is where points discovered are held temporarily in the
 device ext.
 */
//region X_DIV AutoGeneration
  public BFolder getDiscoveryFolder() { return (BFolder)get(discoveryFolder); }
  public void setDiscoveryFolder(BFolder v) { set(discoveryFolder, v, null); }

  @Generated
  public static final Property discoveryPreferences = newProperty(0, new BMilestoneEventDiscoveryPreferences(), null);
  @Generated
  public static final Property discoveryFolder = newProperty(4, new BMilestoneEventDiscoveryList(), null);
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BMilestoneEventCameraExt.class);

//endregion X_DIV AutoGeneration

/*
 Returns BMilestoneCamera.TYPE.
 */
  public Type  getDeviceType()
  {
    return BMilestoneCamera.TYPE;
  }

/*
 Returns BMilestoneEventFolder.TYPE.
 */
  public Type  getPointFolderType()
  {
    return BMilestoneEventFolder.TYPE;
  }

/*
 Returns the type for BMilestoneEventProxyExts to be installed on BControlPoints in the
 network.
 */
  public Type  getProxyExtType()
  {
    return BMilestoneEventProxyExt.TYPE;
  }

/*
 Return discovery objects for the "Discovery" view
 */
  public BINDiscoveryObject[] getDiscoveryObjects(BNDiscoveryPreferences pref)
    throws Exception
  {
    return new BINDiscoveryObject[] {BMilestoneEventDiscoveryLeaf.makeForMotionDetection(),
      BMilestoneEventDiscoveryLeaf.makeForGenericEvent()};
  }
}
