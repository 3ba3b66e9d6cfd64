package com.tridium.nSnmp.version3.vacm;

import com.tridium.nSnmp.BSnmpAgent;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
public class BVacmAccessTable extends BComponent
{

  /*- BVacmAccessTable type -*/
  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BVacmAccessTable.class);

  /**
   * This method get Invoked when a new BVacmAccess is added
   * under the VacmAccess Table in Niagara.
   */
  @Override
  public void added(Property property, Context context)
  {
    super.added(property, context);
  }

  /**
   * checkAdd Method checks whether an object of type BVacmAccess created or not
   */
  @Override
  public void checkAdd(String name, BValue value, int flags, BFacets facets, Context context)
  {
    super.checkAdd(name, value, flags, facets, context);
    if (!(value instanceof BVacmAccess))
    {
      throw new LocalizableRuntimeException("nSnmp", "addNonVacmAccessError");
    }
  }

  /**
   * Helper Method to get the VacmAccessEntry.
   * @param groupName -
   * @param contextName -
   * @param securityModel -
   * @param securityLevel -
   */

  public static BVacmAccess getVacmAccessEntry(String groupName, String contextName, int securityModel, int securityLevel)
  {
    BVacmAccess bVacmAccess = null;
    BComponent[] contexts = SnmpVACMTablesFactory.getTableComponent(SnmpVACMTablesFactory.VACMTableTypes.BVacmAccess)
            .getChildComponents();
    for(int index = 0, length = contexts.length ; index < length ; index ++)
    {
      if(contexts[index] instanceof BVacmAccess)
      {
        BVacmAccess vacmAccess = (BVacmAccess)contexts[index];
        boolean status = false;
        status = groupName.equals(vacmAccess.getGroupName());
        status = status && contextName.equals(vacmAccess.getContextName());
        status = status && (securityModel == vacmAccess.getSecurityModel());
        status = status && (securityLevel == vacmAccess.getSecurityLevel());
        if(status)
        {
          bVacmAccess = vacmAccess;
          return bVacmAccess;
        }
      }
    }
    return bVacmAccess;
  }

  /**
   * Parent should be BSnmpAgent.
   * @param parent
   * @return
   */
  public boolean isParentLegal(BComponent parent)
  {
    return (parent instanceof BSnmpAgent);
  }


}
