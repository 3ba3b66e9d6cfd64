package com.tridium.seriestransform.binding.ui;

import com.tridium.seriestransform.BTransformQuery;

import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Action;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.table.binding.BTableBinding;

/**
 * BTransformTableBinding binds a table to the result of a
 * transform query.
 * 
 */

@NiagaraType(
    agent = {
        @AgentOn(types = "bajaui:BoundTable"),
        @AgentOn(types = "seriesTransform:TransformGraph")
    }
)


@NiagaraProperties
({
    @NiagaraProperty(
        name = "query",
        type = "BTransformQuery",
        defaultValue = "new BTransformQuery()"
    )
})

@NiagaraAction(
    name = "setTransformQuery"
)

public class BTransformTableBinding extends BTableBinding 
{
  /////////////////////////////////////////////////////////////////
  // actions
  /////////////////////////////////////////////////////////////////
  
  public void doSetTransformQuery() {
    
    BTransformQuery transformQuery = getQuery();
    BOrd targetGraphOrd = transformQuery.getGraphOrd();
    
    if ((null == targetGraphOrd) || (targetGraphOrd == BOrd.NULL)) {
      return;
    }
    
    BOrd baseBindingOrd = getOrd();
    BOrd ord = BindingUtil.makeTransformQuery(transformQuery, baseBindingOrd);
    
    setOrd(ord);
  }

  /////////////////////////////////////////////////////////////////
  // Component
  /////////////////////////////////////////////////////////////////
  
  @Override
  public void started() {
    
    super.started();
    
    doSetTransformQuery();
  }
  
  @Override
  public void changed(Property property, Context context) 
  {
    if (property == query) {
      doSetTransformQuery();
    }
    super.changed(property, context);
  }
  
  ////////////////////////////////////////////////////////////////
  // Property "query"
  ////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code query} property.
   * @see #getQuery
   * @see #setQuery
   */
  @Generated
  
  public static final Property query = newProperty(0, new BTransformQuery(), null);

  /**
   * Get the {@code query} property.
   * @see #query
   */
  @Generated
  public BTransformQuery getQuery() { return (BTransformQuery)get(query); }

  /**
   * Set the {@code query} property.
   * @see #query
   */
  @Generated
  public void setQuery(BTransformQuery v) { set(query, v, null); }

  ////////////////////////////////////////////////////////////////
  // Action "setTransformQuery"
  ////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code setTransformQuery} action.
   * @see #setTransformQuery()
   */
  @Generated
  
  public static final Action setTransformQuery = newAction(0, null);

  /**
   * Invoke the {@code setTransformQuery} action.
   * @see #setTransformQuery
   */
  @Generated
  public void setTransformQuery() { invoke(setTransformQuery, null, null); }

  ////////////////////////////////////////////////////////////////
  // Type
  ////////////////////////////////////////////////////////////////
  
  @Generated
  @Override
  public Type getType() { return TYPE; }

  /**
   * The type for this class.
   */
  @Generated
  public static final Type TYPE = Sys.loadType(BTransformTableBinding.class);
}
