// Stand-in for the host framework's fixed-slot complex value.
package javax.baja.sys;

public abstract class BStruct
  extends BComplex
{
  public BComponent getParentComponent()
  {
    BComplex p = getParent();
    while (p != null && !(p instanceof BComponent)) p = p.getParent();
    return (BComponent)p;
  }

  /** The property of the nearest parent component that holds this struct (or the struct holding it). */
  public Property getPropertyInParentComponent()
  {
    BComplex c = this;
    while (c.getParent() != null && !(c.getParent() instanceof BComponent)) c = c.getParent();
    return c.getPropertyInParent();
  }

  public static final Type TYPE = Sys.loadType(BStruct.class);
}
