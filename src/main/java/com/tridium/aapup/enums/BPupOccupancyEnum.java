package com.tridium.aapup.enums;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
@NiagaraEnum (
  range = {@Range(value = "unoccupied", ordinal = 0), @Range(value = "warmUp", ordinal = 1), @Range(value = "occupied", ordinal = 2), @Range(value = "nightSetback", ordinal = 3)}
)
public final class BPupOccupancyEnum
  extends BFrozenEnum
{
  /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  //region Ordinal Constants
  @Generated
  public static final int UNOCCUPIED = 0;
  @Generated
  public static final int WARM_UP = 1;
  @Generated
  public static final int OCCUPIED = 2;
  @Generated
  public static final int NIGHT_SETBACK = 3;
  //endregion

  //region Enum Range
  @Generated
  public static final BPupOccupancyEnum unoccupied = new BPupOccupancyEnum(UNOCCUPIED);
  @Generated
  public static final BPupOccupancyEnum warmUp = new BPupOccupancyEnum(WARM_UP);
  @Generated
  public static final BPupOccupancyEnum occupied = new BPupOccupancyEnum(OCCUPIED);
  @Generated
  public static final BPupOccupancyEnum nightSetback = new BPupOccupancyEnum(NIGHT_SETBACK);

  @Generated
  public static BPupOccupancyEnum make(int ordinal)
  {
    return (BPupOccupancyEnum) unoccupied.getRange().get(ordinal, false);
  }

  @Generated
  public static BPupOccupancyEnum make(String tag)
  {
    return (BPupOccupancyEnum) unoccupied.getRange().get(tag);
  }
  //endregion

  @Generated
  private BPupOccupancyEnum(int ordinal)
  {
    super(ordinal);
  }

  @Generated
  public static final BPupOccupancyEnum DEFAULT = unoccupied;

  @Override
  @Generated
  public Type getType()
  {
    return TYPE;
  }

  @Generated
  public static final Type TYPE = Sys.loadType(BPupOccupancyEnum.class);
  /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/


}
