// Stand-in for the host's widget toolkit: a push button.
package javax.baja.ui;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BButton
  extends BAbstractButton
{
  public BButton() {}
  public BButton(String text) { super(text); }
  public BButton(Command cmd) { super(cmd); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BButton.class);
}
