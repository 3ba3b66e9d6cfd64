// Stand-in for the host's app framework: a folder of apps.
package javax.baja.app;

import javax.baja.sys.BComponent;
import javax.baja.sys.BIcon;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BAppFolder
  extends BComponent
  implements BIAppFolder
{
  public String getAppDisplayName(Context cx) { return getDisplayName(cx); }
  public BIcon getAppDisplayIcon() { return getIcon(); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BAppFolder.class);
}
