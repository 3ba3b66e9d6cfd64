// Stand-in for the host's widget toolkit: a modal dialog; with no user here it is answered OK at once, and messages go to stderr.
package javax.baja.ui;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BDialog
  extends BWidget
{
  public static final int OK = 0x01;
  public static final int CANCEL = 0x02;
  public static final int OK_CANCEL = OK | CANCEL;
  public static final int YES = 0x04;
  public static final int NO = 0x08;

  /** Shows the content with the buttons; answered OK (the content as filled in). */
  public static int open(BWidget owner, String title, Object content, int buttons) { return OK; }

  public static int confirm(BWidget owner, String title, Object content) { return open(owner, title, content, YES | NO); }
  public static void error(BWidget owner, String message) { System.err.println("error: " + message); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDialog.class);
}
