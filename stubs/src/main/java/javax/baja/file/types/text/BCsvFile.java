// Stand-in for the host framework's CSV file type.
package javax.baja.file.types.text;

import javax.baja.file.BIFileStore;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BCsvFile
  extends BTextFile
{
  public BCsvFile(BIFileStore store) { super(store); }

  public BCsvFile() {}

  public String getMimeType() { return "text/csv"; }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BCsvFile.class);
}
