package com.tridium.ndio;

import com.tridium.ndio.point.BNdioPointDeviceExt;
import com.tridium.platNdio.BNdioPlatformService;
import com.tridium.platNdio.NdioPlatformServiceConstants;

import java.util.Properties;

import javax.baja.driver.BDevice;
import javax.baja.log.Log;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.spy.SpyWriter;
import javax.baja.sys.BComponent;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.IFuture;

/**
 * The board device organizes points by subtypes.
 */
@NiagaraType
@NiagaraProperties({
  @NiagaraProperty(
    name = "ioPort",
    type = "int",
    defaultValue = "0"
  ),
  @NiagaraProperty(
    name = "previousIoPort",
    type = "int",
    defaultValue = "0",
    flags = 71
  ),
  @NiagaraProperty(
    name = "multipleProcessors",
    type = "boolean",
    defaultValue = "false",
    flags = 3
  ),
  @NiagaraProperty(
    name = "firmwareVersion",
    type = "String",
    defaultValue = "-",
    flags = 3
  ),
  @NiagaraProperty(
    name = "configCode",
    type = "String",
    defaultValue = "-",
    flags = 3
  ),
  @NiagaraProperty(
    name = "calibrated",
    type = "boolean",
    defaultValue = "false",
    flags = 3
  ),
  @NiagaraProperty(
    name = "uiCount",
    type = "int",
    defaultValue = "0",
    flags = 3
  ),
  @NiagaraProperty(
    name = "boCount",
    type = "int",
    defaultValue = "0",
    flags = 3
  ),
  @NiagaraProperty(
    name = "aoCount",
    type = "int",
    defaultValue = "0",
    flags = 3
  ),
  @NiagaraProperty(
    name = "uiBiEnabled",
    type = "boolean",
    defaultValue = "false",
    flags = 3
  ),
  @NiagaraProperty(
    name = "uiHsEnabled",
    type = "boolean",
    defaultValue = "false",
    flags = 3
  ),
  @NiagaraProperty(
    name = "uiThEnabled",
    type = "boolean",
    defaultValue = "false",
    flags = 3
  ),
  @NiagaraProperty(
    name = "uiPlEnabled",
    type = "boolean",
    defaultValue = "false",
    flags = 3
  ),
  @NiagaraProperty(
    name = "uiVEnabled",
    type = "boolean",
    defaultValue = "false",
    flags = 3
  ),
  @NiagaraProperty(
    name = "uiMaEnabled",
    type = "boolean",
    defaultValue = "false",
    flags = 3
  ),
  @NiagaraProperty(
    name = "points",
    type = "BNdioPointDeviceExt",
    defaultValue = "new BNdioPointDeviceExt()"
  ),
  @NiagaraProperty(
    name = "rebootConditionMet",
    type = "boolean",
    defaultValue = "false",
    flags = 71
  )
})
public class BNdioBoard
  extends BDevice
  implements BINdioRebootable, NdioConstants, NdioPlatformServiceConstants
{
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  //region Property "ioPort"

  /**
   * Slot for the {@code ioPort} property.
   * @see #getIoPort
   * @see #setIoPort
   */
  @Generated
  public static final Property ioPort = newProperty(0, 0,null);

  /**
   * Get the {@code ioPort} property.
   * @see #ioPort
   */
  @Generated
  public int getIoPort() { return getInt(ioPort); }

  /**
   * Set the {@code ioPort} property.
   * @see #ioPort
   */
  @Generated
  public void setIoPort(int v) { setInt(ioPort, v, null); }

  //endregion Property "ioPort"

  //region Property "previousIoPort"

  /**
   * Slot for the {@code previousIoPort} property.
   * Previous ioPort
   * @see #getPreviousIoPort
   * @see #setPreviousIoPort
   */
  @Generated
  public static final Property previousIoPort = newProperty(71, 0,null);

  /**
   * Get the {@code previousIoPort} property.
   * Previous ioPort
   * @see #previousIoPort
   */
  @Generated
  public int getPreviousIoPort() { return getInt(previousIoPort); }

  /**
   * Set the {@code previousIoPort} property.
   * Previous ioPort
   * @see #previousIoPort
   */
  @Generated
  public void setPreviousIoPort(int v) { setInt(previousIoPort, v, null); }

  //endregion Property "previousIoPort"

  //region Property "multipleProcessors"

  /**
   * Slot for the {@code multipleProcessors} property.
   * If true, then two NDIO device processors are present at this device
   * @see #getMultipleProcessors
   * @see #setMultipleProcessors
   */
  @Generated
  public static final Property multipleProcessors = newProperty(3, false,null);

  /**
   * Get the {@code multipleProcessors} property.
   * If true, then two NDIO device processors are present at this device
   * @see #multipleProcessors
   */
  @Generated
  public boolean getMultipleProcessors() { return getBoolean(multipleProcessors); }

  /**
   * Set the {@code multipleProcessors} property.
   * If true, then two NDIO device processors are present at this device
   * @see #multipleProcessors
   */
  @Generated
  public void setMultipleProcessors(boolean v) { setBoolean(multipleProcessors, v, null); }

  //endregion Property "multipleProcessors"

  //region Property "firmwareVersion"

  /**
   * Slot for the {@code firmwareVersion} property.
   * Firmware version of this box
   * @see #getFirmwareVersion
   * @see #setFirmwareVersion
   */
  @Generated
  public static final Property firmwareVersion = newProperty(3, "-",null);

  /**
   * Get the {@code firmwareVersion} property.
   * Firmware version of this box
   * @see #firmwareVersion
   */
  @Generated
  public String getFirmwareVersion() { return getString(firmwareVersion); }

  /**
   * Set the {@code firmwareVersion} property.
   * Firmware version of this box
   * @see #firmwareVersion
   */
  @Generated
  public void setFirmwareVersion(String v) { setString(firmwareVersion, v, null); }

  //endregion Property "firmwareVersion"

  //region Property "configCode"

  /**
   * Slot for the {@code configCode} property.
   * Config code of this box
   * @see #getConfigCode
   * @see #setConfigCode
   */
  @Generated
  public static final Property configCode = newProperty(3, "-",null);

  /**
   * Get the {@code configCode} property.
   * Config code of this box
   * @see #configCode
   */
  @Generated
  public String getConfigCode() { return getString(configCode); }

  /**
   * Set the {@code configCode} property.
   * Config code of this box
   * @see #configCode
   */
  @Generated
  public void setConfigCode(String v) { setString(configCode, v, null); }

  //endregion Property "configCode"

  //region Property "calibrated"

  /**
   * Slot for the {@code calibrated} property.
   * Calibration state of this box
   * @see #getCalibrated
   * @see #setCalibrated
   */
  @Generated
  public static final Property calibrated = newProperty(3, false,null);

  /**
   * Get the {@code calibrated} property.
   * Calibration state of this box
   * @see #calibrated
   */
  @Generated
  public boolean getCalibrated() { return getBoolean(calibrated); }

  /**
   * Set the {@code calibrated} property.
   * Calibration state of this box
   * @see #calibrated
   */
  @Generated
  public void setCalibrated(boolean v) { setBoolean(calibrated, v, null); }

  //endregion Property "calibrated"

  //region Property "uiCount"

  /**
   * Slot for the {@code uiCount} property.
   * Total number of universal (analog and digital) inputs on this device
   * @see #getUiCount
   * @see #setUiCount
   */
  @Generated
  public static final Property uiCount = newProperty(3, 0,null);

  /**
   * Get the {@code uiCount} property.
   * Total number of universal (analog and digital) inputs on this device
   * @see #uiCount
   */
  @Generated
  public int getUiCount() { return getInt(uiCount); }

  /**
   * Set the {@code uiCount} property.
   * Total number of universal (analog and digital) inputs on this device
   * @see #uiCount
   */
  @Generated
  public void setUiCount(int v) { setInt(uiCount, v, null); }

  //endregion Property "uiCount"

  //region Property "boCount"

  /**
   * Slot for the {@code boCount} property.
   * Total number of Digial Outputs on this device
   * @see #getBoCount
   * @see #setBoCount
   */
  @Generated
  public static final Property boCount = newProperty(3, 0,null);

  /**
   * Get the {@code boCount} property.
   * Total number of Digial Outputs on this device
   * @see #boCount
   */
  @Generated
  public int getBoCount() { return getInt(boCount); }

  /**
   * Set the {@code boCount} property.
   * Total number of Digial Outputs on this device
   * @see #boCount
   */
  @Generated
  public void setBoCount(int v) { setInt(boCount, v, null); }

  //endregion Property "boCount"

  //region Property "aoCount"

  /**
   * Slot for the {@code aoCount} property.
   * Total number of Anlog Outputs on this device
   * @see #getAoCount
   * @see #setAoCount
   */
  @Generated
  public static final Property aoCount = newProperty(3, 0,null);

  /**
   * Get the {@code aoCount} property.
   * Total number of Anlog Outputs on this device
   * @see #aoCount
   */
  @Generated
  public int getAoCount() { return getInt(aoCount); }

  /**
   * Set the {@code aoCount} property.
   * Total number of Anlog Outputs on this device
   * @see #aoCount
   */
  @Generated
  public void setAoCount(int v) { setInt(aoCount, v, null); }

  //endregion Property "aoCount"

  //region Property "uiBiEnabled"

  /**
   * Slot for the {@code uiBiEnabled} property.
   * At least one UI or BI is configured for this type
   * @see #getUiBiEnabled
   * @see #setUiBiEnabled
   */
  @Generated
  public static final Property uiBiEnabled = newProperty(3, false,null);

  /**
   * Get the {@code uiBiEnabled} property.
   * At least one UI or BI is configured for this type
   * @see #uiBiEnabled
   */
  @Generated
  public boolean getUiBiEnabled() { return getBoolean(uiBiEnabled); }

  /**
   * Set the {@code uiBiEnabled} property.
   * At least one UI or BI is configured for this type
   * @see #uiBiEnabled
   */
  @Generated
  public void setUiBiEnabled(boolean v) { setBoolean(uiBiEnabled, v, null); }

  //endregion Property "uiBiEnabled"

  //region Property "uiHsEnabled"

  /**
   * Slot for the {@code uiHsEnabled} property.
   * At least one UI or BI is configured for this type
   * @see #getUiHsEnabled
   * @see #setUiHsEnabled
   */
  @Generated
  public static final Property uiHsEnabled = newProperty(3, false,null);

  /**
   * Get the {@code uiHsEnabled} property.
   * At least one UI or BI is configured for this type
   * @see #uiHsEnabled
   */
  @Generated
  public boolean getUiHsEnabled() { return getBoolean(uiHsEnabled); }

  /**
   * Set the {@code uiHsEnabled} property.
   * At least one UI or BI is configured for this type
   * @see #uiHsEnabled
   */
  @Generated
  public void setUiHsEnabled(boolean v) { setBoolean(uiHsEnabled, v, null); }

  //endregion Property "uiHsEnabled"

  //region Property "uiThEnabled"

  /**
   * Slot for the {@code uiThEnabled} property.
   * At least one UI or BI is configured for this type
   * @see #getUiThEnabled
   * @see #setUiThEnabled
   */
  @Generated
  public static final Property uiThEnabled = newProperty(3, false,null);

  /**
   * Get the {@code uiThEnabled} property.
   * At least one UI or BI is configured for this type
   * @see #uiThEnabled
   */
  @Generated
  public boolean getUiThEnabled() { return getBoolean(uiThEnabled); }

  /**
   * Set the {@code uiThEnabled} property.
   * At least one UI or BI is configured for this type
   * @see #uiThEnabled
   */
  @Generated
  public void setUiThEnabled(boolean v) { setBoolean(uiThEnabled, v, null); }

  //endregion Property "uiThEnabled"

  //region Property "uiPlEnabled"

  /**
   * Slot for the {@code uiPlEnabled} property.
   * At least one UI or BI is configured for this type
   * @see #getUiPlEnabled
   * @see #setUiPlEnabled
   */
  @Generated
  public static final Property uiPlEnabled = newProperty(3, false,null);

  /**
   * Get the {@code uiPlEnabled} property.
   * At least one UI or BI is configured for this type
   * @see #uiPlEnabled
   */
  @Generated
  public boolean getUiPlEnabled() { return getBoolean(uiPlEnabled); }

  /**
   * Set the {@code uiPlEnabled} property.
   * At least one UI or BI is configured for this type
   * @see #uiPlEnabled
   */
  @Generated
  public void setUiPlEnabled(boolean v) { setBoolean(uiPlEnabled, v, null); }

  //endregion Property "uiPlEnabled"

  //region Property "uiVEnabled"

  /**
   * Slot for the {@code uiVEnabled} property.
   * At least one UI or BI is configured for this type
   * @see #getUiVEnabled
   * @see #setUiVEnabled
   */
  @Generated
  public static final Property uiVEnabled = newProperty(3, false,null);

  /**
   * Get the {@code uiVEnabled} property.
   * At least one UI or BI is configured for this type
   * @see #uiVEnabled
   */
  @Generated
  public boolean getUiVEnabled() { return getBoolean(uiVEnabled); }

  /**
   * Set the {@code uiVEnabled} property.
   * At least one UI or BI is configured for this type
   * @see #uiVEnabled
   */
  @Generated
  public void setUiVEnabled(boolean v) { setBoolean(uiVEnabled, v, null); }

  //endregion Property "uiVEnabled"

  //region Property "uiMaEnabled"

  /**
   * Slot for the {@code uiMaEnabled} property.
   * At least one UI or BI is configured for this type
   * @see #getUiMaEnabled
   * @see #setUiMaEnabled
   */
  @Generated
  public static final Property uiMaEnabled = newProperty(3, false,null);

  /**
   * Get the {@code uiMaEnabled} property.
   * At least one UI or BI is configured for this type
   * @see #uiMaEnabled
   */
  @Generated
  public boolean getUiMaEnabled() { return getBoolean(uiMaEnabled); }

  /**
   * Set the {@code uiMaEnabled} property.
   * At least one UI or BI is configured for this type
   * @see #uiMaEnabled
   */
  @Generated
  public void setUiMaEnabled(boolean v) { setBoolean(uiMaEnabled, v, null); }

  //endregion Property "uiMaEnabled"

  //region Property "points"

  /**
   * Slot for the {@code points} property.
   * @see #getPoints
   * @see #setPoints
   */
  @Generated
  public static final Property points = newProperty(0, new BNdioPointDeviceExt(),null);

  /**
   * Get the {@code points} property.
   * @see #points
   */
  @Generated
  public BNdioPointDeviceExt getPoints() { return (BNdioPointDeviceExt)get(points); }

  /**
   * Set the {@code points} property.
   * @see #points
   */
  @Generated
  public void setPoints(BNdioPointDeviceExt v) { set(points, v, null); }

  //endregion Property "points"

  //region Property "rebootConditionMet"

  /**
   * Slot for the {@code rebootConditionMet} property.
   * @see #getRebootConditionMet
   * @see #setRebootConditionMet
   */
  @Generated
  public static final Property rebootConditionMet = newProperty(71, false,null);

  /**
   * Get the {@code rebootConditionMet} property.
   * @see #rebootConditionMet
   */
  @Override
  @Generated
  public boolean getRebootConditionMet() { return getBoolean(rebootConditionMet); }

  /**
   * Set the {@code rebootConditionMet} property.
   * @see #rebootConditionMet
   */
  @Generated
  public void setRebootConditionMet(boolean v) { setBoolean(rebootConditionMet, v, null); }

  //endregion Property "rebootConditionMet"

  //region Type

  @Override
  @Generated
  public Type getType() { return TYPE; }

  @Generated
  public static final Type TYPE = Sys.loadType(BNdioBoard.class);

  //endregion Type

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

    @Override
    public void started()
      throws Exception
    {
      super.started();
      getNdioNetwork().handleBoardChanged(this);
      setPreviousIoPort(getIoPort());
      
      doPing();
    }
    public Type getNetworkType()
    {
      return BNdioNetwork.TYPE;
    }
    public boolean isParentLegal(BComponent parent)
    {
      return ((parent instanceof BNdioNetwork) ||
              (parent instanceof BNdioBoardFolder));
    }

    @Override
    public void spy(SpyWriter out)
      throws Exception
    {
      BNdioPlatformService platSvc = BNdioNetwork.getPlatformService();
      try
      {
        if( platSvc.isDaemonOk() && getIoPort() > 0 && getIoPort()<4 ) {
          processorSpyProps( out, IO_PORT_TO_PROC_0[getIoPort()] );
          if( getMultipleProcessors() )
            processorSpyProps( out, IO_PORT_TO_PROC_1[getIoPort()] );
        }
      }
      catch( Exception e )
      {
        // if unexpected error, cannot get platform info, so just move on
      }
      super.spy( out );  // print the standard info
    }

    private void processorSpyProps( SpyWriter out, int addr )
      throws Exception
    {
      BNdioPlatformService platSvc = BNdioNetwork.getPlatformService();
      out.startProps();
      out.trTitle( "Ndio Processor " + addr + "Extra Properties", 2 );
      
      int ioType = 0;
      int ioConfigState = 0;
      
      try
      {
        ioType = platSvc.readIoType(addr);
        ioConfigState = platSvc.readIoConfigState(addr);
      }
      catch( Exception e ){}
      
      if( ( ioType == 0 ) || 
          ( ioConfigState == 0 ) ||
          ( ioConfigState == 1 ) ) {
        out.prop( "state", "undefined" );
      }
      else {       
        out.prop( "firstReadTicks", String.valueOf(platSvc.getFirstReadTicks(addr)) );
        out.prop( "ioBoardType", ioType );
        out.prop( "ioFirmware", platSvc.getFirmwareIntfNum(addr) +"."+ platSvc.getFirmwareBuildNum(addr) );
        out.prop( "configCode", platSvc.readConfigCode(addr)&0xFFFFFF );
        out.prop( "ioConfigState",  ioConfigState );
        out.prop( "calibrated",  platSvc.isProcessorCalibrated(addr) );
        out.prop( "successTicks", String.valueOf(platSvc.getSuccessTicks(addr)) );
        StringBuilder buf = new StringBuilder();
        for( int j=0; j< 8; j++ ) {
          buf.append("[" ).append(platSvc.readUIType(addr,j)).append("]");
        }
        out.prop( "definitionUIs", buf.toString() );
        buf = new StringBuilder();
        for( int j=0; j< 8; j++ ) {
          buf.append("[" ).append(platSvc.readValue(addr,0,j)).append("]");
        }
        out.prop( "uiInValues",  buf.toString() );
        buf = new StringBuilder();
        for( int j=0; j< 8; j++ ) {
          buf.append("[").append(platSvc.readUICount(addr,j)).append("]");
        }
        out.prop( "uiInCounts",  buf.toString() );
        buf = new StringBuilder();
        for( int j=0; j< 16; j++ ) {
          buf.append("[").append(platSvc.readValue(addr,1,j)).append("]");
        }
        out.prop( "ovrInValues",  buf.toString() );
        buf = new StringBuilder();
        for( int j=0; j< 16; j++ ) {
          buf.append("[").append(platSvc.readValue(addr,3,j)).append("]");
        }
        out.prop( "doInValues",  buf.toString() );
        buf = new StringBuilder();
        for( int j=0; j< 16; j++ ) {
          buf.append("[").append(platSvc.readOutValue(addr,3,j)).append("]");
        }
        out.prop( "doOutValues",  buf.toString() );
        buf = new StringBuilder();
        for( int j=0; j< 4; j++ ) {
          buf.append("[").append(platSvc.readValue(addr,2,j)).append("]");
        }
        out.prop( "aoInValues",  buf.toString() );
        buf = new StringBuilder();
        for( int j=0; j< 4; j++ ) {
          buf.append("[").append(platSvc.readOutValue(addr,2,j)).append("]");
        }
        out.prop( "aoOutValues",  buf.toString() );
      }
      out.endProps();
    }

    public BNdioNetwork getNdioNetwork()
    {
      return (BNdioNetwork)getNetwork();
    }


    //-------- Start Ping Section ---------------------------------------------
    ///
    /// ------------ Ping Support
    ///
    protected IFuture postPing()
    {
      try
      {
        doPing();
      }
      catch(Exception e)
      {
        e.printStackTrace();
      }
      return null;
    }

    public synchronized void doPing()
    {
      if( !Sys.atSteadyState() ) return;
      if ( isConfigFault() || isFatalFault() ) return;
      
      log.trace("pinging board @ " + getIoPort());
      
      if( BNdioNetwork.getPlatformService()!=null )
      {
        if ( !BNdioNetwork.getPlatformService().isDaemonOk() )
        {
          if( getNdioNetwork().hadSuccessfulPing() )    // if ever pinged before, then set flag
            setRebootConditionMet(true);
          
          pingFail("board @ " + getIoPort() + " failed because it couldn't find ndio daemon");
          if( pingState != PING_FAILED_DAEMON )
          {
            log.error("board @ " + getIoPort() + " failed because it couldn't find ndio daemon");
            pingState = PING_FAILED_DAEMON;
          }
          return;
        }
          
        try
        {
          proc0.ping();
            
          if ( getMultipleProcessors() )
            proc1.ping();
            
          pingOk();
          pingState = PING_OK;
        }
        catch( NdioRebootException n )
        {
          setRebootConditionMet(true);
          pingFail(n.getMessage());
          if( pingState != PING_FAILED_EXCEPTION )
          {
            log.error(n.getMessage());
            pingState = PING_FAILED_EXCEPTION;
          }
        }
        catch( Exception n )
        {
          pingFail(n.getMessage());
          if( pingState != PING_FAILED_EXCEPTION )
          {
            log.error(n.getMessage());
            pingState = PING_FAILED_EXCEPTION;
          }
        }
      }
    }
  /////////////////////
  // Support
  //////////////////

    public int getCount(int type)
    {
      switch(type)
      {
        case 0: return getUiCount();
        case 3: return getBoCount();
        case 2: return getAoCount();
      }
      return 0;
    }


    public int getAoType( int index )
    {
      int count = proc0.getAoCount();
      
      if( index > count ) 
        return proc1.getAoType( index - count );
      else
        return proc0.getAoType(index);
    }
    
    @Override
    public void changed(Property prop, Context context)
    {
      super.changed(prop, context);
      if( !isRunning() || BNdioNetwork.getPlatformService()==null )
        return;
      if( prop==ioPort )
      {
        getNdioNetwork().handleBoardChanged(this);
        getPoints().resetPoints();
        setPreviousIoPort(getIoPort());

        if ( !isConfigFault() )
        {
          try
          {
            doPing();
          }
          catch( Exception e )
          {
            log.error( "deviceChanged: " + e.getMessage(), e );
          }
        }
      }
    }

    public int readUIType( int index )
      throws Exception
    {
      NdioProcessor proc = null;
      
      if( index > proc0.getUiCount() ) {
        proc = proc1;
        index -= proc0.getUiCount();
      }
      else
        proc = proc0;
    
      return proc.readUIType( index );
    }

    public void writeUIType( int index, int subtype )
      throws Exception
    {
      NdioProcessor proc = null;
      
      if( index > proc0.getUiCount() ) {
        proc = proc1;
        index -= proc0.getUiCount();
      }
      else
        proc = proc0;
    
      proc.writeUIType( index, subtype );
    }
    
    public int readValue( int type, int index )
      throws Exception
    {
      NdioProcessor proc = null;
      
      if( index > proc0.getCount( type ) ) {
        proc = proc1;
        index -= proc0.getCount( type );
      }
      else
        proc = proc0;
      
      return proc.readValue( type, index );
    }

    public boolean readOverrideValue( int type, int index )
      throws Exception
    {
      NdioProcessor proc = null;
      
      if( index > proc0.getCount( type ) ) {
        proc = proc1;
        index -= proc0.getCount( type );
      }
      else
        proc = proc0;

      boolean orval = false;
      int orindex = 0;
      switch(type)
      {
        case 2: orindex = proc.getAoOverrideMap(index); break;
        case 3: orindex = proc.getDoOverrideMap(index); break;
        default: return false;
      }
      // override inputs are read as type 1
      int value = proc.readValue( 1, orindex );
      orval = (value == 0);
      return orval;
    }

    public void writeValue( int type, int index, int value )
      throws Exception
    {
      NdioProcessor proc = null;
      
      if( index > proc0.getCount( type ) ) {
        proc = proc1;
        index -= proc0.getCount( type );
      }
      else
        proc = proc0;
      
      proc.writeValue( type, index, value );
    }

    public long readUICount( int index )
      throws Exception
    {
      NdioProcessor proc = null;
      
      if( index > proc0.getUiCount() ) {
        proc = proc1;
        index -= proc0.getUiCount();
      }
      else
        proc = proc0;
    
      return proc.readUICount( index );
    }

    public long readUICountDelta( int index )
      throws Exception
    {
      NdioProcessor proc = null;
      
      if( index > proc0.getUiCount() ) {
        proc = proc1;
        index -= proc0.getUiCount();
      }
      else
        proc = proc0;
    
      return proc.readUICountDelta( index );
    }
    
    public void initDevice()
    {
      if (BNdioNetwork.getPlatformService() != null)
      {
        try
        {
          proc0 = new NdioProcessor( getIoPort(), true );
          boolean calib = BNdioNetwork.getPlatformService().isProcessorCalibrated( proc0.getHdwrAddress() );
          BNdioNetwork.getPlatformService().readConfigCode( proc0.getHdwrAddress() );
          setMultipleProcessors( proc0.getMultipleProcessors() );
          if ( getMultipleProcessors() )
          {
            proc1 = new NdioProcessor( getIoPort(), false );
            calib &= BNdioNetwork.getPlatformService().isProcessorCalibrated( proc1.getHdwrAddress() );
            setFirmwareVersion(proc0.getFirmwareVersion() + "/" + proc1.getFirmwareVersion());
            setConfigCode(proc0.getConfigCode() + "/" + proc1.getConfigCode());
          }
          else
          {
            proc1 = new NdioProcessor();
            setFirmwareVersion(proc0.getFirmwareVersion());
            setConfigCode(proc0.getConfigCode()+"");
          }
          setCalibrated( calib );
          setUiCount( proc0.getUiCount() + proc1.getUiCount() );
          setBoCount( proc0.getBoCount() + proc1.getBoCount() );
          setAoCount( proc0.getAoCount() + proc1.getAoCount() );
          setUiBiEnabled( proc0.getUiBiEnabled() | proc1.getUiBiEnabled() );
          setUiHsEnabled( proc0.getUiHsEnabled() | proc1.getUiHsEnabled() );
          setUiThEnabled( proc0.getUiThEnabled() | proc1.getUiThEnabled() );
          setUiPlEnabled( proc0.getUiPlEnabled() | proc1.getUiPlEnabled() );
          setUiVEnabled ( proc0.getUiVEnabled()  | proc1.getUiVEnabled() );
          setUiMaEnabled( proc0.getUiMaEnabled() | proc1.getUiMaEnabled() );
        }
        catch( Exception e )
        {
          log.error( "Unable to init ndio device at ioPort <" + getIoPort() + ">" );
          proc1 = new NdioProcessor( getIoPort(), false );
        }
      }
    }

    private void resetDevice()
    {
      setMultipleProcessors( false );
      setFirmwareVersion("-");
      setConfigCode("-");
      setCalibrated( false );
      setUiCount( 0 );
      setBoCount( 0 );
      setAoCount( 0 );
      setUiBiEnabled( false );
      setUiHsEnabled( false );
      setUiThEnabled( false );
      setUiPlEnabled( false );
      setUiVEnabled( false );
      setUiMaEnabled( false );
    }

    public boolean isConfigFault()
    {
      return (isFault() && !isFatalFault() && !getNetwork().isFault());
    }
    

  public static int PING_OK = 0;
  public static int PING_FAILED_DAEMON = 1;
  public static int PING_FAILED_EXCEPTION = 3;

  
  private static Properties ndioProps = null;
  private static final Log log = Log.getLog("ndio");
  private NdioProcessor proc0 = new NdioProcessor();
  private NdioProcessor proc1 = new NdioProcessor();
  private int pingState = PING_OK;
  
}
