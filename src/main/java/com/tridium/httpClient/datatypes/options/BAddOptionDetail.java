/*
 * Struct holding the name and value type of an option slot to create. It is the parameter of the
 * add action, which escapes the name and adds a slot whose initial value this struct picks from
 * the type.
 */
package com.tridium.httpClient.datatypes.options;

import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BDouble;
import javax.baja.sys.BFacets;
import javax.baja.sys.BSimple;
import javax.baja.sys.BString;
import javax.baja.sys.BStruct;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
@NiagaraProperties({
    // The field editor facet points at the header editor for entering the slot name.
    @NiagaraProperty(
        name = "slotName",
        type = "String",
        defaultValue = "BString.DEFAULT",
        facets = @Facet("BFacets.make(BFacets.FIELD_EDITOR, BString.make(\"httpClient:HeaderFieldEditor\"))")
    ),

    @NiagaraProperty(
        name = "slotType",
        type = "BAddOptionSlotType",
        defaultValue = "BAddOptionSlotType.DEFAULT"
    )
})
public class BAddOptionDetail extends BStruct
{
  // Factory that sets both fields on a new struct, for callers that add options in code.
  public static BAddOptionDetail make(String slotName, BAddOptionSlotType type)
  {
    final BAddOptionDetail addSlotDetail = new BAddOptionDetail();
    addSlotDetail.setSlotName(slotName);
    addSlotDetail.setSlotType(type);
    return addSlotDetail;
  }

  public BSimple getSlotDefaultValue()
  {
    // Maps the type to an empty default: bool gives BBoolean.DEFAULT, num gives BDouble.DEFAULT,
    // and string or any other ordinal gives BString.DEFAULT.
    switch(getSlotType().getOrdinal())
    {
      case BAddOptionSlotType.BOOL :return BBoolean.DEFAULT;
      case BAddOptionSlotType.NUM  :return BDouble.DEFAULT;
      default                      :return BString.DEFAULT;
    }

  }

  //region Properties

  //region Property "slotName"
  
  public static final Property slotName = newProperty(0, BString.DEFAULT, 
      BFacets.make(BFacets.FIELD_EDITOR, BString.make("httpClient:HeaderFieldEditor")));
  
  public String getSlotName() { return getString(slotName); }
  public void setSlotName(String v) { setString(slotName, v, null); }
  
  //endregion
  
  //region Property "slotType"
  
  public static final Property slotType = newProperty(0, BAddOptionSlotType.DEFAULT, null);
  
  // The stored value is cast back to the enum, and getSlotDefaultValue switches on its ordinal.
  public BAddOptionSlotType getSlotType() { return (BAddOptionSlotType)get(slotType); }
  public void setSlotType(BAddOptionSlotType v) { set(slotType, v, null); }
  
  //endregion
  
  //endregion
  
  //region Type
  
  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BAddOptionDetail.class);
  
  //endregion
  
}
