package com.tridium.ndio.point;

import com.tridium.ndio.enums.BNdioPointTypeEnum;

import javax.baja.control.BNumericPoint;
import javax.baja.driver.point.BReadWriteMode;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.units.UnitDatabase;

/**
 * BNdioVoltageOutputProxyExt is the proxy extension for voltage
 * analog outputs on BNdioPoints.
 */
@NiagaraType
@NiagaraProperties({
  @NiagaraProperty(
    name = "pointType",
    type = "BNdioPointTypeEnum",
    defaultValue = "BNdioPointTypeEnum.voltageOutput",
    flags = Flags.READONLY,
    override = true
  ),
  @NiagaraProperty(
    name = "deviceFacets",
    type = "BFacets",
    defaultValue = "BFacets.makeInt(UnitDatabase.getUnit(\"volt\"))",
    flags = Flags.READONLY,
    override = true
  )
})
public class BNdioVoltageOutputProxyExt
  extends BNdioAnalogOutputProxyExt
{
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  /** Slot for the {@code pointType} property. */
  @Generated
  public static final Property pointType = newProperty(Flags.READONLY, BNdioPointTypeEnum.voltageOutput, null);

  /** Slot for the {@code deviceFacets} property. */
  @Generated
  public static final Property deviceFacets = newProperty(Flags.READONLY, BFacets.makeInt(UnitDatabase.getUnit("volt")), null);

  @Override
  @Generated
  public Type getType() { return TYPE; }

  @Generated
  public static final Type TYPE = Sys.loadType(BNdioVoltageOutputProxyExt.class);
/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/


// Constructors
  /**
   * Default constructor.
   */
  public BNdioVoltageOutputProxyExt()
  {
  }

  
  /**
   * Constrains the parent relationship. <em>We are only parented by a
   * BNumericPoint.</em>
   *
   * @see javax.baja.sys.BComponent#isParentLegal
   */
  @Override
  public boolean isParentLegal(BComponent parent)
  {
    if (!super.isParentLegal(parent))
      return false;
    if (parent instanceof BNumericPoint)
      return true;

    return false;
  }
  
  /**
   * Always returns <i>readWrite</i>.
   *
   * @see javax.baja.driver.point.BProxyExt#getMode
   */
  @Override
  public BReadWriteMode getMode()
  {
    return BReadWriteMode.readWrite;
  }
  
////////////////////////////////////////////////////////////////
// Execution methods
////////////////////////////////////////////////////////////////

  @Override
  public void read()
  {
    if (!pointSynchronized())
      return;

    try
    {
      BStatusNumeric value = readNumericValue();
      readOk(value);
    }
    catch (Exception e)
    {
      readFail(e.getMessage());
    }
  }

  @Override
  public boolean write(Context cx)
  {
    if (!Sys.atSteadyState())
    {
      // if not at steady state, write during atSteadyState callback
      pendingValue = true;
    }
    
    if (!pointSynchronized())
      return false;
    
    if (getWriteValue().getStatus().isNull())
      return false;

    float value = (float)((BStatusNumeric)getWriteValue()).getValue();
    if (Float.isNaN(value))
      return false;

    try
    {
      writeFloatValue(value);
      writeOk(getWriteValue());
      readOk(new BStatusNumeric(value));
      return true;
    }
    catch (Exception e)
    {
      writeFail(e.getMessage());
      return false;
    }

  }

  public void atSteadyState()
    throws Exception
  {
    if (pendingValue)
      write(null);
  }

  
  // Read the voltage value from the Dyna hardware
  protected BStatusNumeric readNumericValue()
    throws Exception
  {
    float value = getBoard().readValue(2, getAddress());

    // set the raw value for future use
    setRaw((long)value);
    
    value = (value * 10) / 4095;

    if (value < 0)
      value = 0;
      
    boolean orval = getBoard().readOverrideValue(2, getAddress());
    
    BStatusNumeric svalue = new BStatusNumeric(value);
    getHardwareOverride().evaluate(svalue, orval); // if there is an override, apply it
    return svalue;
  }

  // Write a specific float value to the Dyna hardware
  protected void writeFloatValue(float value)
    throws Exception
  {
    // 1 = voltage type analog output
    if (getBoard().getAoType(getAddress()) == 1)
    {
      float max = 10.0f;  // usually 10VDC
      float min = 0.0f;
      
      if (value > max)
        value = max;
      else if (value < min)
        value = min;

      int ivalue = (int)((value / max) * 4095) & 0xfff;

      getBoard().writeValue(2, getAddress(), ivalue);
    }
    else
    {
      log.error("physical analog out is not voltage type");
      throw new Exception("physical analog out is not voltage type");
    }
  }

  private boolean pendingValue = false;

}
