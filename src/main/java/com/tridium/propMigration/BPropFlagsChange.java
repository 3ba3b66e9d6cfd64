package com.tridium.propMigration;

import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BRelTime;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
@NiagaraProperty(
  name = "myString",
  type = "BString",
  defaultValue = "hello",
  flags = 8,
  facets = { @Facet(name = "BFacets.MAX", value = "20") }
)
@NiagaraProperty(
  name = "duration",
  type = "BRelTime",
  defaultValue = "BRelTime.makeMinutes(5)",
  flags = 8,
  facets = { @Facet(name = "BFacets.SHOW_SECONDS", value = "true"),
             @Facet(name = "BFacets.SHOW_MILLISECONDS", value = "true")}
)
@NiagaraProperty(
  name = "myInt",
  type = "int",
  defaultValue = "11",
  flags = 9 
)
@NiagaraProperty(
  name = "in",
  type = "BStatusNumeric",
  defaultValue = "new BStatusNumeric()",
  flags = 266
)
@NiagaraProperty(
  name = "out",
  type = "BStatusNumeric",
  defaultValue = "new BStatusNumeric()",
  flags = 266
)
public class BPropFlagsChange extends BComponent 
{ 

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  //region Property "myString"

  /**
   * Slot for the {@code myString} property.
   * @see #getMyString
   * @see #setMyString
   */
  @Generated


  public static final Property myString = newProperty(8, "hello", BFacets.make("max", 20));
  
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


  public static final Property duration = newProperty(8, BRelTime.makeMinutes(5), BFacets.make(BFacets.make("showSeconds", true), BFacets.make("showMilliseconds", true)));
  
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

  //region Property "myInt"

  /**
   * Slot for the {@code myInt} property.
   * @see #getMyInt
   * @see #setMyInt
   */
  @Generated


  public static final Property myInt = newProperty(9, 11, null);
  
  /**
   * Get the {@code myInt} property.
   * @see #myInt
   */
  @Generated
  public int getMyInt() { return getInt(myInt); }
  
  /**
   * Set the {@code myInt} property.
   * @see #myInt
   */
  @Generated
  public void setMyInt(int v) { setInt(myInt, v, null); }
  
  //endregion Property "myInt"

  //region Property "in"

  /**
   * Slot for the {@code in} property.
   * @see #getIn
   * @see #setIn
   */
  @Generated


  public static final Property in = newProperty(266, new BStatusNumeric(), null);
  
  /**
   * Get the {@code in} property.
   * @see #in
   */
  @Generated
  public BStatusNumeric getIn() { return (BStatusNumeric)get(in); }
  
  /**
   * Set the {@code in} property.
   * @see #in
   */
  @Generated
  public void setIn(BStatusNumeric v) { set(in, v, null); }
  
  //endregion Property "in"

  //region Property "out"

  /**
   * Slot for the {@code out} property.
   * @see #getOut
   * @see #setOut
   */
  @Generated


  public static final Property out = newProperty(266, new BStatusNumeric(), null);
  
  /**
   * Get the {@code out} property.
   * @see #out
   */
  @Generated
  public BStatusNumeric getOut() { return (BStatusNumeric)get(out); }
  
  /**
   * Set the {@code out} property.
   * @see #out
   */
  @Generated
  public void setOut(BStatusNumeric v) { set(out, v, null); }
  
  //endregion Property "out"

  //region Type

  @Generated
  public Type getType() { return TYPE; }
  
  @Generated
  @SuppressWarnings("unchecked")
  public static final Type TYPE = Sys.loadType(BPropFlagsChange.class);

//endregion Type

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

   
   public void changed(Property property, Context c)
   {
     super.changed(property, c);
     
     // only react while running
     if (!isRunning())
       return;
    
     if (property.equals(in))
       getOut().setValue(getIn().getValue() + getMyInt());
      
   }


   
}
