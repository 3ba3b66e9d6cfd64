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

@NiagaraType
public class BVacmGroupTable extends BComponent
{

  /*- BVacmGroupTable type -*/
  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BVacmGroupTable.class);


  /**
   * Parent should be BSnmpAgent.
   * @param parent
   * @return
   */
  public boolean isParentLegal(BComponent parent)
  {
    return (parent instanceof BSnmpAgent);
  }

  /**
   * checkAdd Method checks whether an object of type BVacmGroup created or not
   */
  @Override
  public void checkAdd(String name, BValue value, int flags, BFacets facets, Context context)
  {
    super.checkAdd(name, value, flags, facets, context);
    if (!(value instanceof BVacmGroup))
    {
      throw new LocalizableRuntimeException("nSnmp", "addNonVacmGroupError");
    }
  }

  /**
   * Helper Method to get the BVacmGroup Object.
   */
  public static BVacmGroup getVacmGroup(int securityModel, String securityName)
  {
    BVacmGroup bVacmGroup = null;
    BVacmGroupTable vacmGroupTable = (BVacmGroupTable)SnmpVACMTablesFactory.getTableComponent(SnmpVACMTablesFactory.VACMTableTypes.BVacmGroup);
    BComponent[] contexts = null;
    if(vacmGroupTable != null)
    {
      contexts = vacmGroupTable.getChildComponents();
      for (int index = 0, length = contexts.length; index < length; index++)
      {
        if (contexts[index] instanceof BVacmGroup)
        {
          BVacmGroup vacmGroupTmp = (BVacmGroup) contexts[index];
          if (securityModel == vacmGroupTmp.getSecurityModel() && securityName.equals(vacmGroupTmp.getSecurityName()))
          {
            bVacmGroup = vacmGroupTmp;
            return bVacmGroup;
          }
        }
      }
    }
    return bVacmGroup;
  }

  /*
   * isEqualTo Method is used to compare if the two objects of type Bvacm Group
   * are equal or not
   */
  public static boolean isEqualTo(BVacmGroup bVacmGroup1, BVacmGroup bVacmGroup2)
  {
    boolean status = false;
    status = (bVacmGroup1.getSecurityModel() == bVacmGroup2.getSecurityModel());
    status = status && (bVacmGroup1.getSecurityName().equals(bVacmGroup2.getSecurityName()));
    status = status && (bVacmGroup1.getVacmGroupName().equals(bVacmGroup2.getVacmGroupName()));
    return status;
  }
}
