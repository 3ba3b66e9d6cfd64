package com.tridium.ace.ui;

import com.tridium.workbench.fieldeditors.BRelTimeFE;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BFacets;
import javax.baja.sys.BInteger;
import javax.baja.sys.BObject;
import javax.baja.sys.BRelTime;
import javax.baja.sys.BasicContext;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Field editor that edits an integer number of milliseconds as a
 * BRelTime, converting the min/max facets the same way.
 */
@NiagaraType
public class BAceRelTimeFE
  extends BRelTimeFE
{

  //region Type

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BAceRelTimeFE.class);

  //endregion Type

////////////////////////////////////////////////////////////////
// BFieldEditor
////////////////////////////////////////////////////////////////

  @Override
  protected void doLoadValue(BObject value, Context cx)
  {
    BRelTime rt = getBRelTime(value);
    if (cx instanceof BasicContext)
    {
      BFacets facets = cx.getFacets();

      BObject minObj = facets.getFacet("min");
      if (minObj != null)
      {
        facets = BFacets.makeRemove(facets, "min");
        BRelTime minRt = getBRelTime(minObj);
        facets = BFacets.make(facets, "min", minRt);
      }
      BObject maxObj = facets.getFacet("max");
      if (maxObj != null)
      {
        facets = BFacets.makeRemove(facets, "max");
        BRelTime maxRt = getBRelTime(maxObj);
        facets = BFacets.make(facets, "max", maxRt);
      }

      super.doLoadValue(rt, new BasicContext(cx, facets));
    }
    else
      super.doLoadValue(rt, null);
  }

  private BRelTime getBRelTime(BObject val)
  {
    BInteger intVal = (BInteger)val;
    long ms = intVal.getLong();
    BRelTime rt = BRelTime.make(ms);
    return rt;
  }

  /**
   * Save the edited BRelTime as a BInteger of milliseconds
   */

  @Override
  protected BObject doSaveValue(BObject value, Context cx) throws Exception
  {
    BRelTime rt = (BRelTime)super.doSaveValue(value, cx);
    int intVal = (int)rt.getMillis();
    return BInteger.make(intVal);
  }
}
