// Stand-in for the host's mobile web toolkit: the web profile that serves mobile pages.
package javax.baja.web.mobile;

import javax.baja.sys.BSingleton;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public abstract class BMobileWebProfile
  extends BSingleton
{
  public static final Type TYPE = Sys.loadType(BMobileWebProfile.class);
}
