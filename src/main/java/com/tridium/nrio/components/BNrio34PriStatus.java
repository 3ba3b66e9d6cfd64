package com.tridium.nrio.components;

import com.tridium.nrio.BNrio34Module;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComplex;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Primary IO status for the Nrio34 module. Instances above 8 are
 * served by the secondary IO status.
 */
@NiagaraType
public class BNrio34PriStatus extends BNrio34SecStatus implements BINrioIoStatus
{
  /*
   * Type
   */

  //region

  @Override
  @Generated
  public Type getType()
  {
    return TYPE;
  }

  @Generated
  public static final Type TYPE = Sys.loadType(BNrio34PriStatus.class);

  //endregion

  /*
   * Properties and attributes
   */
  
  //region 
  
  public void setSecIoStatus(BNrio34SecStatus ioStatus)
  {
    secIoStatus = ioStatus;
  }

  /**
   * Returns the secondary IO status, looking it up on the parent
   * module the first time it is needed.
   */
  public BNrio34SecStatus getSecIoStatus()
  {
    if (secIoStatus != null)
    {
      return secIoStatus;
    }

    BComplex parent = getParent();
    if (parent instanceof BNrio34Module)
    {
      BNrio34Module device = (BNrio34Module) parent;
      secIoStatus = (BNrio34SecStatus) device.getIo34Sec().getIoStatus();
    }
    return secIoStatus;
  }

  //endregion
  
  /*
   * Actions
   */

  //region

  @Override
  public void doClearTotals()
  {
    super.doClearTotals();
    getSecIoStatus().doClearTotals();
  }
  
  //endregion
  
  /*
   * Overrides
   */
  
  //region
  
  @Override
  public int getMaxUiInstance()
  {
    return 16;
  }

  // Instances 9..16 map to instances 1..8 of the secondary IO status.
  @Override
  public boolean getDi(int instance)
  {
    if (instance > 8) return(getSecIoStatus().getDi(instance-8));
    else              return(super.getDi(instance));
  }
  
  @Override
  public int getAi(int instance)
  {
    if (instance > 8) return(getSecIoStatus().getAi(instance-8));
    else              return(super.getAi(instance));
  }
  
  @Override
  public long getTotalCounts(int instance)
  {
    if (instance > 8) return(getSecIoStatus().getTotalCounts(instance-8));
    else              return(super.getTotalCounts(instance));
  }

  @Override
  public long getDiCounts(int instance)
  {
    if (instance > 8) return(getSecIoStatus().getDiCounts(instance-8));
    else              return(super.getDiCounts(instance));
  }
  
  //endregion
  
  /*
   * Variables
   */

  //region 

  private BNrio34SecStatus secIoStatus = null;

  //endregion
}
