// Stand-in for the oBIX toolkit's operation object.
package obix;

public class Op
  extends Obj
{
  public Op() { super("op"); }
}
