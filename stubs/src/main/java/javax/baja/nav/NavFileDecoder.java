// Stand-in for the host framework's nav file reader: no nav file format is read on this host, so a nav file does not resolve.
package javax.baja.nav;

import javax.baja.naming.BOrd;
import javax.baja.naming.UnresolvedException;

public final class NavFileDecoder
{
  private NavFileDecoder() {}

  public static BNavFileSpace load(BOrd ord) { throw new UnresolvedException(String.valueOf(ord)); }
}
