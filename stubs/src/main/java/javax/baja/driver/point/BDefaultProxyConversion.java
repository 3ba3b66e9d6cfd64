// Stand-in for the host framework's default conversion between a proxy point's value and the device's.
package javax.baja.driver.point;

import javax.baja.sys.BObject;
import javax.baja.sys.BSimple;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BDefaultProxyConversion
  extends BProxyConversion
{
  public static final BDefaultProxyConversion DEFAULT = new BDefaultProxyConversion();

  private BDefaultProxyConversion() {}

  public String encodeToString() { return "default"; }
  public BObject decodeFromString(String s) { return DEFAULT; }
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDefaultProxyConversion.class);
}
