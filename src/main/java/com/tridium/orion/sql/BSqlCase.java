package com.tridium.orion.sql;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.util.Array;
import javax.baja.query.BExpression;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
public class BSqlCase extends BExpression
{
////////////////////////////////////////////////////////////////
// Definitions
////////////////////////////////////////////////////////////////
  
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BSqlCase.class);

  private static final String caseField = "sql_case";
  private static final String elseField = "sql_else";
  private static final String whenPrefix = "sql_when_";
  private static final String thenPrefix = "sql_then_";

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
  
////////////////////////////////////////////////////////////////
// Construction
////////////////////////////////////////////////////////////////
  
  /**
   * Constructor
   */
  public BSqlCase() {}

  /**
   * Constructor
   */
  public BSqlCase(BExpression caseExpr) { setCase(caseExpr); }
  
////////////////////////////////////////////////////////////////
// Api
////////////////////////////////////////////////////////////////

  public BSqlCase setCase(BExpression caseExpr)
  {
    if (hasCase()) remove(caseField);
    if (caseExpr != null) add(caseField, caseExpr);
    return this;
  }

  public BExpression getCase()
  {
    return (BExpression)get(caseField);
  }

  public boolean hasCase()
  {
    return getCase() != null;
  }

  public BSqlCase setElse(BExpression elseExpr)
  {
    if (hasElse()) remove(elseField);
    if (elseExpr != null) add(elseField, elseExpr);
    return this;
  }

  public BExpression getElse()
  {
    return (BExpression)get(elseField);
  }

  public boolean hasElse()
  {
    return getElse() != null;
  }

  public BSqlCase whenThen(WhenTuple tuple) {
    return whenThen(tuple.whenExpr, tuple.thenExpr);
  }

  public BSqlCase whenThen(BExpression whenExpr, BExpression thenExpr)
  {
    if (whenExpr == null) throw new NullPointerException("whenExpr is null");
    if (thenExpr == null) throw new NullPointerException("thenExpr is null");
    
    int idx = 0;
    while (get(whenPrefix + idx) != null)
    {
      ++idx;
    }
    
    if (get(thenPrefix + idx) != null)
    {
      throw new IllegalStateException("When/Then count mismatch");
    }
    
    add(whenPrefix + idx, whenExpr);
    add(thenPrefix + idx, thenExpr);
    
    return this;
  }
  
  public WhenTuple[] getWhenTuples()
  {
    Array<WhenTuple> arr = new Array<WhenTuple>(WhenTuple.class);
    int idx = 0;

    BExpression w = null, t = null;

    while ((w = (BExpression)get(whenPrefix + idx)) != null)
    {
      t = (BExpression)get(thenPrefix + idx);
      if (t == null)
      {
        throw new IllegalStateException("When/Then mismatch: " + idx);
      }
      
      arr.add(new WhenTuple(w, t));
      ++idx;
    }
    
    return arr.trim();
  }

////////////////////////////////////////////////////////////////
// Inner Class
////////////////////////////////////////////////////////////////

  public static final class WhenTuple
  {
    public WhenTuple(BExpression whenExpr, BExpression thenExpr) 
    {
      this.whenExpr = whenExpr;
      this.thenExpr = thenExpr;
    }

    public final BExpression whenExpr;
    public final BExpression thenExpr;
  }
}
