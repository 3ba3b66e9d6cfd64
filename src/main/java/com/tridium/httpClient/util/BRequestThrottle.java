package com.tridium.httpClient.util;

import com.tridium.httpClient.datatypes.exception.HttpClientException;
import com.tridium.util.PrefixLogUtil;

import java.util.logging.Level;

import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Action;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BRelTime;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BRequestThrottle limits the number of HTTP requests that may be sent within a period.
 * With snapToHour enabled, the end of a period is aligned to the top of the hour.
 */
@NiagaraType
@NiagaraProperties({
  @NiagaraProperty(
    name = "enabled",
    type = "boolean",
    defaultValue = "false",
    facets = @Facet(name = "BFacets.SECURITY", value = "BBoolean.TRUE")
  ),
  @NiagaraProperty(
    name = "period",
    type = "BRelTime",
    defaultValue = "BRelTime.makeHours(1)",
    facets = @Facet(name = "BFacets.SECURITY", value = "BBoolean.TRUE")
  ),
  @NiagaraProperty(
    name = "maxRequests",
    type = "int",
    defaultValue = "0",
    facets = {
      @Facet(name = "BFacets.MIN", value = "0"),
      @Facet(name = "BFacets.SECURITY", value = "BBoolean.TRUE")
    }
  ),
  @NiagaraProperty(
    name = "snapToHour",
    type = "boolean",
    defaultValue = "true"
  ),
  @NiagaraProperty(
    name = "nextThresholdTime",
    type = "BAbsTime",
    defaultValue = "BAbsTime.DEFAULT",
    flags = 3,
    facets = @Facet(name = "BFacets.SECURITY", value = "BBoolean.TRUE")
  ),
  @NiagaraProperty(
    name = "currentCount",
    type = "int",
    defaultValue = "0",
    flags = 65539,
    facets = @Facet(name = "BFacets.SECURITY", value = "BBoolean.TRUE")
  )
})
@NiagaraAction(name = "reset")
public class BRequestThrottle extends BComponent
{
  //region Properties
  /**
   * Enable for use
   */
  @Generated
  public boolean getEnabled()
  {
    return getBoolean(enabled);
  }
  @Generated
  public void setEnabled(boolean supress)
  {
    setBoolean(enabled, supress, null);
  }
  @Generated
  public static final Property enabled = newProperty(0, false, BFacets.make("security", BBoolean.TRUE));

  /**
   * How long to wait until next batch of requests are allowed
   */
  @Generated
  public BRelTime getPeriod()
  {
    return (BRelTime)get(period);
  }
  @Generated
  public void setPeriod(BRelTime period)
  {
    set(BRequestThrottle.period, period, null);
  }
  @Generated
  public static final Property period = newProperty(0, BRelTime.makeHours(1), BFacets.make("security", BBoolean.TRUE));

  /**
   * Send limit per period
   */
  @Generated
  public int getMaxRequests()
  {
    return getInt(maxRequests);
  }
  @Generated
  public void setMaxRequests(int maxRequests)
  {
    setInt(BRequestThrottle.maxRequests, maxRequests, null);
  }
  @Generated
  public static final Property maxRequests = newProperty(0, 0, BFacets.make(BFacets.make("min", 0), BFacets.make("security", BBoolean.TRUE)));

  /**
   * Snap every entry back to an even hour
   */
  @Generated
  public boolean getSnapToHour()
  {
    return getBoolean(snapToHour);
  }
  @Generated
  public void setSnapToHour(boolean snapToHour)
  {
    setBoolean(BRequestThrottle.snapToHour, snapToHour, null);
  }
  @Generated
  public static final Property snapToHour = newProperty(0, true, null);

  /** Next time the counter is reset */
  @Generated
  public BAbsTime getNextThresholdTime()
  {
    return (BAbsTime)get(nextThresholdTime);
  }
  @Generated
  public void setNextThresholdTime(BAbsTime nextThresholdTime)
  {
    set(BRequestThrottle.nextThresholdTime, nextThresholdTime, null);
  }
  @Generated
  public static final Property nextThresholdTime = newProperty(3, BAbsTime.DEFAULT, BFacets.make("security", BBoolean.TRUE));

