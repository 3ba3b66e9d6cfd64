package com.tridium.propMigration;

import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BRelTime;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
@NiagaraProperty(
  name = "myString",
  type = "BString",
  defaultValue = "hello",
  flags = 8,
  facets = { @Facet(name = "BFacets.MAX", value = "40") }
)
@NiagaraProperty(
  name = "duration",
  type = "BRelTime",
  defaultValue = "BRelTime.makeMinutes(5)",
  flags = 8,
  facets = { @Facet(name = "BFacets.SHOW_SECONDS", value = "true"),
  }
)
public class BPropFacetsChange extends BComponent 
{ 

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  //region Property "myString"

  /**
   * Slot for the {@code myString} property.
   * @see #getMyString
   * @see #setMyString
   */
  @Generated


  public static final Property myString = newProperty(8, "hello", BFacets.make("max", 40));
  
  /**
   * Get the {@code myString} property.
   * @see #myString
   */
  @Generated
  public String getMyString() { return getString(myString); }
  
  /**
   * Set the {@code myString} property.
   * @see #myString
   */
  @Generated
  public void setMyString(String v) { setString(myString, v, null); }
  
  //endregion Property "myString"

  //region Property "duration"

  /**
   * Slot for the {@code duration} property.
   * @see #getDuration
   * @see #setDuration
   */
  @Generated


  public static final Property duration = newProperty(8, BRelTime.makeMinutes(5), BFacets.make("showSeconds", true));
  
  /**
   * Get the {@code duration} property.
   * @see #duration
   */
  @Generated
  public BRelTime getDuration() { return (BRelTime)get(duration); }
  
  /**
   * Set the {@code duration} property.
   * @see #duration
   */
  @Generated
  public void setDuration(BRelTime v) { set(duration, v, null); }
  
  //endregion Property "duration"

  //region Type

  @Generated
  public Type getType() { return TYPE; }
  
  @Generated
  @SuppressWarnings("unchecked")
  public static final Type TYPE = Sys.loadType(BPropFacetsChange.class);

//endregion Type

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

}
