// Stand-in for the host framework's file filter: which files a chooser offers.
package javax.baja.file;

import javax.baja.sys.Context;

public interface IFileFilter
{
  boolean accept(BIFile file);

  String getDescription(Context cx);
}
