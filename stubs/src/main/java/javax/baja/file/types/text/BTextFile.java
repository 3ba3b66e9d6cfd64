// Stand-in for the host framework's text file type.
package javax.baja.file.types.text;

import javax.baja.file.BDataFile;
import javax.baja.file.BIFileStore;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BTextFile
  extends BDataFile
{
  public BTextFile(BIFileStore store) { super(store); }

  public BTextFile() {}

  public String getMimeType() { return "text/plain"; }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BTextFile.class);
}
