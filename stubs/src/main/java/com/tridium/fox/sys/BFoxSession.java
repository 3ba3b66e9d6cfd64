// Stand-in for the host framework's Fox protocol session with a station.
package com.tridium.fox.sys;

import javax.baja.naming.BISession;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public abstract class BFoxSession
  extends BComponent
  implements BISession
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BFoxSession.class);
}
