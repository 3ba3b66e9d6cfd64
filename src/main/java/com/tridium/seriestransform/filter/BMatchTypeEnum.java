/*
 * Frozen enum with ordinal 0 for matching all conditions and 1 for matching any, looked up by
 * ordinal or tag, with matchAll as the default.
 */
package com.tridium.seriestransform.filter;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Whether a filter row must match all of its conditions or any one.
 */
public class BMatchTypeEnum
  extends BFrozenEnum
{
  public static final int MATCH_ALL = 0;
  public static final int MATCH_ANY = 1;

  public static final BMatchTypeEnum matchAll = new BMatchTypeEnum(MATCH_ALL);
  public static final BMatchTypeEnum matchAny = new BMatchTypeEnum(MATCH_ANY);

  /**
   * Both make methods look up through matchAll's range, which holds the two instances declared
   * here.
   */
  public static BMatchTypeEnum make(int ordinal) { return (BMatchTypeEnum)matchAll.getRange().get(ordinal, false); }

  public static BMatchTypeEnum make(String tag) { return (BMatchTypeEnum)matchAll.getRange().get(tag); }

  private BMatchTypeEnum(int ordinal) { super(ordinal); }

  /**
   * DEFAULT is the same instance as matchAll, so identity comparisons between them hold.
   */
  public static final BMatchTypeEnum DEFAULT = matchAll;

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BMatchTypeEnum.class);
}
