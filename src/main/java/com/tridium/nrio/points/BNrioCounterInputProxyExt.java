/*
 * Turns a universal input's module count into a numeric point's value: ioValueChanged copies the
 * module's total count into total, and doRecalculateRate turns that total into rate through the
 * rateCalc object. outputSelect decides which of the two paths calls readOk, so the other path
 * only updates its own property. doSet and doReset write a new count to the module and to total.
 * Changing rateCalcType replaces rateCalc while the component runs.
 */
package com.tridium.nrio.points;

import com.tridium.ndio.type.BAbstractRateType;
import com.tridium.nrio.BNrioDevice;
import com.tridium.nrio.components.BINrioIoStatus;
import com.tridium.nrio.enums.BNrio16CounterSelectEnum;
import com.tridium.nrio.enums.BUniversalInputTypeEnum;
import com.tridium.nrio.types.BFixedWindowRateType;

import javax.baja.control.BNumericPoint;
import javax.baja.driver.point.BReadWriteMode;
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
 * BNrioCounterInputProxyExt is the proxy extension of a high speed
 * counter universal input: the point shows the input's total count or
 * its rate, as outputSelect says; the rate calculation says when the
 * rate is recalculated.
 */
@NiagaraType
public class BNrioCounterInputProxyExt
  extends BUiProxyExt
{
  /**
   * Declared again here with high-speed as its default; ioValueChanged fails the read for any
   * other uiType.
   */
  public static final Property uiType = newProperty(1, BUniversalInputTypeEnum.di_HighSpeed, null);

  public static final Property outputSelect = newProperty(0, BNrio16CounterSelectEnum.count, null);
  public BNrio16CounterSelectEnum getOutputSelect() { return (BNrio16CounterSelectEnum)get(outputSelect); }
  public void setOutputSelect(BNrio16CounterSelectEnum v) { set(outputSelect, v, null); }

  /**
   * Unlike rate, total is not transient, so the last count is kept with the component.
   */
  public static final Property total = newProperty(Flags.READONLY, 0L, null);
  public long getTotal() { return getLong(total); }
  public void setTotal(long v) { setLong(total, v, null); }

  public static final Property rate = newProperty(Flags.READONLY | Flags.TRANSIENT, 0d, null);
  public double getRate() { return getDouble(rate); }
  public void setRate(double v) { setDouble(rate, v, null); }

  /**
   * The target type facet limits choices to AbstractRateType types; changed builds rateCalc from
   * this spec.
   */
  public static final Property rateCalcType = newProperty(0, BTypeSpec.make("nrio:FixedWindowRateType"), BFacets.make(BFacets.TARGET_TYPE, BString.make("ndio:AbstractRateType")));
  public BTypeSpec getRateCalcType() { return (BTypeSpec)get(rateCalcType); }
  public void setRateCalcType(BTypeSpec v) { set(rateCalcType, v, null); }

  public static final Property rateCalc = newProperty(Flags.READONLY, new BFixedWindowRateType(), null);
  public BAbstractRateType getRateCalc() { return (BAbstractRateType)get(rateCalc); }
  public void setRateCalc(BAbstractRateType v) { set(rateCalc, v, null); }

  public static final Property rateCalcTime = newProperty(Flags.READONLY | Flags.TRANSIENT, BAbsTime.DEFAULT, null);
  public BAbsTime getRateCalcTime() { return (BAbsTime)get(rateCalcTime); }
  public void setRateCalcTime(BAbsTime v) { set(rateCalcTime, v, null); }

  /**
   * doReset calls doSet with zero, so reset and set(0) do the same work.
   */
  public static final Action reset = newAction(0, null);
  public void reset() { invoke(reset, null, null); }

  public static final Action set = newAction(0, BLong.make(0), null);
  public void set(BLong parameter) { invoke(set, parameter, null); }

  /**
   * doRecalculateRate feeds the current total to rateCalc and publishes the rate it returns.
   */
  public static final Action recalculateRate = newAction(Flags.HIDDEN, null);
  public void recalculateRate() { invoke(recalculateRate, null, null); }

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BNrioCounterInputProxyExt.class);

  @Override
  public boolean isParentLegal(BComponent c)
  {
    // Only numeric points may hold this extension, because its value is always a BStatusNumeric.
    return (super.isParentLegal(c) && c instanceof BNumericPoint);
  }

  @Override
  public BReadWriteMode getMode() { return BReadWriteMode.readonly; }

  @Override
  public void changed(Property prop, Context context)
  {
    super.changed(prop, context);
    // The swap happens only while running. The old calculation is cleaned up before it is
    // replaced, and the new one is initialised only after it is set.
    if (isRunning() && prop.equals(rateCalcType))
    {
      getRateCalc().cleanupType();
      setRateCalc((BAbstractRateType)getRateCalcType().getInstance());
      getRateCalc().initType();
    }
  }

  /** The total is the module's total count of the input. */
  @Override
  public void ioValueChanged()
  {
    BINrioIoStatus ioStatus = ioStatus();
    // Example: if the module allows 8 universal inputs, instance 0 or 9 fails the read here and
    // total is not changed.
    if ((getUiType().getOrdinal() != BUniversalInputTypeEnum.DI_HIGH_SPEED) ||
        (getInstance() < 1) ||
        (getInstance() > ioStatus.getMaxUiInstance()))
    {
      readFail("readFail.invalidInstanceOrData");
      return;
    }
    setTotal(ioStatus.getTotalCounts(getInstance()));
    // When outputSelect is rate, the count is stored in total but the point value waits for
    // doRecalculateRate.
    if (getOutputSelect() == BNrio16CounterSelectEnum.count)
      readOk(new BStatusNumeric(getTotal()));
  }

  public void doReset()
  {
    doSet(BLong.make(0));
  }

  public synchronized void doSet(BLong param)
  {
    // The rate calculation is reset first. Then the module's count and total both take the new
    // value, so set(500) leaves both at 500. No instance check is made here.
    getRateCalc().resetRate();
    ioStatus().setTotalCounts(getInstance(), param.getLong());
    setTotal(param.getLong());
    if (getOutputSelect() == BNrio16CounterSelectEnum.count)
      readOk(new BStatusNumeric(getTotal()));
  }

  public void doRecalculateRate()
  {
    BStatusNumeric value = getRateCalc().calculateRate(getTotal());
    // A null result leaves rate and the point value unchanged.
    if (value == null) return;
    setRate(value.getValue());
    if (getOutputSelect() == BNrio16CounterSelectEnum.rate)
      readOk(value);
  }

  private BINrioIoStatus ioStatus()
  {
    // Assumes the device is a BNrioDevice whose I/O status is a BINrioIoStatus; any other device
    // causes a ClassCastException.
    return (BINrioIoStatus)((BNrioDevice)getDevice()).getIoStatus();
  }
}
