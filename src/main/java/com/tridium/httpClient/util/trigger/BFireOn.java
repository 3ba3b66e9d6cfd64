package com.tridium.httpClient.util.trigger;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Condition to fire response trigger
 */
@NiagaraType
@NiagaraEnum(
  range = {
    @Range("on200"),
    @Range("on2xx"),
    @Range("non2xx"),
    @Range("unauthOrForbidden"),
    @Range("responseCodeChanged"),
    @Range("always")
  },
  defaultValue = "on200"
)
public final class BFireOn
  extends BFrozenEnum
{
  @Generated
  public static final BFireOn on200                  = new BFireOn(0);
  @Generated
  public static final BFireOn on2xx                  = new BFireOn(1);
  @Generated
  public static final BFireOn non2xx                 = new BFireOn(2);
  @Generated
  public static final BFireOn unauthOrForbidden      = new BFireOn(3);
  @Generated
  public static final BFireOn responseCodeChanged    = new BFireOn(4);
  @Generated
  public static final BFireOn always                 = new BFireOn(5);

  @Generated
  private BFireOn(int ordinal)
  {
    super(ordinal);
  }

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  @Generated
  public static final BFireOn DEFAULT = on200;

//region Enum Range

  /**
   * Get the ordinal value as a {@code BFireOn}.
   */
  @Generated
  public static BFireOn make(int ordinal) { return (BFireOn)on200.getRange().get(ordinal, false); }

  /**
   * Get the {@code BFireOn} matching the given tag.
   */
  @Generated
  public static BFireOn make(String tag) { return (BFireOn)on200.getRange().get(tag); }

  @Generated
  public static final int ON_200 = 0;
  @Generated
  public static final int ON_2XX = 1;
  @Generated
  public static final int NON_2XX = 2;
  @Generated
  public static final int UNAUTH_OR_FORBIDDEN = 3;
  @Generated
  public static final int RESPONSE_CODE_CHANGED = 4;
  @Generated
  public static final int ALWAYS = 5;

//endregion Enum Range

//region Type

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BFireOn.class);

//endregion Type

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

}
