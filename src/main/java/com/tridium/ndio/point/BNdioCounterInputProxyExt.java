package com.tridium.ndio.point;

import com.tridium.ndio.enums.BNdioCounterSelectEnum;
import com.tridium.ndio.enums.BNdioPointTypeEnum;
import com.tridium.ndio.type.BAbstractRateType;
import com.tridium.ndio.type.BFixedWindowRateType;

import javax.baja.control.BNumericPoint;
import javax.baja.driver.point.BReadWriteMode;
import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraActions;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.Action;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BLong;
import javax.baja.sys.BString;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BTypeSpec;

/**
 * BNdioCounterInputProxyExt
 *
 */
@NiagaraType

@NiagaraProperties({
  @NiagaraProperty(
    name = "pointType",
    type = "BNdioPointTypeEnum",
    defaultValue = "BNdioPointTypeEnum.counterInput",
    flags = Flags.READONLY,
    override = true
  ),
  @NiagaraProperty(
    name = "outputSelect",
    type = "BNdioCounterSelectEnum",
    defaultValue = "BNdioCounterSelectEnum.count"
  ),
  @NiagaraProperty(
    name = "total",
    type = "long",
    defaultValue = "0",
    flags = Flags.READONLY
  ),
  @NiagaraProperty(
    name = "rate",
    type = "double",
    defaultValue = "0",
    flags = Flags.READONLY | Flags.TRANSIENT
  ),
  @NiagaraProperty(
    name = "rateCalcType",
    type = "BTypeSpec",
    defaultValue = "BTypeSpec.make(\"ndio:FixedWindowRateType\")",
    facets = @Facet("BFacets.make(BFacets.TARGET_TYPE, BString.make(\"ndio:AbstractRateType\"))")
  ),
  @NiagaraProperty(
    name = "rateCalc",
    type = "BAbstractRateType",
    defaultValue = "new BFixedWindowRateType()",
    flags = Flags.READONLY
  ),
  @NiagaraProperty(
    name = "rateCalcTime",
    type = "BAbsTime",
    defaultValue = "BAbsTime.DEFAULT",
    flags = Flags.READONLY | Flags.TRANSIENT
  )
})
// Action
@NiagaraActions({
  @NiagaraAction(
    name = "reset"
  ),
  @NiagaraAction(
    name = "set",
    parameterType = "BLong",
    defaultValue = "BLong.make(0)"
  ),
  @NiagaraAction(
    name = "recalculateRate",
    flags = Flags.HIDDEN
  )
})

public class BNdioCounterInputProxyExt extends BNdioUniversalInputProxyExt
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
  public static final Property pointType = newProperty(Flags.READONLY, BNdioPointTypeEnum.counterInput, null);

////////////////////////////////////////////////////////////////
// Property - outputSelect
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code outputSelect} property.
   * @see com.tridium.ndio.point.BNdioCounterInputProxyExt#getOutputSelect
   * @see com.tridium.ndio.point.BNdioCounterInputProxyExt#setOutputSelect
   */
  @Generated
  public static final Property outputSelect = newProperty(0, BNdioCounterSelectEnum.count, null);
  
  /**
   * Get the {@code outputSelect} property.
   * @see com.tridium.ndio.point.BNdioCounterInputProxyExt#outputSelect
   */
  @Generated
  public BNdioCounterSelectEnum getOutputSelect() { return (BNdioCounterSelectEnum)get(outputSelect); }
  
  /**
   * Set the {@code outputSelect} property.
   * @see com.tridium.ndio.point.BNdioCounterInputProxyExt#outputSelect
   */
  @Generated
  public void setOutputSelect(BNdioCounterSelectEnum v) { set(outputSelect, v, null); }

////////////////////////////////////////////////////////////////
// Property - total
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code total} property.
   * @see com.tridium.ndio.point.BNdioCounterInputProxyExt#getTotal
   * @see com.tridium.ndio.point.BNdioCounterInputProxyExt#setTotal
   */
  @Generated
  public static final Property total = newProperty(Flags.READONLY, 0, null);
  
  /**
   * Get the {@code total} property.
   * @see com.tridium.ndio.point.BNdioCounterInputProxyExt#total
   */
  @Generated
  public long getTotal() { return getLong(total); }
  
  /**
   * Set the {@code total} property.
   * @see com.tridium.ndio.point.BNdioCounterInputProxyExt#total
   */
  @Generated
  public void setTotal(long v) { setLong(total, v, null); }

