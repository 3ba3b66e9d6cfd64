package com.tridium.orion.sql;

import com.tridium.orion.OrionType;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.query.BExpression;
import javax.baja.query.BQueryNode;
import javax.baja.query.util.Predicates;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BSqlJoin is a query node that denotes a join to another extent.
 *
 */
@NiagaraType
@NiagaraProperties({
  @NiagaraProperty(
    name = "joinKind",
    type = "BJoin",
    defaultValue = "BJoin.innerJoin"
  ),
  @NiagaraProperty(
    name = "joinTable",
    type = "BSqlExtent",
    defaultValue = "new BSqlExtent()"
  )
})
public class BSqlJoin extends BQueryNode
{
////////////////////////////////////////////////////////////////
// Definitions
////////////////////////////////////////////////////////////////
  
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  //region Property "joinKind"

  /**
   * Slot for the {@code joinKind} property.
   * @see #getJoinKind
   * @see #setJoinKind
   */
  @Generated
  public static final Property joinKind = newProperty(0, BJoin.innerJoin, null);
  
  /**
   * Get the {@code joinKind} property.
   * @see #joinKind
   */
  @Generated
  public BJoin getJoinKind() { return (BJoin)get(joinKind); }
  
  /**
   * Set the {@code joinKind} property.
   * @see #joinKind
   */
  @Generated
  public void setJoinKind(BJoin v) { set(joinKind, v, null); }

  //endregion Property "joinKind"

  //region Property "joinTable"

  /**
   * Slot for the {@code joinTable} property.
   * @see #getJoinTable
   * @see #setJoinTable
   */
  @Generated
  public static final Property joinTable = newProperty(0, new BSqlExtent(), null);
  
  /**
   * Get the {@code joinTable} property.
   * @see #joinTable
   */
  @Generated
  public BSqlExtent getJoinTable() { return (BSqlExtent)get(joinTable); }
  
  /**
   * Set the {@code joinTable} property.
   * @see #joinTable
   */
  @Generated
  public void setJoinTable(BSqlExtent v) { set(joinTable, v, null); }

  //endregion Property "joinTable"

  //region Type

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BSqlJoin.class);

  //endregion Type

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
  
////////////////////////////////////////////////////////////////
// Construction
////////////////////////////////////////////////////////////////
  
  /**
   * Constructor
   */
  public BSqlJoin() {}

  public BSqlJoin(BJoin joinKind, BSqlExtent joinTable, BExpression onExpr) {
    init(joinKind, joinTable, onExpr);
  }

  public BSqlJoin(BJoin joinKind, BSqlField from, BSqlField to)
  {
    BSqlExtent joinTbl = new BSqlExtent(to.getExtentType()).alias(to.getExtentAlias());
    BExpression on = Predicates.eq(from, to);
    init(joinKind, joinTbl, on);
  }

  public BSqlJoin(BSqlField from, BSqlField to) { this(BJoin.innerJoin, from, to); }

  public BSqlJoin(OrionType fromType, Property fromProp, OrionType toType, Property toProp) 
  { 
    this(BJoin.innerJoin, new BSqlField(fromType, fromProp), new BSqlField(toType, toProp)); 
  }

  private void init(BJoin joinKind, BSqlExtent joinTable, BExpression onExpr) {
    setJoinKind(joinKind);
    setJoinTable(joinTable);
    setOnExpr(onExpr);
  }
  
////////////////////////////////////////////////////////////////
// Fields
////////////////////////////////////////////////////////////////

  public void setOnExpr(BExpression onExpr) {
    if (hasOnExpr()) {
      remove(getOnExpr());
    }

    add(null, onExpr);
  }

  public BExpression getOnExpr() { 
    return hasOnExpr() ? getChildren(BExpression.class)[0] : null; 
  }
  
  private boolean hasOnExpr() {
    return getChildren(BExpression.class).length > 0;
  }

}
