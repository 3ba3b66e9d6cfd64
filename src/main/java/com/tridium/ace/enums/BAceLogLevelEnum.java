/*
 * Defines a fixed Niagara enum of four log levels, ordered by ordinal from error at 1 to trace at
 * 4. The range annotation and the generated constants must agree, and the make methods turn an
 * ordinal or tag into the shared singleton.
 */
package com.tridium.ace.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
@NiagaraEnum
(
  range = 
  { 
    @Range(value="error", ordinal=1),
    @Range(value="warning", ordinal=2),
    @Range(value="message", ordinal=3),
    @Range(value="trace", ordinal=4)
  },
  defaultValue="trace"
)
public final class BAceLogLevelEnum
  extends BFrozenEnum
{
  private BAceLogLevelEnum(int ordinal) { super(ordinal); }

  /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  public static final int ERROR = 1;
  public static final int WARNING = 2;
  public static final int MESSAGE = 3;
  public static final int TRACE = 4;

  public static final BAceLogLevelEnum error = new BAceLogLevelEnum(ERROR);
  public static final BAceLogLevelEnum warning = new BAceLogLevelEnum(WARNING);
  public static final BAceLogLevelEnum message = new BAceLogLevelEnum(MESSAGE);
  public static final BAceLogLevelEnum trace = new BAceLogLevelEnum(TRACE);

  public static BAceLogLevelEnum make(int ordinal)
  {
    // The lookup goes through error only to reach the shared range; make(2) returns warning.
    return (BAceLogLevelEnum)error.getRange().get(ordinal, false);
  }

  public static BAceLogLevelEnum make(String tag)
  {
    return (BAceLogLevelEnum)error.getRange().get(tag);
  }

  // The default is trace, the highest ordinal, not error, the value make uses to reach the range;
  // it matches defaultValue in the annotation.
  public static final BAceLogLevelEnum DEFAULT = trace;

  /**
   * Return the type of this enum.
   */
  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BAceLogLevelEnum.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

}
