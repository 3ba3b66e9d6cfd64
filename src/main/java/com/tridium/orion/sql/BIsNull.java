package com.tridium.orion.sql;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.query.BExpression;
import javax.baja.query.expression.BUnaryExpression;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BIsNull is an expression that resolves to a boolean value that is
 * true if the operand is null, otherwise false.
 *
 */
@NiagaraType
@NiagaraProperty(
  name = "operand",
  type = "BExpression",
  defaultValue = "new BExpression()"
)
public class BIsNull extends BUnaryExpression
{
////////////////////////////////////////////////////////////////
// Definitions
////////////////////////////////////////////////////////////////
  
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  //region Property "operand"

  /**
   * Slot for the {@code operand} property.
   * @see #getOperand
   * @see #setOperand
   */
  @Generated
  public static final Property operand = newProperty(0, new BExpression(), null);
  
  /**
   * Get the {@code operand} property.
   * @see #operand
   */
  @Generated
  public BExpression getOperand() { return (BExpression)get(operand); }
  
  /**
   * Set the {@code operand} property.
   * @see #operand
   */
  @Generated
  public void setOperand(BExpression v) { set(operand, v, null); }

  //endregion Property "operand"

  //region Type

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BIsNull.class);

  //endregion Type

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
  
////////////////////////////////////////////////////////////////
// Construction
////////////////////////////////////////////////////////////////

  /** Constructor */
  public BIsNull() { }

  /** Constructor */
  public BIsNull(BExpression operand)
  {
    setOperand(operand);
  }
  
////////////////////////////////////////////////////////////////
// BUnaryExpression overrides
////////////////////////////////////////////////////////////////

  public String op()
  {
    return " IS NULL";
  }

  public BExpression operand()
  {
    return getOperand();
  }

  public boolean isPostfix() { return true; }

}
