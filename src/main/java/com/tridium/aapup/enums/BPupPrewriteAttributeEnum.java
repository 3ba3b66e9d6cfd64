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
  range = {@Range(value = "none", ordinal = 0), @Range(value = "oi", ordinal = 1), @Range(value = "am", ordinal = 2)}
)
public final class BPupPrewriteAttributeEnum
  extends BFrozenEnum
{
  /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  //region Ordinal Constants
  @Generated
  public static final int NONE = 0;
  @Generated
  public static final int OI = 1;
  @Generated
  public static final int AM = 2;
  //endregion

  //region Enum Range
  @Generated
  public static final BPupPrewriteAttributeEnum none = new BPupPrewriteAttributeEnum(NONE);
  @Generated
  public static final BPupPrewriteAttributeEnum oi = new BPupPrewriteAttributeEnum(OI);
  @Generated
  public static final BPupPrewriteAttributeEnum am = new BPupPrewriteAttributeEnum(AM);

  @Generated
  public static BPupPrewriteAttributeEnum make(int ordinal)
  {
    return (BPupPrewriteAttributeEnum) none.getRange().get(ordinal, false);
  }

  @Generated
  public static BPupPrewriteAttributeEnum make(String tag)
  {
    return (BPupPrewriteAttributeEnum) none.getRange().get(tag);
  }
  //endregion

  @Generated
  private BPupPrewriteAttributeEnum(int ordinal)
  {
    super(ordinal);
  }

  @Generated
  public static final BPupPrewriteAttributeEnum DEFAULT = none;

  @Override
  @Generated
  public Type getType()
  {
    return TYPE;
  }

  @Generated
  public static final Type TYPE = Sys.loadType(BPupPrewriteAttributeEnum.class);
  /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
  
  public boolean prewriteRequired()
  {
    return getOrdinal() != NONE;
  }
  
  public String getAttribute()
  {
    if (getOrdinal() == OI)
      return "OI";
    if (getOrdinal() == AM)
      return "AM";
    return "";
  }
  
  public double getMakeWritableValue()
  {
    if (getOrdinal() == OI)
      return 1.0;
    if (getOrdinal() == AM)
      return 0.0;
    return 0.0;
  }
  
  public double getMakeUnwritableValue()
  {
    if (getOrdinal() == OI)
      return 0.0;
    if (getOrdinal() == AM)
      return 1.0;
    return 0.0;
  }
  
  // OI is overridden when set, AM when cleared
  public boolean isOverridden(boolean amoi)
  {
    if (getOrdinal() == OI)
      return amoi;
    if (getOrdinal() == AM)
      return !amoi;
    return false;
  }
}
