/*
 * Header options that, on start, add a User-Agent header with the value niagara when that slot is
 * missing, before the base class loads the slots into the request map.
 */
package com.tridium.httpClient.datatypes.options;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BString;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
public class BHttpHeaders extends BAbstractHttpOptions
{
  // escaped slot name of "User-Agent"
  private static final String USER_AGENT_SLOT_NAME = "User$2dAgent";

  @Override
  public void started() throws Exception
  {
    // The check keeps a User-Agent the user has changed across restarts.
    if(get(USER_AGENT_SLOT_NAME) == null)
    {
      add(USER_AGENT_SLOT_NAME, BString.make("niagara"));
    }

    // The base start-up runs after the add, so its pass sees the User-Agent slot.
    super.started();
  }

  //region Type
  
  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BHttpHeaders.class);
  
  //endregion
  
}
