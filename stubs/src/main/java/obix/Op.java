// Stand-in for the oBIX toolkit's operation object: its input and output contracts.
package obix;

public class Op
  extends Obj
{
  public Op() { super("op"); }

  public Uri getIn() { return in; }
  public void setIn(Uri in) { this.in = in; }

  public Uri getOut() { return out; }
  public void setOut(Uri out) { this.out = out; }

  private Uri in;
  private Uri out;
}
