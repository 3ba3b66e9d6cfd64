package com.tridium.videoDriver.ui.holdDownButton.px;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.BString;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Holds the path to a slot and the value to use when engaging it.
 */
@NiagaraType
@NiagaraProperties
(
   {
       @NiagaraProperty(name = "slot", type = "String", defaultValue = ""),
       @NiagaraProperty(name = "value", type = "BValue", defaultValue = "BString.make(\"\")"),
   }
)
public class BHoldDownPxButtonSlotInfo
   extends BComponent
{
   /*-
   class BHoldDownPxButtonSlotInfo
   {
       properties
       {
           slot: String 
               default{}; 
           value: BValue
               default {BString.make("")};
       }
       
   } 
    -*/

   /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
  //@formatter:off

     // Property "slot"

     /**
      * Property "slot"
      * @see #getSlot
      * @see #setSlot
      */
     @Generated
     public static final Property slot = newProperty(0, "",null);


     /**
      * Get the "slot" property.
      * @see #slot
      */
     @Generated
     public String getSlot() { return getString(slot); }


     /**
      * Set the "slot" property.
      * @see #slot
      */
     @Generated
     public void setSlot(String v) { setString(slot, v, null); }


     // Property "value"

     /**
      * Property "value"
      * @see #getValue
      * @see #setValue
      */
     @Generated
     public static final Property value = newProperty(0, BString.make(""),null);


     /**
      * Get the "value" property.
      * @see #value
      */
     @Generated
     public BValue getValue() { return get(value); }


     /**
      * Set the "value" property.
      * @see #value
      */
     @Generated
     public void setValue(BValue v) { set(value, v, null); }

     @Generated
     public Type getType() { return TYPE; }
     @Generated
     public static final Type TYPE = Sys.loadType(BHoldDownPxButtonSlotInfo.class);

     //@formatter:on
   /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
   
   public String toString(Context cx)
   {
       String valueString = getValue().toString(cx);
       
       if (valueString.length() == 0)
       {
           return getSlot();
       }
       else
       {
           return getSlot() + " -> " + valueString;
       }
	}
}
