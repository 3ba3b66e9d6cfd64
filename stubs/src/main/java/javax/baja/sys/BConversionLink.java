// Stand-in for the host framework's link that converts the value it carries (its converters are agents on it).
package javax.baja.sys;

public class BConversionLink
  extends BLink
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BConversionLink.class);
}
