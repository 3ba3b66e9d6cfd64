// Stand-in for the host's driver-toolkit web point manager: a JavaScript view on a points extension or folder.
package com.tridium.ndriver.ux;

import javax.baja.sys.BSingleton;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.web.js.BIJavaScript;

public abstract class BNPointUxManager
  extends BSingleton
  implements BIJavaScript
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BNPointUxManager.class);
}
