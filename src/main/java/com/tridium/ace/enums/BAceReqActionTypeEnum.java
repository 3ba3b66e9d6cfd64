package com.tridium.ace.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Ordinals run 0 to 2, and the default is add.
 */
@NiagaraType
@NiagaraEnum
(
  range = 
  { 
    @Range(value="add", ordinal=0),
    @Range(value="delete", ordinal=1),
    @Range(value="rename", ordinal=2)
  },
  defaultValue="add"
)
public final class BAceReqActionTypeEnum
  extends BFrozenEnum
{
  // Private so that add, delete and rename are the only instances, which the == checks below
  // depend on.
  private BAceReqActionTypeEnum(int ordinal) { super(ordinal); }

  /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  public static final int ADD = 0;
  public static final int DELETE = 1;
  public static final int RENAME = 2;

  public static final BAceReqActionTypeEnum add = new BAceReqActionTypeEnum(ADD);
  public static final BAceReqActionTypeEnum delete = new BAceReqActionTypeEnum(DELETE);
  public static final BAceReqActionTypeEnum rename = new BAceReqActionTypeEnum(RENAME);

  public static BAceReqActionTypeEnum make(int ordinal)
  {
    // Ordinals outside 0 to 2 are not accepted.
    return (BAceReqActionTypeEnum)add.getRange().get(ordinal, false);
  }

  public static BAceReqActionTypeEnum make(String tag)
  {
    // Tags are lower case, for example "delete"; the constant name DELETE is not a tag.
    return (BAceReqActionTypeEnum)add.getRange().get(tag);
  }

  public static final BAceReqActionTypeEnum DEFAULT = add;

  /**
   * Return the type of this enum.
   */
  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BAceReqActionTypeEnum.class);
  /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
  /**
   * Return true if the enum  is add
   */
  public boolean isAdd()
  {
    // Uses == because the three instances above are the only ones that exist.
    return this==add;
  }
  
  /**
   * Return true if the enum  is delete
   */
  public boolean isDelete()
  {
    return this==delete;
  }
  
  /**
   * Return true if the enum  is rename
   */
  public boolean isRename()
  {
    return this==rename;
  }
  
}
