/*
 * Defines a fixed Niagara enum with two transfer directions, downLoad at ordinal 1 and upLoad at
 * ordinal 2, defaulting to downLoad. The constants and singletons mirror the annotation's range,
 * and the make methods map an ordinal or tag back to one of the two shared instances.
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
    @Range(value="downLoad", ordinal=1),
    @Range(value="upLoad", ordinal=2),
  },
  defaultValue="downLoad"
)
public final class BAceFileTransferDirectionEnum
  extends BFrozenEnum
{
  // Private so downLoad and upLoad stay the only instances.
  private BAceFileTransferDirectionEnum(int ordinal) { super(ordinal); }

  /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  public static final int DOWN_LOAD = 1;
  public static final int UP_LOAD = 2;

  public static final BAceFileTransferDirectionEnum downLoad = new BAceFileTransferDirectionEnum(DOWN_LOAD);
  public static final BAceFileTransferDirectionEnum upLoad = new BAceFileTransferDirectionEnum(UP_LOAD);

  public static BAceFileTransferDirectionEnum make(int ordinal)
  {
    // Only ordinals 1 and 2 are declared, so neither direction uses 0; make(2) returns upLoad.
    return (BAceFileTransferDirectionEnum)downLoad.getRange().get(ordinal, false);
  }

  public static BAceFileTransferDirectionEnum make(String tag)
  {
    return (BAceFileTransferDirectionEnum)downLoad.getRange().get(tag);
  }

  public static final BAceFileTransferDirectionEnum DEFAULT = downLoad;

  /**
   * Return the type of this enum.
   */
  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BAceFileTransferDirectionEnum.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

}
