package com.tridium.aapup.enums;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.Lexicon;

@NiagaraType
@NiagaraEnum (
  range = {@Range("reportExceptionMessage"), @Range("sayHelloMessage"), @Range("readChannelAttributeID")}
)
public final class BPingMessageSelectionEnum
  extends BFrozenEnum
{
  /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  //region Ordinal Constants
  @Generated
  public static final int REPORT_EXCEPTION_MESSAGE = 0;
  @Generated
  public static final int SAY_HELLO_MESSAGE = 1;
  @Generated
  public static final int READ_CHANNEL_ATTRIBUTE_ID = 2;
  //endregion

  //region Enum Range
  @Generated
  public static final BPingMessageSelectionEnum reportExceptionMessage = new BPingMessageSelectionEnum(REPORT_EXCEPTION_MESSAGE);
  @Generated
  public static final BPingMessageSelectionEnum sayHelloMessage = new BPingMessageSelectionEnum(SAY_HELLO_MESSAGE);
  @Generated
  public static final BPingMessageSelectionEnum readChannelAttributeID = new BPingMessageSelectionEnum(READ_CHANNEL_ATTRIBUTE_ID);

  @Generated
  public static BPingMessageSelectionEnum make(int ordinal)
  {
    return (BPingMessageSelectionEnum) reportExceptionMessage.getRange().get(ordinal, false);
  }

  @Generated
  public static BPingMessageSelectionEnum make(String tag)
  {
    return (BPingMessageSelectionEnum) reportExceptionMessage.getRange().get(tag);
  }
  //endregion

  @Generated
  private BPingMessageSelectionEnum(int ordinal)
  {
    super(ordinal);
  }

  @Generated
  public static final BPingMessageSelectionEnum DEFAULT = reportExceptionMessage;

  @Override
  @Generated
  public Type getType()
  {
    return TYPE;
  }

  @Generated
  public static final Type TYPE = Sys.loadType(BPingMessageSelectionEnum.class);
  /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  @Override
  public String getDisplayTag(Context cx)
  {

    try
    {
      String tag = getTag();
      String displayTag = Lexicon.make(TYPE.getModule(), cx).get(TYPE.getTypeName() + "." + tag);
      if (displayTag != null)
        return displayTag;
    }
    catch (Exception e)
    {
    }

    // no lexicon entry: use the default display tag
    return super.getDisplayTag(cx);
  }


}
