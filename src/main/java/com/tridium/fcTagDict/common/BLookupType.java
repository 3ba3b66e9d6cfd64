package com.tridium.fcTagDict.common;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Enum which controls what type of tag lookup should be done on the point
 */
@NiagaraType
@NiagaraEnum
(
  range = { @Range("equalityCheck"), @Range("typeCheck"), @Range ("stringValueStartWith") },
  defaultValue = "stringValueStartWith"
)
public final class BLookupType
  extends BFrozenEnum
{
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
  public static final int EQUALITY_CHECK = 0;
  // Ordinals follow range order: equalityCheck 0, typeCheck 1, stringValueStartWith 2.
  public static final int TYPE_CHECK = 1;
  // DEFAULT is this value, not ordinal 0, so a fresh property starts as stringValueStartWith.
  public static final int STRING_VALUE_START_WITH = 2;

  public static final BLookupType equalityCheck = new BLookupType(EQUALITY_CHECK);
  public static final BLookupType typeCheck = new BLookupType(TYPE_CHECK);
  public static final BLookupType stringValueStartWith = new BLookupType(STRING_VALUE_START_WITH);

  /**
   * Get the static singleton instance of this enum value along
   * with its {@link #getOrdinal ordinal}.
   */
  public static BLookupType make(int ordinal)
  {
    // Passing false rejects ordinals outside 0 to 2 instead of creating a value.
    return (BLookupType)equalityCheck.getRange().get(ordinal, false);
  }
  /**
   * Get the static singleton instance of this enum with the
   * matching tag.
   */
  public static BLookupType make(String tag)
  {
    return (BLookupType)equalityCheck.getRange().get(tag);
  }

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  public static final BLookupType DEFAULT = stringValueStartWith;
  // Private so each lookup kind has exactly one instance, letting callers compare with ==.
  private BLookupType(int ordinal)
  {
    super(ordinal);
  }

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BLookupType.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
}
