// Stand-in for the host framework's directory file.
package javax.baja.file;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BDirectory
  extends BAbstractFile
  implements BIDirectory
{
  public BDirectory(BIFileStore store) { super(store); }

  public BDirectory() {}

  public BIFile[] listFiles()
  {
    List<BIFile> list = new ArrayList<>();
    if (getStore() instanceof BLocalFileStore)
    {
      String[] names = ((BLocalFileStore)getStore()).getLocalFile().list();
      if (names != null)
      {
        Arrays.sort(names);
        for (String n : names)
        {
          BIFile f = getFileSpace().findFile(getFilePath().merge(new FilePath(n)));
          if (f != null) list.add(f);
        }
      }
    }
    return list.toArray(new BIFile[0]);
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDirectory.class);

  /** The directory's ord in its session: its nav ord. */
  public javax.baja.naming.BOrd getOrdInSession() { return getNavOrd(); }
}
