package com.tridium.nrio.enums;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The kinds of I/O channel on the remote I/O boards.
 */
@NiagaraEnum(
  range = {
    @Range("universalInput"),
    @Range("digitalInput"),
    @Range("supervisedDigitalInput"),
    @Range("relayOutput"),
    @Range("analogOutput")
  }
)
@NiagaraType
public final class BNrioIoTypeEnum
  extends BFrozenEnum
{

  @Generated
  public static final int UNIVERSAL_INPUT = 0;
  @Generated
  public static final int DIGITAL_INPUT = 1;
  @Generated
  public static final int SUPERVISED_DIGITAL_INPUT = 2;
  @Generated
  public static final int RELAY_OUTPUT = 3;
  @Generated
  public static final int ANALOG_OUTPUT = 4;

  @Generated
  public static final BNrioIoTypeEnum universalInput = new BNrioIoTypeEnum(0);
  @Generated
  public static final BNrioIoTypeEnum digitalInput = new BNrioIoTypeEnum(1);
  @Generated
  public static final BNrioIoTypeEnum supervisedDigitalInput = new BNrioIoTypeEnum(2);
  @Generated
  public static final BNrioIoTypeEnum relayOutput = new BNrioIoTypeEnum(3);
  @Generated
  public static final BNrioIoTypeEnum analogOutput = new BNrioIoTypeEnum(4);

  @Generated
  public static final BNrioIoTypeEnum DEFAULT = universalInput;

  /* <editor-fold defaultstate="collapsed" desc="Generated"> */
  @Generated
  public static BNrioIoTypeEnum make(int ordinal)
  {
    return (BNrioIoTypeEnum)universalInput.getRange().get(ordinal, false);
  }

  @Generated
  public static BNrioIoTypeEnum make(String tag)
  {
    return (BNrioIoTypeEnum)universalInput.getRange().get(tag);
  }

  @Generated
  private BNrioIoTypeEnum(int ordinal)
  {
    super(ordinal);
  }
  /* </editor-fold> */

  /* <editor-fold defaultstate="collapsed" desc="Generated"> */
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BNrioIoTypeEnum.class);
  /* </editor-fold> */
}
