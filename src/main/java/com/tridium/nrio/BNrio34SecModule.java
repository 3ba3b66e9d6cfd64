package com.tridium.nrio;

import com.tridium.nrio.components.BNrio34SecStatus;
import com.tridium.nrio.enums.BNrioDeviceTypeEnum;
import com.tridium.nrio.points.BNrio34PriSecPoints;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BBlob;
import javax.baja.sys.BComplex;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BNrio34SecModule represents the secondary I/O board of an NRIO34.
 * 
 * The primary board (the parent module) handles pinging, polling,
 * addressing and output configuration for both boards; the secondary
 * board only takes its uid and available version from the primary.
 *
 */

@NiagaraType
@NiagaraProperties
({ 

    @NiagaraProperty(
         name = "deviceType",
         type = "BNrioDeviceTypeEnum",
         defaultValue = "BNrioDeviceTypeEnum.io34sec",
         flags = 1,
         override = true
     ),


    @NiagaraProperty(
        name="points",
        type = "BNrioPointDeviceExt",
        defaultValue = "new BNrio34PriSecPoints()",
        override=true
    ),
    @NiagaraProperty(
        name="ioStatus",
        type = "BStruct",
        defaultValue = "new BNrio34SecStatus()",
        override=true
    )
        
        
})

public class BNrio34SecModule extends BNrio16Module {

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

////////////////////////////////////////////////////////////////
// Property "deviceType"
////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code deviceType} property.
   * @see #getDeviceType
   * @see #setDeviceType
   */
  @Generated
  public static final Property deviceType = newProperty(1, BNrioDeviceTypeEnum.io34sec, null);

////////////////////////////////////////////////////////////////
// Property "points"
////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code points} property.
   * @see #getPoints
   * @see #setPoints
   */
  @Generated
  public static final Property points = newProperty(0, new  BNrio34PriSecPoints(), null);

////////////////////////////////////////////////////////////////
// Property "ioStatus"
////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code ioStatus} property.
   * @see #getIoStatus
   * @see #setIoStatus
   */
  @Generated
  public static final Property ioStatus = newProperty(0, new  BNrio34SecStatus(), null);

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BNrio34SecModule.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  public BNrio34SecModule(){};
  
  
  public BNrio34Module getParentModule()
  {
    BComplex parent = this.getParent();
    if ( ( parent instanceof BNrio34Module ) )
      return ( (BNrio34Module) parent );
    return null;
  }
  
  @Override
  public void started() throws Exception
  {
    super.started();
    byte[] uid = getParentModule().getUid().copyBytes();
    setUid(BBlob.make( uid ));
    setAvailableVersion(getParentModule().getAvailableVersion());
  }
  
  @Override
  public void doPing()
  {
    // ping is handled elsewhere
  }

  @Override
  public void pingFail( String type ) 
  {
    super.pingFail( type );
    getParentModule().siblingPingFail( type );
    doDisablePolling();
  }
  
  public void siblingPingFail( String type ) 
  {
    super.pingFail( type );
    doDisablePolling(); 
  }  

  @Override
  public void doEnablePolling() 
  {
    // parent handles this
  }
  
  @Override
  public void doDisablePolling()
  {
    // parent handles this
  }  

  @Override
  public void doSetAddressAndPing() 
  { 
    // parent handles this 
  }
  
  @Override
  public void readBuildInfo() 
  { 
    // parent handles this 
    
  }
  
  public void siblingEnablePolling()
  {
   super.doEnablePolling();
  }
  
  public void siblingDisablePolling()
  {
    super.doDisablePolling();
  }

  @Override
  public boolean isWriteOutputDefaultsInProgress() {
    return getParentModule().isWriteOutputDefaultsInProgress();
  }

  @Override
  public void doWriteOutputDefaultInfo() {
  }

  @Override
  protected int getMaxDoInstance() { return 5; }

  @Override
  protected int getMaxAoInstance() { return 4; }

  @Override
  public int sendOutputConfig() {
    // does nothing for 34 (the primary module does this)
    return 0;
  }

}
