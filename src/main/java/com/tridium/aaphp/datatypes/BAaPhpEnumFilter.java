package com.tridium.aaphp.datatypes;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BEnum;
import javax.baja.sys.BStruct;
import javax.baja.sys.BVector;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

import com.tridium.aaphp.enums.BAaPhpDataTypesEnum;

/**
 * A filter on an enum: the enum whose range is offered and the values of it that are chosen.
 */
@NiagaraType
public class BAaPhpEnumFilter
  extends BStruct
{
  /**
   * The enum whose range is offered. Its default is the data types enum, which has a single value.
   */
  public static final Property enumType = newProperty(0, BAaPhpDataTypesEnum.DEFAULT, null);
  public BEnum getEnumType() { return (BEnum)get(enumType); }
  public void setEnumType(BEnum v) { set(enumType, v, null); }

  /**
   * The chosen values of that enum, empty by default.
   */
  public static final Property enumValues = newProperty(0, new BVector(), null);
  public BVector getEnumValues() { return (BVector)get(enumValues); }
  public void setEnumValues(BVector v) { set(enumValues, v, null); }

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BAaPhpEnumFilter.class);
}
