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
  public static int open(BWidget owner, String title, Object content, int buttons, javax.baja.gx.BImage icon) { return open(owner, title, content, buttons); }
  public static final javax.baja.gx.BImage INFO_ICON = javax.baja.gx.BImage.make("module://icons/x32/info.png");

  public static int confirm(BWidget owner, String title, Object content) { return open(owner, title, content, YES | NO); }
  public static int confirm(BWidget owner, String title, Object content, int buttons) { return open(owner, title, content, buttons); }
  public static int message(BWidget owner, Object content) { System.err.println("message: " + content); return OK; }
  public static void error(BWidget owner, String title, Object message) { System.err.println("error: " + title + ": " + message); }
  public static void error(BWidget owner, String title, Object message, Throwable e) { System.err.println("error: " + title + ": " + message); }
  public static int warning(BWidget owner, String title, Object content) { System.err.println("warning: " + content); return OK; }

  public BDialog() {}

  /** A dialog of its own content, shown over the owner. */
  public BDialog(BWidget owner, String title, boolean modal) { this.title = title; }
  public BDialog(BWidget owner, String title, boolean modal, BWidget content) { this(owner, title, modal); setContent(content); }

  /** The window is being closed (by the user): nothing, unless the dialog says. */
  public void windowClosing(javax.baja.ui.event.BWindowEvent event) {}

  public String getShownText() { return title; }
  public void setTitle(String title) { this.title = title; }

  public BWidget getContent() { return (BWidget)get("content"); }
  public void setContent(BWidget w) { if (get("content") != null) remove("content"); if (w != null) add("content", w); }

  /**
   * These three do nothing in this stub: no window is placed or sized and no default button is
   * kept, as the toolkit's dialog does.
   */
  public void setBoundsCenteredOnOwner() {}
  public void setScreenSizeToPreferredSize() {}
  public void setDefaultButton(BButton button) {}

  public static final String TITLE_ERROR = "Error";
  public static int confirm(BWidget owner, Object content) { return confirm(owner, null, content); }

  /** Shows the dialog (its widgets run, their links too); with no user here a modal one returns at once, still open, until its own code closes it. */
  public void setResizable(boolean resizable) { this.resizable = resizable; }
  private boolean resizable;

  public void open() { if (!isRunning()) start(true); open = true; }
  public void close() { open = false; }
  public boolean isOpen() { return open; }

  private String title;
  private boolean open;
  /** Ask for a text: with no user here, the default is taken. */
  public static String prompt(BWidget owner, String label, String def, int columns) { return def; }

  public static void error(BWidget owner, String message) { System.err.println("error: " + message); }
  public static void error(BWidget owner, String title, String message, Throwable e) { System.err.println("error: " + title + ": " + message); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDialog.class);
}
