// Stand-in for the host framework's folder of history descriptors: the folder type it makes for sub-folders.
package javax.baja.driver.history;

import javax.baja.sys.BInterface;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public interface BIArchiveFolder
  extends BInterface
{
  Type getArchiveFolderType();

  /** The history device extension the folder is in. */
  javax.baja.sys.BComponent getDeviceExt();

  Type TYPE = Sys.loadType(BIArchiveFolder.class);
}
