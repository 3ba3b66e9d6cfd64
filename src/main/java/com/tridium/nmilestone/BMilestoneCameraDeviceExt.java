package com.tridium.nmilestone;

import com.tridium.ndriver.comm.http.HttpComm;
import com.tridium.ndriver.datatypes.BIpAddress;
import com.tridium.ndriver.discover.BINDiscoveryObject;
import com.tridium.ndriver.discover.BNDiscoveryPreferences;
import com.tridium.nmilestone.util.MilestoneHttpUtil;
import com.tridium.nvideo.camera.BCameraDeviceExt;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.security.BPassword;
import javax.baja.security.BUsernameAndPassword;
import javax.baja.sys.BajaRuntimeException;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Milestone Camera Extension
 *
 */
@NiagaraType
@NiagaraProperty(
  name = "discoveryPreferences",
  type = "BNDiscoveryPreferences",
  defaultValue = "new BMilestoneCameraDiscoveryPreferences()",
  override = true
)
public class BMilestoneCameraDeviceExt extends BCameraDeviceExt
{

////////////////////////////////////////////////////////////////
// Property "discoveryPreferences"
////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code discoveryPreferences} property.
   * @see com.tridium.nmilestone.BMilestoneCameraDeviceExt#getDiscoveryPreferences
   * @see com.tridium.nmilestone.BMilestoneCameraDeviceExt#setDiscoveryPreferences
   */
  @Generated
  public static final Property discoveryPreferences = newProperty(0, new BMilestoneCameraDiscoveryPreferences(), null);

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BMilestoneCameraDeviceExt.class);

  ////////////////////////////////////////////////////////////////
  // Abstract methods
  ////////////////////////////////////////////////////////////////
    
  /**
   * Return the Milestone discovery objects for this camera extension
   */
  public BINDiscoveryObject[] getDiscoveryObjects(BNDiscoveryPreferences prefs) throws Exception
  {
    BMilestoneDvr dvr = (BMilestoneDvr)getParent();
    try 
    {
      HttpComm hcom = dvr.getMilestoneNetwork().hcomm();
      BIpAddress addr = dvr.httpAddress();
      String passKey = dvr.getUpdatedImageServerKey();
      BUsernameAndPassword usernameAndPassword = new BUsernameAndPassword();
      usernameAndPassword.setUsername(dvr.getCredentials().getUsername());
      usernameAndPassword.setPassword(BPassword.make(passKey));
      return (BINDiscoveryObject[])MilestoneHttpUtil.discoverCameras(hcom, addr, usernameAndPassword);
    }
    catch (Exception e) 
    { 
      e.printStackTrace();
      throw new BajaRuntimeException("Unable to discover camers in " + dvr.getDisplayName(null), e);
    }
  }
}
