package com.tridium.ndio.point;

import com.tridium.ndio.enums.BNdioIoTypeEnum;
import com.tridium.ndio.enums.BNdioPointTypeEnum;

import javax.baja.control.BBooleanPoint;
import javax.baja.driver.point.BReadWriteMode;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.status.BStatusBoolean;
import javax.baja.sys.BComponent;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BNdioBooleanOutputProxyExt
 *
 */
@NiagaraType

@NiagaraProperty(
  name = "pointType",
  type = "BNdioPointTypeEnum",
  defaultValue = "BNdioPointTypeEnum.booleanOutput",
  flags = Flags.READONLY,
  override = true  
)

/*
 BNdioBooleanOutputProxyExt is extended from BNdioOutputProxyExt to implement 
 some standard behavior. Boolean Output points implement:
   - read()
   - write()
 */

public class BNdioBooleanOutputProxyExt
  extends BNdioOutputProxyExt
{
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

////////////////////////////////////////////////////////////////
// Property - pointType
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code pointType} property.
   * @see com.tridium.ndio.point.BNdioProxyExt#getPointType
   * @see com.tridium.ndio.point.BNdioProxyExt#setPointType
   */
  @Generated
  public static final Property pointType = newProperty(Flags.READONLY, BNdioPointTypeEnum.booleanOutput, null);

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////
  
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BNdioBooleanOutputProxyExt.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  /** 
   * @see com.tridium.ndio.point.BNdioProxyExt#isParentLegal
   */
  public boolean isParentLegal(BComponent parent) 
  { 
    return super.isParentLegal(parent) && parent instanceof BBooleanPoint;
  }
  
////////////////////////////////////////////////////////////////
// BNdioProxyExt implementation
////////////////////////////////////////////////////////////////
  
  /** 
   * @see com.tridium.ndio.point.BNdioProxyExt#getMode
   */
  public BReadWriteMode getMode() { return BReadWriteMode.readWrite; }  

  /** 
   * @see com.tridium.ndio.point.BNdioProxyExt#read
   */
  public void read()
  {
    if (!pointSynchronized()) return;
    try 
    { 
      BStatusBoolean value = readBooleanValue(); 
      readOk(value);
    }
    catch(Exception e) 
    {
      readFail(e.getMessage());
    }
  }

  /**
   * Hook method for read implementation.  This method
   * uses the board that can be obtained via the
   * <code>getBoard</code> method to perform the
   * necessary read.  If the value was
   * successfully read, then the status value that should
   * be returned from the read method should be returned.
   *
   * @return the read value, including status
   */
  protected BStatusBoolean readBooleanValue()
    throws Exception
  {
    int value = getBoard().readValue(3, getAddress());
    setRaw(value);
    
    boolean bvalue = value != 0 ? true : false;
    boolean orval = getBoard().readOverrideValue(3, getAddress());

    BStatusBoolean svalue = new BStatusBoolean(bvalue);
    getHardwareOverride().evaluate(svalue, orval);
    return svalue;
  }

  /** 
   * @see com.tridium.ndio.point.BNdioProxyExt#write
   */
  public boolean write(Context cx)
  { 
    // before steady state, remember to write again once the station reaches it
    if (!Sys.atSteadyState()) pendingValue = true;
    
    if (!pointSynchronized()) return false;
    if (getWriteValue().getStatus().isNull()) return false;
    
    boolean value = ((BStatusBoolean)getWriteValue()).getBoolean();

    try 
    { 
      writeBooleanValue(value); 
      writeOk(getWriteValue());
      readOk(new BStatusBoolean(value));
      return true;
    }
    catch(Exception e) 
    {
      writeFail(e.getMessage());
      return false;
    }
  }

  public void atSteadyState() 
    throws Exception
  {
    // repeat a write that was requested during the station start sequence
    if (pendingValue) write(null);
  }

  public boolean isUniversalInput() { return false; }

  public boolean isAnalogOutput() { return false; }

  public boolean isBooleanOutput() { return true; }

  /** 
   * @see com.tridium.ndio.point.BNdioProxyExt#getIoType
   */
  public BNdioIoTypeEnum getIoType() { return BNdioIoTypeEnum.booleanOutput; }
  
  /**
   * Hook method for write implementation.  This method
   * should actually perform the necessary write, based upon
   * the new <code>Value</code> for managedPoint.
   */
  protected void writeBooleanValue(boolean value)
    throws Exception
  {
    boolean bvalue = value ? true : false;
    getBoard().writeValue(3, getAddress(), bvalue ? 1 : 0);
  }
  
  private boolean pendingValue = false;    
}
