package com.tridium.nSnmp.version3.vacm;

import com.tridium.nSnmp.BSnmpAgent;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * <p>RFC 3415, "View-based Access Control Model (VACM) for the Simple
 * Network Management Protocol (SNMP)," gives guidelines for controlling
 * access to a SNMP agent's data. Within RFC 3415 are definitions for 
 * SNMP object tables whose data identifies allowable access of a user
 * to an SNMP Agent's data. BVacmViewTreeTable manages the SNMP VacmViewTreeTable
 * needed by the SNMP Agent.</p>
 */

@NiagaraType
public class BVacmViewTreeTable extends BComponent
{
  public boolean isParentLegal(BComponent parent)
  {
    return (parent instanceof BSnmpAgent);
  }

  @Override
  public void checkAdd(String name, BValue value, int flags, BFacets facets,
                       Context context)
  {
    super.checkAdd(name, value, flags, facets, context);
    if (!(value instanceof BVacmViewTree))
      throw new LocalizableRuntimeException("nSnmp", "addNonVacmViewTreeError");
  }
  /**
   * <p>Accessor method to retrieve a child of the VacmViewTreeTable.</p>
   * @param viewName the viewName to which the requested row belongs.
   * @return the BVacmViewTree object corresponding to the specified View
   */
  public static BVacmViewTree getBVacmViewTree(String viewName)
  {
    BVacmViewTree vacmViewTree = null;
    BComponent[] contexts = SnmpVACMTablesFactory.getTableComponent(SnmpVACMTablesFactory.VACMTableTypes.BVacmViewTree).getChildComponents();
    for (int index = 0; index < contexts.length; index++)
    {
      if (contexts[index] instanceof BVacmViewTree)
      {
        BVacmViewTree vacmViewTreeTmp = (BVacmViewTree)contexts[index];
        if (viewName.equals(vacmViewTreeTmp.getViewName()))
        {
          vacmViewTree = vacmViewTreeTmp;
          break;
        }
      }
    }
    return vacmViewTree;
  }

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  @Override
  @Generated
  public Type getType()
  {
    return TYPE;
  }

  /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  @Generated
  public static final Type TYPE = Sys.loadType(BVacmViewTreeTable.class);
  /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

}
