// Stand-in for the host framework's Px file type: a Px page's XML.
package javax.baja.file.types.text;

import javax.baja.file.BDataFile;
import javax.baja.file.BIFileStore;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BPxFile
  extends BDataFile
{
  public BPxFile(BIFileStore store) { super(store); }

  public BPxFile() {}

  public String getMimeType() { return "text/xml"; }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BPxFile.class);
}
