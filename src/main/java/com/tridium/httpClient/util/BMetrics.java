package com.tridium.httpClient.util;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Arrays;

import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Action;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BInteger;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.units.BUnit;

@NiagaraType
@NiagaraProperty(
    name = "lastSentTime",
    type = "BAbsTime",
    defaultValue = "BAbsTime.DEFAULT",
    flags = BMetrics.METRIC_FLAGS,
    facets = @Facet(
        name = "BFacets.SHOW_MILLISECONDS",
        value = "true"
    )
)
@NiagaraAction(name = "reset")
public abstract class BMetrics extends BComponent {
  public static final int METRIC_FLAGS = 73729;

  /*
  ----------------------------------------------------
  generated code start
  do not manually edit after this
  ----------------------------------------------------
  */

  ////////////////////////////////////////////////////////////
  // lastSentTime
  ////////////////////////////////////////////////////////////

  @Generated
  public static final Property lastSentTime = newProperty(METRIC_FLAGS, BAbsTime.DEFAULT, BFacets.make(BFacets.SHOW_MILLISECONDS, true));

  
    /**
     @Generated
     Get the lastSentTime property.
     */
   
  @Generated
  @SuppressWarnings("deprecation")
  public BAbsTime getLastSentTime() { 
    return (BAbsTime)get(lastSentTime); 
  }

  
    /**
     @Generated
     Set the lastSentTime property.
     */
   
  @Generated
  @SuppressWarnings("deprecation")
  public void setLastSentTime(BAbsTime v) { 
    set(lastSentTime, v, null); 
  }

 ////////////////////////////////////////////////////////////
   // reset
   ////////////////////////////////////////////////////////////

   @Generated
   public static final Action reset = newAction(0, null);

   
     /**
      @Generated
      Invoke the reset action.
      */
   
   
   @Generated
   public void reset() { 
     invoke(reset, null, null); 
   }

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BMetrics.class);

  
  /*
  ----------------------------------------------------
  generated code end
  do not manually edit before this
  ----------------------------------------------------
  */

  private static final RoundingMode AVG_ROUNDING_MODE = RoundingMode.HALF_UP;

  private final Object mutex = new Object();

  public void doReset() {
    synchronized (mutex) {
      final Property[] props = getFrozenPropertiesArray();
      Arrays.stream(props).forEach(p -> set(p, p.getDefaultValue()));
    }
  }

  protected static BFacets createMillisUnitFacet() {
    return BFacets.make(BFacets.UNITS, BUnit.getUnit("millisecond"));
  }

  protected static BFacets createByteUnitFacet() {
    return BFacets.make(BFacets.UNITS, BUnit.getUnit("byte"));
  }

  protected static BFacets createPrecisionFacet(int precision) {
    return BFacets.make(BFacets.PRECISION, BInteger.make(precision));
  }

  protected void calculateAverage(Property avgMetric, Property sumProperty, Property dividerProperty) {
    BigDecimal avg = BigDecimal.valueOf(getLong(sumProperty));
    avg = avg.setScale(2, AVG_ROUNDING_MODE);
    avg = avg.divide(BigDecimal.valueOf(getLong(dividerProperty)), AVG_ROUNDING_MODE);
    setDouble(avgMetric, avg.doubleValue());
  }

  protected void incrementMetric(Property property) {
    increaseMetric(property, 1L);
  }

  protected void increaseMetric(Property property, long increase) {
    synchronized (mutex) {
      setLong(property, getLong(property) + increase);
    }
  }
}
