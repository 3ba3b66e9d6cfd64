package com.tridium.orion.sql;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BJoin is an enum that denotes the type of join for a BSqlJoin.
 *
 */
@NiagaraType
@NiagaraEnum(
  range = {
    @Range("innerJoin"),
    @Range("leftOuterJoin"),
    @Range("rightOuterJoin")
  }
)
public final class BJoin extends BFrozenEnum
{
////////////////////////////////////////////////////////////////
// Definitions
////////////////////////////////////////////////////////////////
  
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  /** Ordinal value for the <code>innerJoin</code> range tag. */
  @Generated
  public static final int INNER_JOIN = 0;
  
  /** Ordinal value for the <code>leftOuterJoin</code> range tag. */
  @Generated
  public static final int LEFT_OUTER_JOIN = 1;
  
  /** Ordinal value for the <code>rightOuterJoin</code> range tag. */
  @Generated
  public static final int RIGHT_OUTER_JOIN = 2;
  
  /** BJoin constant for innerJoin. */
  @Generated
  public static final BJoin innerJoin = new BJoin(INNER_JOIN);
  
  /** BJoin constant for leftOuterJoin. */
  @Generated
  public static final BJoin leftOuterJoin = new BJoin(LEFT_OUTER_JOIN);
  
  /** BJoin constant for rightOuterJoin. */
  @Generated
  public static final BJoin rightOuterJoin = new BJoin(RIGHT_OUTER_JOIN);
  
  /** Factory method with ordinal. */
  @Generated
  public static BJoin make(int ordinal)
  {
    return (BJoin)innerJoin.getRange().get(ordinal, false);
  }
  
  /** Factory method with tag. */
  @Generated
  public static BJoin make(String tag)
  {
    return (BJoin)innerJoin.getRange().get(tag);
  }
  
  /** Private constructor. */
  @Generated
  private BJoin(int ordinal)
  {
    super(ordinal);
  }
  
  @Generated
  public static final BJoin DEFAULT = innerJoin;

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BJoin.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
}