  /** Current send count within this period */
  @Generated
  public int getCurrentCount()
  {
    return getInt(currentCount);
  }
  @Generated
  public void setCurrentCount(int currentCount)
  {
    setInt(BRequestThrottle.currentCount, currentCount, null);
  }
  @Generated
  public static final Property currentCount = newProperty(65539, 0, BFacets.make("security", BBoolean.TRUE));
  //endregion

  //region Actions
  /**
   * Action which clears the current request counter and avoids waiting for next period/hour
   */
  @Generated
  public void reset() { invoke(reset, null, null); }
  @Generated
  public static final Action reset = newAction(0, null);
  //endregion

  //region Type
  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BRequestThrottle.class);
  //endregion

  //region Component override
  @Override
  public void changed(Property property, Context context)
  {
    if(isRunning() && enabled.equals(property) || period.equals(property) || maxRequests.equals(property) || snapToHour.equals(property))
    {
      doReset();
    }
  }
  //endregion

  //region Action handlers
  /**
   * Clears the request counter and the next threshold time.
   */
  public void doReset()
  {
    synchronized(mutex)
    {
      setCurrentCount(0);
      setNextThresholdTime(BAbsTime.DEFAULT);
      PrefixLogUtil.logWithPrefix(HttpClientUtils.MAIN_LOGGER, Level.FINE, () -> "Request throttling threshold reset", this);
    }
  }
  //endregion

  //region Internals
  /**
   * Verifies the client hasn't been overly active and the send limit has not been exceeded
   *
   * @param isGlobalCheck true to report the exceeded limit as the global client send limit
   * @throws HttpClientException if the send limit has been exceeded
   */
  public final void checkRequestThrottleThreshold(boolean isGlobalCheck) throws HttpClientException
  {
    if(getEnabled() && getMaxRequests() > 0)
    {
      synchronized(mutex)
      {
        if(getNextThresholdTime().isBefore(BAbsTime.now()))
        {
          setCurrentCount(0);
          calculateNextThresholdTime(BAbsTime.now());
          PrefixLogUtil.logWithPrefix(HttpClientUtils.MAIN_LOGGER, Level.FINE, () -> "Request throttling threshold resetting for next period", this);
        }

        setCurrentCount(getCurrentCount() + 1);

        if(getCurrentCount() > getMaxRequests())
        {
          StringBuilder error = new StringBuilder("Exceeded ");

          if(isGlobalCheck)
          {
            error.append("global ");
          }

          error.append("client send limit");

          throw new HttpClientException(error.toString());
        }
      }
    }
  }

  /**
   * Update the next threshold time. If snapToHour is enabled and the period is at least an hour,
   * or the new time falls in a later hour, the new time is aligned to the top of its hour.
   *
   * @param fromTime the time to start from, this will generally be now
   */
  private void calculateNextThresholdTime(BAbsTime fromTime)
  {
    BAbsTime nxtThresholdTime = fromTime.add(getPeriod());

    if(getSnapToHour() && (getPeriod().getHours() >= 1 || nxtThresholdTime.getHour() > fromTime.getHour()))
    {
      nxtThresholdTime = snapToEndOfHour(nxtThresholdTime);
    }

    setNextThresholdTime(nxtThresholdTime);
  }

  /**
   * @param time the time to align to an even hour
   * @return time, with its minutes and seconds removed
   */
  private static BAbsTime snapToEndOfHour(BAbsTime time)
  {
    BAbsTime adjusted = time.subtract(BRelTime.makeMinutes(time.getMinute()));

    adjusted = adjusted.subtract(BRelTime.makeSeconds(time.getSecond()));

    return adjusted;
  }

  /**
   * A mutex for protecting changes during the check throttle
   */
  private final Object mutex = new Object();
  //endregion
}
