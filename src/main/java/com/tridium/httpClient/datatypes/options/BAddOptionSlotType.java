/*
 * Frozen enum of the value kinds a new option slot can hold: string, bool and num, with ordinals 0
 * to 2 and string as the default.
 */
package com.tridium.httpClient.datatypes.options;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The range order must match STRING, BOOL and NUM, because BAddOptionDetail switches on these
 * ordinals.
 */
@NiagaraType
@NiagaraEnum(
    range = {@Range("string"), @Range("bool"), @Range("num")},
    defaultValue = "string"
)
public final class BAddOptionSlotType extends BFrozenEnum
{
//////////////////////////////////////////////////////////////////
// Enum boiler plate
//////////////////////////////////////////////////////////////////

  public static BAddOptionSlotType make(int ordinal) {
    // All constants share one range, so looking it up through string resolves any ordinal.
    return (BAddOptionSlotType)string.getRange().get(ordinal, false); }

  public static BAddOptionSlotType make(String tag) {
    return (BAddOptionSlotType)string.getRange().get(tag); }

  private BAddOptionSlotType(int ordinal) { super(ordinal); }

  public static final int STRING = 0;
  public static final int BOOL = 1;
  public static final int NUM = 2;

  public static final BAddOptionSlotType string = new BAddOptionSlotType(STRING);
  public static final BAddOptionSlotType bool = new BAddOptionSlotType(BOOL);
  public static final BAddOptionSlotType num = new BAddOptionSlotType(NUM);

  // string is the default, so a new option slot holds text unless another type is chosen.
  public static final BAddOptionSlotType DEFAULT = BAddOptionSlotType.string;

  // boiler plate
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BAddOptionSlotType.class);
}