////////////////////////////////////////////////////////////////
// Property - rate
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code rate} property.
   * @see com.tridium.ndio.point.BNdioCounterInputProxyExt#getRate
   * @see com.tridium.ndio.point.BNdioCounterInputProxyExt#setRate
   */
  @Generated
  public static final Property rate = newProperty(Flags.READONLY | Flags.TRANSIENT, 0, null);
  
  /**
   * Get the {@code rate} property.
   * @see com.tridium.ndio.point.BNdioCounterInputProxyExt#rate
   */
  @Generated
  public double getRate() { return getDouble(rate); }
  
  /**
   * Set the {@code rate} property.
   * @see com.tridium.ndio.point.BNdioCounterInputProxyExt#rate
   */
  @Generated
  public void setRate(double v) { setDouble(rate, v, null); }

////////////////////////////////////////////////////////////////
// Property - rateCalcType
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code rateCalcType} property.
   * @see com.tridium.ndio.point.BNdioCounterInputProxyExt#getRateCalcType
   * @see com.tridium.ndio.point.BNdioCounterInputProxyExt#setRateCalcType
   */
  @Generated
  public static final Property rateCalcType = newProperty(0, BTypeSpec.make("ndio:FixedWindowRateType"), BFacets.make(BFacets.TARGET_TYPE, BString.make("ndio:AbstractRateType")));
  
  /**
   * Get the {@code rateCalcType} property.
   * @see com.tridium.ndio.point.BNdioCounterInputProxyExt#rateCalcType
   */
  @Generated
  public BTypeSpec getRateCalcType() { return (BTypeSpec)get(rateCalcType); }
  
  /**
   * Set the {@code rateCalcType} property.
   * @see com.tridium.ndio.point.BNdioCounterInputProxyExt#rateCalcType
   */
  @Generated
  public void setRateCalcType(BTypeSpec v) { set(rateCalcType, v, null); }

////////////////////////////////////////////////////////////////
// Property - rateCalc
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code rateCalc} property.
   * @see com.tridium.ndio.point.BNdioCounterInputProxyExt#getRateCalc
   * @see com.tridium.ndio.point.BNdioCounterInputProxyExt#setRateCalc
   */
  @Generated
  public static final Property rateCalc = newProperty(Flags.READONLY, new BFixedWindowRateType(), null);
  
  /**
   * Get the {@code rateCalc} property.
   * @see com.tridium.ndio.point.BNdioCounterInputProxyExt#rateCalc
   */
  @Generated
  public BAbstractRateType getRateCalc() { return (BAbstractRateType)get(rateCalc); }
  
  /**
   * Set the {@code rateCalc} property.
   * @see com.tridium.ndio.point.BNdioCounterInputProxyExt#rateCalc
   */
  @Generated
  public void setRateCalc(BAbstractRateType v) { set(rateCalc, v, null); }

////////////////////////////////////////////////////////////////
// Property - rateCalcTime
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code rateCalcTime} property.
   * @see com.tridium.ndio.point.BNdioCounterInputProxyExt#getRateCalcTime
   * @see com.tridium.ndio.point.BNdioCounterInputProxyExt#setRateCalcTime
   */
  @Generated
  public static final Property rateCalcTime = newProperty(Flags.READONLY | Flags.TRANSIENT, BAbsTime.DEFAULT, null);
  
  /**
   * Get the {@code rateCalcTime} property.
   * @see com.tridium.ndio.point.BNdioCounterInputProxyExt#rateCalcTime
   */
  @Generated
  public BAbsTime getRateCalcTime() { return (BAbsTime)get(rateCalcTime); }
  
  /**
   * Set the {@code rateCalcTime} property.
   * @see com.tridium.ndio.point.BNdioCounterInputProxyExt#rateCalcTime
   */
  @Generated
  public void setRateCalcTime(BAbsTime v) { set(rateCalcTime, v, null); }

