package com.tridium.ace.point;

import com.tridium.ace.BAceDevice;
import com.tridium.ace.BAceNetwork;
import com.tridium.driver.util.DrUtil;
import com.tridium.ndriver.discover.BINDiscoveryHost;
import com.tridium.ndriver.discover.BINDiscoveryObject;
import com.tridium.ndriver.discover.BNDiscoveryPreferences;
import com.tridium.ndriver.point.BNPointFolder;
import com.tridium.util.CompUtil;

import javax.baja.control.BControlPoint;
import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * A BAcePointFolder is the implementation of a point folder
 * for the ACE driver framework. The BAcePointDeviceExt decides
 * which children may be added to this folder.
 */
@NiagaraType
public class BAcePointFolder extends BNPointFolder 
  implements BINDiscoveryHost
{
  ////////////////////////////////////////////////////////////////
  // Access 
  ////////////////////////////////////////////////////////////////
 
  public final BAceNetwork getAceNetwork()
  {
    return (BAceNetwork)getNetwork();
  }
  
  public final BAceDevice getAceDevice()
  {
    return (BAceDevice)getDevice();
  }
  
  ////////////////////////////////////////////////////////////////
  // ACE Support 
  ////////////////////////////////////////////////////////////////
  
  public void removed(Property property, BValue oldValue, Context context)
  {
    super.removed(property, oldValue, context);
    
    // Only handle removals while running
    if (!isRunning()) return;

    // Folders removed here are not handled, though they may contain points.
    if (oldValue instanceof BControlPoint)
    {
      // Find the point device ext among the ancestors
      BAcePointDeviceExt dext = (BAcePointDeviceExt)DrUtil.getParent(this,BAcePointDeviceExt.TYPE);
      if (dext != null)
      {
        // Notified before values are relinquished, and only when a point device ext is an
        // ancestor.
        dext.proxyChanged();
        
        // Find any proxy descendants and relinquish their values
        BAceProxyExt[] exts = (BAceProxyExt[])CompUtil.getDescendants(oldValue.asComponent(), BAceProxyExt.class);
        dext.relinquishProxyValues(exts);
      }
    }
  }

////////////////////////////////////////////////////////////////
//Overrides
////////////////////////////////////////////////////////////////

  /**
   * Delegates to BAcePointDeviceExt to decide whether a child is legal.
   */
  public boolean isChildLegal( BComponent c )
  {
    return BAcePointDeviceExt.isPointChildLegal(c);
  }

////////////////////////////////////////////////////////////////
//BINDiscoveryHost Overrides
////////////////////////////////////////////////////////////////
  /**  
   * Submits a discovery job
   *
   * @param discoveryParams - the discovery parameters
   * @return the ord of the job
   */
  public BOrd submitDiscoveryJob(BNDiscoveryPreferences discoveryParams) 
  {
    // Discovery is delegated to the device ext, so a folder runs the same job as its device.
    return getAceDeviceExt().submitDiscoveryJob(discoveryParams);
  }
  
  /**  
   * get the discovery preferences
   * @return discovery preferences
   */
  public BNDiscoveryPreferences getDiscoveryPreferences()
  {
    return getAceDeviceExt().getDiscoveryPreferences();
  }
  
  /**
   * Get the discover objects
   * @param pref - discovery preference
   * @return - object array
   */
  public BINDiscoveryObject[] getDiscoveryObjects(BNDiscoveryPreferences pref) throws Exception
  {
    return getAceDeviceExt().getDiscoveryObjects(pref);
  }
  
  // The point device ext of this folder
  private BAcePointDeviceExt getAceDeviceExt()
  {
    // The cast assumes this folder is within an ACE device; otherwise it throws
    // ClassCastException.
    return (BAcePointDeviceExt)getDeviceExt();
  }
  

////////////////////////////////////////////////////////////////
//Type
////////////////////////////////////////////////////////////////
  @Override public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BAcePointFolder.class);
  
}
