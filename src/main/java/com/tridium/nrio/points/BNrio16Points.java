package com.tridium.nrio.points;

import com.tridium.nrio.BNrio16Module;
import com.tridium.nrio.messages.NrioMessageConst;

import javax.baja.control.BControlPoint;
import javax.baja.control.ext.BAbstractProxyExt;
import javax.baja.log.Log;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BNrio16Points is the point device extension for a Nrio16 module.
 *
 */
@NiagaraType
public class BNrio16Points
   extends BNrioPointDeviceExt
   implements NrioMessageConst
{

  /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
    
    @Override
    public Type getType() { return TYPE; }
    public static final Type TYPE = Sys.loadType(BNrio16Points.class);

  /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/ 
          
  // Object methods
  ////////////////////////////////////////////////////////////////
  
  public boolean isParentLegal(BComponent parent) 
  {
    // Only a BNrio16Module may host this extension; placing it under any other parent is rejected.
    return parent instanceof BNrio16Module;
  }

  ////////////////////////////////////////////////////////////////
  // Component methods
  ////////////////////////////////////////////////////////////////

  /**
   * Get the proxy ext type which points on this network use.
   */
  public Type getProxyExtType() { return BNrio16ProxyExt.TYPE;}

  /**
   * Get the point folder type which points on this network use.
   */
  public Type getPointFolderType() { return BNrio16PointFolder.TYPE;}

  /**
   * @see com.tridium.nrio.points.BNrioPointDeviceExt#started()
   */
  public void started()
    throws Exception
  {
    // Adds nothing yet; kept as the place for Nrio16-specific startup after the base class runs.
    super.started();
  }

  /**
   * @see com.tridium.nrio.points.BNrioPointDeviceExt#setDynamicPoints()
   */
  public void setDynamicPoints()
  {
    BControlPoint cps[] = getPoints();
    for(int i = 0; i < cps.length; i++)
    {
      // Frozen slots are skipped, so only dynamically added points are refreshed.
      if(!cps[i].getPropertyInParent().isFrozen())
      {
        BAbstractProxyExt pe = cps[i].getProxyExt();
        if(pe instanceof BUiProxyExt)
        {
          BUiProxyExt uipe = (BUiProxyExt)pe;
          // Only enabled input points get a refresh; writable points are driven by their own
          // writes.
          if(uipe.getEnabled() && !cps[i].isWritablePoint())
          {
            // Makes the proxy re-read its value.
            uipe.ioValueChanged();
          }
        }
      }
    }
  }
  
  private static final Log log = Log.getLog("nrio.config");


}
