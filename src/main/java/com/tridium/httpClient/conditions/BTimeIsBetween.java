package com.tridium.httpClient.conditions;

import javax.baja.httpClient.IHttpMessage;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BIcon;
import javax.baja.sys.BTime;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Evaluates to true if the current time is after {@link #fromTime} and before {@link #toTime}.
 * Both bounds are exclusive.
 *
 */
@NiagaraType
@NiagaraProperties({
    @NiagaraProperty(name = "fromTime", type = "BTime", defaultValue = "BTime.DEFAULT"),
    @NiagaraProperty(name = "toTime", type = "BTime", defaultValue = "BTime.DEFAULT") })
public class BTimeIsBetween
    extends BAbstractCondition
{
  /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  //region Property "fromTime"

  /**
   * Slot for the {@code fromTime} property.
   * @see #getFromTime
   * @see #setFromTime
   */
  @Generated
  public static final Property fromTime = newProperty(0, BTime.DEFAULT, null);
  
  /**
   * Get the {@code fromTime} property.
   * @see #fromTime
   */
  @Generated
  public BTime getFromTime() { return (BTime)get(fromTime); }
  
  /**
   * Set the {@code fromTime} property.
   * @see #fromTime
   */
  @Generated
  public void setFromTime(BTime v) { set(fromTime, v, null); }
  
  //endregion Property "fromTime"
  
  //region Property "toTime"
  
  /**
   * Slot for the {@code toTime} property.
   * @see #getToTime
   * @see #setToTime
   */
  @Generated
  public static final Property toTime = newProperty(0, BTime.DEFAULT, null);
  
  /**
   * Get the {@code toTime} property.
   * @see #toTime
   */
  @Generated
  public BTime getToTime() { return (BTime)get(toTime); }
  
  /**
   * Set the {@code toTime} property.
   * @see #toTime
   */
  @Generated
  public void setToTime(BTime v) { set(toTime, v, null); }
  
  //endregion Property "toTime"

  //region Type

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BTimeIsBetween.class);

  //endregion Type

  /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
  
  @Override
  public boolean test(IHttpMessage message)
  {
    BTime nowTime = BAbsTime.now().getTime();
    return nowTime.isAfter(getFromTime()) && nowTime.isBefore(getToTime());
  }
  
  @Override
  public BIcon getIcon()
  {
    return TIME_ICON;
  }

  private static final BIcon TIME_ICON = BIcon.make(BIcon.std("control/logic/equal.png"),
                                                      BIcon.make("module://icons/x16/badges/clock.png"));
}
