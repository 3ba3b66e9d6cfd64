// Stand-in for the host framework's system database service (the station's entity database).
package com.tridium.systemDb;

import javax.baja.sys.BAbstractService;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BSystemDbService
  extends BAbstractService
{
  public Type[] getServiceTypes() { return new Type[] { TYPE }; }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BSystemDbService.class);
}
