// Stand-in for the host framework's base of immutable values, encoded to and from text.
package javax.baja.sys;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public abstract class BSimple
  extends BValue
  implements javax.baja.io.BIEncodable
{
  public boolean isSimple() { return true; }

  public abstract String encodeToString() throws IOException;

  public abstract BObject decodeFromString(String s) throws IOException;

  public void encode(DataOutput out) throws IOException { out.writeUTF(encodeToString()); }

  public BObject decode(DataInput in) throws IOException { return decodeFromString(in.readUTF()); }

  public boolean equals(Object obj)
  {
    if (obj == this) return true;
    if (obj == null || obj.getClass() != getClass()) return false;
    try { return encodeToString().equals(((BSimple)obj).encodeToString()); }
    catch (IOException e) { return false; }
  }

  public int hashCode()
  {
    try { return encodeToString().hashCode(); } catch (IOException e) { return 0; }
  }

  public String toString(Context cx)
  {
    try { return encodeToString(); } catch (IOException e) { return super.toString(); }
  }

  public String toString() { return toString(null); }

  public static final Type TYPE = Sys.loadType(BSimple.class);
}
