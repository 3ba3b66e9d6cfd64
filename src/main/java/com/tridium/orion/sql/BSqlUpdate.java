package com.tridium.orion.sql;

import com.tridium.orion.BOrionObject;
import com.tridium.orion.OrionException;
import com.tridium.orion.OrionType;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.query.BExpression;
import javax.baja.sys.BComponent;
import javax.baja.sys.BSimple;
import javax.baja.sys.BValue;
import javax.baja.sys.BVector;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.sys.TypeException;
import javax.baja.util.BTypeSpec;

/**
 * An update generates this type and will be used by the
 * database to interpret the update.
 *
 */
@NiagaraType
@NiagaraProperties({
  @NiagaraProperty(
      name = "updateTable",
      type = "BTypeSpec",
      defaultValue = "BTypeSpec.DEFAULT"
  ),
  @NiagaraProperty(
      name = "updateMap",
      type = "BVector",
      defaultValue = "new BVector()"
  ),
  @NiagaraProperty(
      name = "condition",
      type = "BExpression",
      defaultValue = "new BExpression()"
  )
})
public class BSqlUpdate extends BComponent
{
////////////////////////////////////////////////////////////////
// Definitions
////////////////////////////////////////////////////////////////

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  //region Property "updateTable"

  /**
   * Slot for the {@code updateTable} property.
   * @see #getUpdateTable
   * @see #setUpdateTable
   */
  @Generated
  public static final Property updateTable = newProperty(0, BTypeSpec.DEFAULT, null);

  /**
   * Get the {@code updateTable} property.
   * @see #updateTable
   */
  @Generated
  public BTypeSpec getUpdateTable() { return (BTypeSpec)get(updateTable); }

  /**
   * Set the {@code updateTable} property.
   * @see #updateTable
   */
  @Generated
  public void setUpdateTable(BTypeSpec v) { set(updateTable, v, null); }

  //endregion Property "updateTable"

  //region Property "updateMap"

  /**
   * Slot for the {@code updateMap} property.
   * @see #getUpdateMap
   * @see #setUpdateMap
   */
  @Generated
  public static final Property updateMap = newProperty(0, new BVector(), null);

  /**
   * Get the {@code updateMap} property.
   * @see #updateMap
   */
  @Generated
  public BVector getUpdateMap() { return (BVector)get(updateMap); }

  /**
   * Set the {@code updateMap} property.
   * @see #updateMap
   */
  @Generated
  public void setUpdateMap(BVector v) { set(updateMap, v, null); }

  //endregion Property "updateMap"

  //region Property "condition"

  /**
   * Slot for the {@code condition} property.
   * @see #getCondition
   * @see #setCondition
   */
  @Generated
  public static final Property condition = newProperty(0, new BExpression(), null);

  /**
   * Get the {@code condition} property.
   * @see #condition
   */
  @Generated
  public BExpression getCondition() { return (BExpression)get(condition); }

  /**
   * Set the {@code condition} property.
   * @see #condition
   */
  @Generated
  public void setCondition(BExpression v) { set(condition, v, null); }

  //endregion Property "condition"

  //region Type

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BSqlUpdate.class);

  //endregion Type

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

////////////////////////////////////////////////////////////////
// Construction
////////////////////////////////////////////////////////////////


  public BSqlUpdate() { }

  public BSqlUpdate(OrionType updateTable)
  {
    setUpdateTable(updateTable.getTypeSpec());
  }

////////////////////////////////////////////////////////////////
// Api
////////////////////////////////////////////////////////////////


  public BSqlUpdate update(OrionType updateTable)
  {
    setUpdateTable(updateTable.getTypeSpec());
    return this;
  }

  public BSqlUpdate set(Property column, BSimple value)
  {
    if (!getUpdateTable().equals(BTypeSpec.DEFAULT))
    {
      // Only columns of the update table's type may be set.
      BValue v = ((BOrionObject)getUpdateTable().getResolvedType().getInstance()).
        get(column.getName());
      if (v == null)
        throw new OrionException("Cannot set. Column " + column.getName() + " is not in table for type " + getUpdateTable());
    }
    if (!value.getType().is(column.getType()))
    {
      throw new TypeException("value type: " + value.getType() + " is not the same type as the column: " + column.getType());
    }
    getUpdateMap().add(column.getName(), value);
    return this;
  }

  public void unset(Property column)
  {
    getUpdateMap().remove(column.getName());
  }

  public void unsetAll()
  {
    getUpdateMap().removeAll();
  }

  public BSqlUpdate where(BExpression condition)
  {
    setCondition(condition);
    return this;
  }

  public boolean hasCondition()
  {
    return !getCondition().getType().equals(BExpression.TYPE);
  }
}
