package com.tridium.exporttags.util;

import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BNotification;

@NiagaraType
@NiagaraProperty(
  name = "jobOrd",
  type = "BOrd",
  defaultValue = "BOrd.NULL"
)
public final class BJobNotification 
  extends BNotification 
{
/*
  <property name="jobOrd" type="BOrd" default="BOrd.NULL"/>
*/

////////////////////////////////////////////////////////////////
// Property "jobOrd"
////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code jobOrd} property.
   * @see #getJobOrd
   * @see #setJobOrd
   */
  @Generated
  public static final Property jobOrd = newProperty(0, BOrd.NULL, null);

  /**
   * Get the {@code jobOrd} property.
   * @see #jobOrd
   */
  @Generated
  public BOrd getJobOrd() { return (BOrd)get(jobOrd); }

  /**
   * Set the {@code jobOrd} property.
   * @see #jobOrd
   */
  @Generated
  public void setJobOrd(BOrd v) { set(jobOrd, v, null); }

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  @Generated
  public Type getType() { return TYPE; }

  @Generated
  public static final Type TYPE = Sys.loadType(BJobNotification.class);

  public BJobNotification()
  {
  }
  
  public BJobNotification(BOrd ord)
  {
    setJobOrd(ord);
  }
}
