/*
 * Lists the variant types of an OPC DA item's value as a frozen enum, with one int ordinal and one
 * shared instance for each type. The make methods look up an ordinal or a tag through the enum's
 * range, reached from the empty constant. isNumeric and isBoolean sort a type into numbers,
 * booleans or neither.
 */
package com.tridium.opc.client.point;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The variant type of an OPC DA item's value.
 */
public final class BOpcDataType
  extends BFrozenEnum
{
  /**
   * The ordinals run from 0 to 12 with no gaps. isNumeric tests the span I1 (2) to CY (10), so r8
   * (9) counts as numeric, while bool (1), date (11) and bstr (12) do not.
   */
  public static final int EMPTY = 0;
  public static final int BOOL = 1;
  public static final int I1 = 2;
  public static final int UI1 = 3;
  public static final int I2 = 4;
  public static final int UI2 = 5;
  public static final int I4 = 6;
  public static final int UI4 = 7;
  public static final int R4 = 8;
  public static final int R8 = 9;
  public static final int CY = 10;
  public static final int DATE = 11;
  public static final int BSTR = 12;

  public static final BOpcDataType empty = new BOpcDataType(EMPTY);
  public static final BOpcDataType bool = new BOpcDataType(BOOL);
  public static final BOpcDataType i1 = new BOpcDataType(I1);
  public static final BOpcDataType ui1 = new BOpcDataType(UI1);
  public static final BOpcDataType i2 = new BOpcDataType(I2);
  public static final BOpcDataType ui2 = new BOpcDataType(UI2);
  public static final BOpcDataType i4 = new BOpcDataType(I4);
  public static final BOpcDataType ui4 = new BOpcDataType(UI4);
  public static final BOpcDataType r4 = new BOpcDataType(R4);
  public static final BOpcDataType r8 = new BOpcDataType(R8);
  public static final BOpcDataType cy = new BOpcDataType(CY);
  public static final BOpcDataType date = new BOpcDataType(DATE);
  public static final BOpcDataType bstr = new BOpcDataType(BSTR);

  public static BOpcDataType make(int ordinal) { return (BOpcDataType)empty.getRange().get(ordinal, false); }

  public static BOpcDataType make(String tag) { return (BOpcDataType)empty.getRange().get(tag); }

  private BOpcDataType(int ordinal) { super(ordinal); }

  /**
   * The empty type is the starting data type of discovery results and proxy exts.
   */
  public static final BOpcDataType DEFAULT = empty;

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BOpcDataType.class);

  /** Integers, reals and currency: read as numbers. */
  public boolean isNumeric() { int o = getOrdinal(); return o >= I1 && o <= CY; }

  /**
   * Compares by identity, so only the bool constant matches.
   */
  public boolean isBoolean() { return this == bool; }
}
