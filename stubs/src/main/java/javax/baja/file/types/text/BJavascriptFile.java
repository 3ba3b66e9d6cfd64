// Stand-in for the host framework's JavaScript file type.
package javax.baja.file.types.text;

import javax.baja.file.BIFileStore;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BJavascriptFile
  extends BTextFile
{
  public BJavascriptFile(BIFileStore store) { super(store); }

  public BJavascriptFile() {}

  public String getMimeType() { return "application/javascript"; }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BJavascriptFile.class);
}
