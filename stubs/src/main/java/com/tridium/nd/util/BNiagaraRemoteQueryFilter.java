// Stand-in for the host's station-to-station driver: the filter of a remote entity query (system index entities, and whether those a station exported count).
package com.tridium.nd.util;

import com.tridium.fox.sys.data.BIPostQueryFilter;
import com.tridium.fox.sys.data.BIPreQueryValidator;
import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BNiagaraRemoteQueryFilter
  extends BObject
  implements BIPreQueryValidator, BIPostQueryFilter
{
  public static BNiagaraRemoteQueryFilter make(boolean systemIndex, boolean includeExported)
  {
    BNiagaraRemoteQueryFilter f = new BNiagaraRemoteQueryFilter();
    f.systemIndex = systemIndex;
    f.includeExported = includeExported;
    return f;
  }


  private boolean systemIndex;
  private boolean includeExported;

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BNiagaraRemoteQueryFilter.class);
}
