// Stand-in for the host's hx toolkit: a dialog a view opens in the page: a title, its content and its commands.
package javax.baja.hx;

public abstract class Dialog
{
  public Dialog(String title, Command[] commands) { this.title = title; this.commands = commands; }

  /** A dialog titled by the lexicon's text for the key, whose OK submits it back to the handler. */
  public Dialog(javax.baja.util.LexiconModule lex, String key, Command handler) { this(lex.getText(key), new Command[] { handler }); }

  /** Whether the op is the dialog's submit (its form carries the submit flag), not the command that opens it. */
  public boolean isSubmit(HxOp op) { return op.getFormValue(SUBMIT) != null; }

  /** The form value a dialog's submit sets. */
  public static final String SUBMIT = "hx.dialog.submit";

  protected abstract void writeContent(HxOp op) throws Exception;

  public Command[] getCommands() { return commands == null ? new Command[0] : commands; }

  protected String getTitle(HxOp op) { return title; }

  /** The dialog's markup: title, content, a button a command. */
  public void write(HxOp op) throws Exception
  {
    javax.baja.io.HtmlWriter out = op.getHtmlWriter();
    out.w("<div class='hx-dialog'><div class='hx-dialog-title'>").safe(String.valueOf(getTitle(op))).w("</div>");
    writeContent(op);
    for (Command c : getCommands())
      out.w("<button onclick=\"").safe(c.getInvokeCode(op)).w("\">").safe(c.getId()).w("</button>");
    out.w("</div>");
  }

  /** Opens the dialog: writes it, then its onload script. */
  public void open(HxOp op) throws Exception
  {
    write(op);
    if (onload.length() > 0) op.addOnload(onload.toString());
  }

  /** Script to run once the dialog is shown. */
  protected StringBuilder onload = new StringBuilder();

  private final String title;
  private final Command[] commands;
}
