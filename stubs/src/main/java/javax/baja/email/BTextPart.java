// Stand-in for the host framework's text part of an e-mail.
package javax.baja.email;

import javax.baja.sys.BStruct;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BTextPart
  extends BStruct
{
  public static final Property mimeType = newProperty(0, "text/plain", null);
  public static final Property text = newProperty(0, "", null);
  public String getMimeType() { return getString(mimeType); }
  public String getText() { return getString(text); }

  public BTextPart() {}

  /** Plain text. */
  public BTextPart(String text) { this("", text); }

  /** The text, with its mime type ("" for plain text). */
  public BTextPart(String mime, String text)
  {
    if (mime != null && !mime.isEmpty()) setString(mimeType, mime);
    setString(BTextPart.text, text);
  }

  public String toString() { return getText(); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BTextPart.class);
}
