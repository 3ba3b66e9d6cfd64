// Stand-in for the host platform's ACE IPC service: the link to the ACE engine of this controller.
package com.tridium.platAceIpc;

import javax.baja.sys.BComponent;
import javax.baja.sys.BIService;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BAceIpcPlatformService
  extends BComponent
  implements BIService
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BAceIpcPlatformService.class);
}
