// Stand-in for the host framework's directory interface.
package javax.baja.file;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public interface BIDirectory
  extends BIFile
{
  BIFile[] listFiles();

  Type TYPE = Sys.loadType(BIDirectory.class);
}
