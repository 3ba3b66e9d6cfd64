/*
 * Defines a fixed Niagara enum of four COV registration actions with ordinals 1 to 4 and Register
 * as the default. The range annotation sets the tags and ordinals, and the int constants and
 * singletons must match it. make resolves an ordinal or tag to the matching singleton through the
 * range every value shares.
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
    @Range(value="Register", ordinal=1),
    @Range(value="Renew", ordinal=2),
    @Range(value="Unregister", ordinal=3),
    @Range(value="UnregisterAll", ordinal=4),
  },
  defaultValue="Register"
)
public final class BAceCovRegisterTypeEnum
  extends BFrozenEnum
{
  // Private so the four static instances stay the only values of this type.
  private BAceCovRegisterTypeEnum(int ordinal) { super(ordinal); }

  /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  public static final int REGISTER = 1;
  public static final int RENEW = 2;
  public static final int UNREGISTER = 3;
  public static final int UNREGISTER_ALL = 4;

  public static final BAceCovRegisterTypeEnum Register = new BAceCovRegisterTypeEnum(REGISTER);
  public static final BAceCovRegisterTypeEnum Renew = new BAceCovRegisterTypeEnum(RENEW);
  public static final BAceCovRegisterTypeEnum Unregister = new BAceCovRegisterTypeEnum(UNREGISTER);
  public static final BAceCovRegisterTypeEnum UnregisterAll = new BAceCovRegisterTypeEnum(UNREGISTER_ALL);

  public static BAceCovRegisterTypeEnum make(int ordinal)
  {
    // No tag is declared at ordinal 0, so the declared ordinals run 1 to 4; make(3), for example,
    // returns Unregister.
    return (BAceCovRegisterTypeEnum)Register.getRange().get(ordinal, false);
  }

  public static BAceCovRegisterTypeEnum make(String tag)
  {
    return (BAceCovRegisterTypeEnum)Register.getRange().get(tag);
  }

  public static final BAceCovRegisterTypeEnum DEFAULT = Register;

  /**
   * Return the type of this enum.
   */
  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BAceCovRegisterTypeEnum.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
}
