/*
 * Defines a fixed Niagara enum of six component query kinds, ordinals 0 through 5, with compType
 * as the default. The @NiagaraEnum range supplies each tag and ordinal, and the int constants and
 * singleton instances repeat it. The two make methods resolve an ordinal or a tag through the
 * range every value shares and return one of those singletons, so callers can compare results with
 * ==.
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
    @Range(value="compType", ordinal=0),
    @Range(value="name", ordinal=1),
    @Range(value="fullName", ordinal=2),
    @Range(value="objectId", ordinal=3),
    @Range(value="children", ordinal=4),
    @Range(value="parentId", ordinal=5)
    
  },
  defaultValue="compType"
)
public final class BAceCompQueryTypeEnum
  extends BFrozenEnum
{
  // Private so the six static instances below are the only values; each passes its ordinal up to
  // BFrozenEnum.
  private BAceCompQueryTypeEnum(int ordinal) { super(ordinal); }

  /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
  
  public static final int COMP_TYPE = 0;
  public static final int NAME = 1;
  public static final int FULL_NAME = 2;
  public static final int OBJECT_ID = 3;
  public static final int CHILDREN = 4;
  public static final int PARENT_ID = 5;

  public static final BAceCompQueryTypeEnum compType = new BAceCompQueryTypeEnum(COMP_TYPE);
  public static final BAceCompQueryTypeEnum name = new BAceCompQueryTypeEnum(NAME);
  public static final BAceCompQueryTypeEnum fullName = new BAceCompQueryTypeEnum(FULL_NAME);
  public static final BAceCompQueryTypeEnum objectId = new BAceCompQueryTypeEnum(OBJECT_ID);
  public static final BAceCompQueryTypeEnum children = new BAceCompQueryTypeEnum(CHILDREN);
  public static final BAceCompQueryTypeEnum parentId = new BAceCompQueryTypeEnum(PARENT_ID);

  public static BAceCompQueryTypeEnum make(int ordinal)
  {
    // The lookup goes through compType only to reach the range that every value of this type
    // shares; make(4), for example, returns children.
    return (BAceCompQueryTypeEnum)compType.getRange().get(ordinal, false);
  }

  public static BAceCompQueryTypeEnum make(String tag)
  {
    return (BAceCompQueryTypeEnum)compType.getRange().get(tag);
  }

  public static final BAceCompQueryTypeEnum DEFAULT = compType;

  /**
   * Return the type of this enum.
   */
  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BAceCompQueryTypeEnum.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

}
