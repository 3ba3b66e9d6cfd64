// Stand-in for the host's hx toolkit: a dialog a view opens in the page: a title, its content and its commands.
package javax.baja.hx;

public abstract class Dialog
{
  /** A dialog of the commands; one command alone is the handler its submit and cancel go back to. */
  public Dialog(String title, Command... commands) { this.title = title; this.commands = commands; this.handler = commands != null && commands.length == 1 ? commands[0] : null; }

  /** A dialog whose title comes from getTitle. */
  public Dialog(Command handler) { this(null, handler); }

  /** The command that submits the dialog: it sets the submit flag and invokes the dialog's handler. */
  public static class Submit extends Command
  {
    public Submit(Dialog dialog) { super(dialog.handler.getView()); this.dialog = dialog; }
    public String getId() { return "submit"; }
    public String getInvokeCode(HxOp op) { return "hx.setFormValue('" + SUBMIT + "','true');" + dialog.handler.getInvokeCode(op); }
    public void handle(HxOp op) throws Exception { dialog.handler.handle(op); }
    private final Dialog dialog;
  }

  /** A command that closes the dialog. */
  public Command makeCancelCommand()
  {
    return new Command(handler.getView())
    {
      public String getId() { return "cancel"; }
      public String getInvokeCode(HxOp op) { return "hx.closeDialog();"; }
      public void handle(HxOp op) {}
    };
  }

  /** A dialog titled by the lexicon's text for the key, whose OK submits it back to the handler. */
  public Dialog(javax.baja.util.LexiconModule lex, String key, Command handler) { this(lex.getText(key), new Command[] { handler }); }

  /** Whether the op is the dialog's submit (its form carries the submit flag), not the command that opens it. */
  public boolean isSubmit(HxOp op) { return op.getFormValue(SUBMIT) != null; }

  /** The form value a dialog's submit sets. */
  public static final String SUBMIT = "hx.dialog.submit";

  protected abstract void writeContent(HxOp op) throws Exception;

  public Command[] getCommands() { return handler != null ? new Command[] { new Submit(this), makeCancelCommand() } : commands != null ? commands : new Command[0]; }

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
  private final Command handler;
}
