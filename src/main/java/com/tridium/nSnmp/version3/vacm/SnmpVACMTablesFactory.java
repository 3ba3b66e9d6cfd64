package com.tridium.nSnmp.version3.vacm;

import com.tridium.nSnmp.BSnmpAgent;
import com.tridium.nSnmp.BSnmpNetwork;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;

/**
 * Finds the VACM tables of the station's local agent.
 */
public final class SnmpVACMTablesFactory
{
  /**
   * Only static lookups; never instantiated.
   */
  private SnmpVACMTablesFactory() {}

  public enum VACMTableTypes { BVacmGroup, BVacmAccess, BVacmContext, BVacmViewTree }

  /** The table of the kind under the local agent of the SNMP network, or null where there is none. */
  public static BComponent getTableComponent(VACMTableTypes kind)
  {
    Class<?> cls;
    switch (kind)
    {
      case BVacmGroup: cls = BVacmGroupTable.class; break;
      case BVacmAccess: cls = BVacmAccessTable.class; break;
      case BVacmContext: cls = BVacmContextTable.class; break;
      // Every kind not named above, which leaves only BVacmViewTree, gets the view tree table.
      default: cls = BVacmViewTreeTable.class;
    }
    BComponent network = Sys.getService(BSnmpNetwork.TYPE);
    // The first table of the class under any agent is returned; a second agent's table is never
    // reached.
    for (BSnmpAgent agent : network.getChildren(BSnmpAgent.class))
      for (BComponent table : agent.getChildComponents())
        if (cls.isInstance(table)) return table;
    // No agent, or no table of the class, gives null.
    return null;
  }
}