////////////////////////////////////////////////////////////////
// Action - reset
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code reset} action.
   * @see com.tridium.ndio.point.BNdioCounterInputProxyExt#reset()
   */
  @Generated
  public static final Action reset = newAction(0, null);
  
  /**
   * Invoke the {@code reset} action.
   * @see com.tridium.ndio.point.BNdioCounterInputProxyExt#reset
   */
  @Generated
  public void reset() { invoke(reset, null, null); }

////////////////////////////////////////////////////////////////
// Action - set
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code set} action.
   * @see com.tridium.ndio.point.BNdioCounterInputProxyExt#set(BLong parameter)
   */
  @Generated
  public static final Action set = newAction(0, BLong.make(0), null);
  
  /**
   * Invoke the {@code set} action.
   * @see com.tridium.ndio.point.BNdioCounterInputProxyExt#set
   */
  @Generated
  public void set(BLong parameter) { invoke(set, parameter, null); }

////////////////////////////////////////////////////////////////
// Action - recalculateRate
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code recalculateRate} action.
   * @see com.tridium.ndio.point.BNdioCounterInputProxyExt#recalculateRate()
   */
  @Generated
  public static final Action recalculateRate = newAction(Flags.HIDDEN, null);
  
  /**
   * Invoke the {@code recalculateRate} action.
   * @see com.tridium.ndio.point.BNdioCounterInputProxyExt#recalculateRate
   */
  @Generated
  public void recalculateRate() { invoke(recalculateRate, null, null); }

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////
  
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BNdioCounterInputProxyExt.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
  
////////////////////////////////////////////////////////////////
// BNdioProxyExt implementation
////////////////////////////////////////////////////////////////
   /** 
   * @see com.tridium.ndio.point.BNdioProxyExt#isParentLegal
   */
  public boolean isParentLegal(BComponent parent) 
  {
    return super.isParentLegal(parent) && parent instanceof BNumericPoint;
  }

  /** 
   * @see com.tridium.ndio.point.BNdioProxyExt#getMode
   */
  public BReadWriteMode getMode() { return BReadWriteMode.readonly; }
  
    /** 
   * @see com.tridium.ndio.point.BNdioProxyExt#changed
   */
  public void changed(Property prop, Context context)
  {
    super.changed(prop, context);
    if (isRunning())
    {
      if (prop.equals(rateCalcType))
      {
        BAbstractRateType type = (BAbstractRateType)getRateCalcType().getInstance();
        getRateCalc().cleanupType();
        setRateCalc(type);
        getRateCalc().initType();
        setStale(true, null);
      }
      if (prop.equals(outputSelect))
        setStale(true, null);
    }
  }

  /** 
   * @see com.tridium.ndio.point.BNdioProxyExt#read
   */
  public synchronized void read()
  {
    if (!pointSynchronized()) return;
    try 
    { 
      BStatusNumeric value = readNumericValue(); 
      if (getOutputSelect() == BNdioCounterSelectEnum.count)
        readOk(value);
    }
    catch(Exception e) 
    {
      readFail(e.getMessage());
    }
  }
  
  public void doReset()
  {
    doSet(BLong.make(0));
  }

  public synchronized void doSet(BLong param)
  {
    getRateCalc().resetRate();
    setTotal(param.getLong());
    read();
  }

  public void doRecalculateRate()
  {
    if (!pointSynchronized()) return;
    try 
    { 
      readNumericValue();
      BStatusNumeric value = getRateCalc().calculateRate(getTotal());
      if (value != null)
      {
        setRate(value.getValue());
        if (getOutputSelect() == BNdioCounterSelectEnum.rate)
          readOk(value);
      }
      else 
      {
        if (getOutputSelect() == BNdioCounterSelectEnum.rate)
          setStale(true, null);
      }
    }
    catch(Exception e) 
    {
      readFail(e.getMessage());
    }
  }
  
  protected synchronized BStatusNumeric readNumericValue()
    throws Exception
  {
    long raw = getBoard().readUICount(getAddress());
    setRaw(raw);
    long value = getBoard().readUICountDelta(getAddress());
    long total = getTotal();
    total += value;
    setTotal(total);
    BStatusNumeric stotal = new BStatusNumeric((float)total);
    return stotal;
  }
}
