// Stand-in for the host framework's folder of history imports and exports.
package javax.baja.driver.history;

import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BFolder;

public class BArchiveFolder
  extends BFolder
  implements BIArchiveFolder
{
  public Type getArchiveFolderType() { return TYPE; }

  public BComponent getDeviceExt()
  {
    for (BComponent c = getParentComponent(); c != null; c = c.getParentComponent())
      if (!(c instanceof BArchiveFolder)) return c;
    return null;
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BArchiveFolder.class);
}
