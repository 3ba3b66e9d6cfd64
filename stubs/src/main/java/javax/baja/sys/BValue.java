// Stand-in for the host framework's base of values that can sit in a slot.
package javax.baja.sys;

public abstract class BValue
  extends BObject
{
  public boolean isValue() { return true; }

  public BValue newCopy() { return newCopy(false); }

  public BValue newCopy(boolean exact) { return this; }

  public static final Type TYPE = Sys.loadType(BValue.class);
}
