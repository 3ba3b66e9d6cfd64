// Stand-in for the host framework's virtual path ("virtual:/a/b"): the path of a virtual component below its gateway.
package javax.baja.virtual;

import javax.baja.naming.BasicQuery;

public class VirtualPath
  extends BasicQuery
{
  public static final String SCHEME = "virtual";

  public VirtualPath(String body) { super(SCHEME, body); }

  /** The path of the gateway itself. */
  public static final VirtualPath EMPTY_VIRTUAL_PATH = new VirtualPath("");

  /** The virtual path of a remote slot path: the same names. */
  public static VirtualPath convertFromSlotPath(javax.baja.naming.SlotPath path) { return new VirtualPath(path.getBody()); }

  public String[] getNames()
  {
    String b = getBody().startsWith("/") ? getBody().substring(1) : getBody();
    return b.isEmpty() ? new String[0] : b.split("/");
  }
}
