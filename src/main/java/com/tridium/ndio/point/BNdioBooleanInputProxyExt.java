package com.tridium.ndio.point;

import com.tridium.ndio.enums.BNdioPointTypeEnum;

import javax.baja.control.BBooleanPoint;
import javax.baja.driver.point.BReadWriteMode;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.status.BStatusBoolean;
import javax.baja.sys.BComponent;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BNdioBooleanInputProxyExt
 *
 */
@NiagaraType

@NiagaraProperty(
  name = "pointType",
  type = "BNdioPointTypeEnum",
  defaultValue = "BNdioPointTypeEnum.booleanInput",
  flags = Flags.READONLY,
  override = true
)
public class BNdioBooleanInputProxyExt extends BNdioUniversalInputProxyExt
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
  public static final Property pointType = newProperty(Flags.READONLY, BNdioPointTypeEnum.booleanInput, null);

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////
  
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BNdioBooleanInputProxyExt.class);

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
  public BReadWriteMode getMode() { return BReadWriteMode.readonly; }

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
    catch (Exception e) 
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
    int value = getBoard().readValue(0, getAddress());
    setRaw(value);

    boolean bvalue = (value == 0) ;
    BStatusBoolean svalue = new BStatusBoolean(bvalue);

    return svalue;
  }  
  
}
