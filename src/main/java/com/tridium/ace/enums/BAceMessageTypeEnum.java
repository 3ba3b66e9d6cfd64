/*
 * Defines a fixed Niagara enum of message kinds whose ordinals are not contiguous: 0 through 11,
 * then 20, then 61 through 63, with Unknown at 0 as the default. The @NiagaraEnum range is the
 * source of each tag and ordinal, and the generated int constants and singletons repeat it. A new
 * kind must therefore be added to the annotation and to both constant lists with the same ordinal.
 * The make methods map an ordinal or tag back to the shared singleton through the range.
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
    @Range(value="Unknown", ordinal=0),
    @Range(value="Read", ordinal=1),
    @Range(value="Write", ordinal=2),
    @Range(value="CovReg", ordinal=3),
    @Range(value="Cov", ordinal=4),
    @Range(value="FileTransInit", ordinal=5),
    @Range(value="FileWrite", ordinal=6),
    @Range(value="Invoke", ordinal=7),
    @Range(value="ComponentReq", ordinal=8),
    @Range(value="LinkReq", ordinal=9),
    @Range(value="FileRead", ordinal=10),
    @Range(value="ComponentQuery", ordinal=11),
    @Range(value="Spy", ordinal=20),
    @Range(value="HeartBeat", ordinal=61),
    @Range(value="Discover", ordinal=62),
    @Range(value="Debug", ordinal=63)
  },
  defaultValue="Unknown"
)
public final class BAceMessageTypeEnum
  extends BFrozenEnum
{
  // Private so the sixteen static instances are the only message kinds.
  private BAceMessageTypeEnum(int ordinal) { super(ordinal); }

  /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  public static final int UNKNOWN = 0;
  public static final int READ = 1;
  public static final int WRITE = 2;
  public static final int COV_REG = 3;
  public static final int COV = 4;
  public static final int FILE_TRANS_INIT = 5;
  public static final int FILE_WRITE = 6;
  public static final int INVOKE = 7;
  public static final int COMPONENT_REQ = 8;
  public static final int LINK_REQ = 9;
  public static final int FILE_READ = 10;
  public static final int COMPONENT_QUERY = 11;
  // Ordinals 12 to 19 and 21 to 60 are unassigned, so a value's ordinal cannot serve as an index
  // into a dense array of sixteen entries.
  public static final int SPY = 20;
  public static final int HEART_BEAT = 61;
  public static final int DISCOVER = 62;
  public static final int DEBUG = 63;

  public static final BAceMessageTypeEnum Unknown = new BAceMessageTypeEnum(UNKNOWN);
  public static final BAceMessageTypeEnum Read = new BAceMessageTypeEnum(READ);
  public static final BAceMessageTypeEnum Write = new BAceMessageTypeEnum(WRITE);
  public static final BAceMessageTypeEnum CovReg = new BAceMessageTypeEnum(COV_REG);
  public static final BAceMessageTypeEnum Cov = new BAceMessageTypeEnum(COV);
  public static final BAceMessageTypeEnum FileTransInit = new BAceMessageTypeEnum(FILE_TRANS_INIT);
  public static final BAceMessageTypeEnum FileWrite = new BAceMessageTypeEnum(FILE_WRITE);
  public static final BAceMessageTypeEnum Invoke = new BAceMessageTypeEnum(INVOKE);
  public static final BAceMessageTypeEnum ComponentReq = new BAceMessageTypeEnum(COMPONENT_REQ);
  public static final BAceMessageTypeEnum LinkReq = new BAceMessageTypeEnum(LINK_REQ);
  public static final BAceMessageTypeEnum FileRead = new BAceMessageTypeEnum(FILE_READ);
  public static final BAceMessageTypeEnum ComponentQuery = new BAceMessageTypeEnum(COMPONENT_QUERY);
  public static final BAceMessageTypeEnum Spy = new BAceMessageTypeEnum(SPY);
  public static final BAceMessageTypeEnum HeartBeat = new BAceMessageTypeEnum(HEART_BEAT);
  public static final BAceMessageTypeEnum Discover = new BAceMessageTypeEnum(DISCOVER);
  public static final BAceMessageTypeEnum Debug = new BAceMessageTypeEnum(DEBUG);

  public static BAceMessageTypeEnum make(int ordinal)
  {
    // The lookup is by declared ordinal, not by position: make(61) returns HeartBeat and make(20)
    // returns Spy.
    return (BAceMessageTypeEnum)Unknown.getRange().get(ordinal, false);
  }

  public static BAceMessageTypeEnum make(String tag)
  {
    return (BAceMessageTypeEnum)Unknown.getRange().get(tag);
  }

  // Unknown serves both as the default and as the value make uses to reach the range; it is also
  // the annotation's defaultValue.
  public static final BAceMessageTypeEnum DEFAULT = Unknown;

  /**
   * Return the type of this enum.
   */
  @Override
  public Type getType() { return TYPE; }
  // Loaded once when the class initialises; getType returns this same Type for every value.
  public static final Type TYPE = Sys.loadType(BAceMessageTypeEnum.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

}
