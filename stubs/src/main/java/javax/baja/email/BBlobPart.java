// Stand-in for the host framework's attachment part of an e-mail.
package javax.baja.email;

import javax.baja.sys.BBlob;
import javax.baja.sys.BStruct;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BBlobPart
  extends BStruct
{
  public static final Property fileName = newProperty(0, "", null);
  public static final Property mimeType = newProperty(0, "application/octet-stream", null);
  public static final Property blob = newProperty(0, BBlob.DEFAULT, null);
  public String getFileName() { return getString(fileName); }
  public void setFileName(String v) { setString(fileName, v); }
  public String getMimeType() { return getString(mimeType); }
  public void setMimeType(String v) { setString(mimeType, v); }
  public BBlob getBlob() { return (BBlob)get(blob); }
  public void setBlob(BBlob v) { set(blob, v); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BBlobPart.class);
}
