package com.tridium.smartTableHx;

import javax.baja.gx.BImage;
import javax.baja.hx.BHxView;
import javax.baja.hx.Command;
import javax.baja.hx.HxOp;
import javax.baja.hx.HxUtil;
import javax.baja.naming.BOrd;
import javax.baja.nre.util.TextUtil;
import javax.baja.util.LexiconModule;

/**
 * SmartCommand holds what the smart table's commands share: the rows the
 * user selected, posted in the form as their ids separated by ";", the
 * command's texts and icon from its lexicon by its name, and when it is
 * enabled.
 */
public abstract class SmartCommand
  extends Command
{
  protected SmartCommand(BHxView view)
  {
    // Texts and icons come from the smartTableHx lexicon.
    this(view, smartTableHxLexModule);
  }

  protected SmartCommand(BHxView view, LexiconModule lex)
  {
    super(view);
    this.lexModule = lex;
  }

  /** The command's name: the key of its texts in the lexicon. */
  public abstract String getName(HxOp op);

  /** The command is invoked by its name. */
  @Override
  public String getId() { return getName(null); }

  /** When the command is enabled, by the count of rows selected. */
  public BCommandEnablePolicy getEnablePolicy() { return BCommandEnablePolicy.always; }

  /** Whether the command may run on a table the user can only read. */
  public boolean readonlyEnablePolicy(HxOp op) { return false; }

  /** Whether a double click on a row runs the command. */
  public boolean isDefaultAction() { return false; }

  public boolean isVisible(HxOp op) { return true; }

  /** Whether the command works on the whole table rather than on the selected rows. */
  public boolean isTableCommand(HxOp op) { return false; }

  /** Whether the command is enabled before any row is selected. */
  public boolean startsEnabled(HxOp op)
  {
    // A policy that needs at least one row keeps the command disabled at the start. Otherwise the
    // user must be able to write, or the command must allow read-only tables.
    return getEnablePolicy().isEnabled(0) && (op.canWrite() || readonlyEnablePolicy(op));
  }

  /**
   * The display name and the icon both follow this key. getName is also called with a null op for
   * the id, so a name must not depend on the op.
   */
  public String getLexName(HxOp op) { return getName(op); }

  public String getDisplayName(HxOp op) { return lexModule.getText(getLexName(op), op); }

  /** The icon the lexicon names; none where it names none. */
  public BImage getIcon(HxOp op) { return BImage.make(lexModule.getLexicon(op).get(getLexName(op) + ".icon")); }

  /** Script that sends the browser to the uri. */
  public void redirect(HxOp op, String uri)
  {
    // The uri is escaped for a single-quoted literal.
    op.getHtmlWriter().w("hx.hyperlink('").w(HxUtil.escapeJsStringLiteral(uri)).w("');");
  }

  public void redirect(HxOp op, BOrd ord)
  {
    // The ord is turned into a uri for this op.
    redirect(op, op.toUri(ord));
  }

  /** Reload the table of the command's view. */
  public void refresh(HxOp op) throws Exception
  {
    ((BHxSmartTableView)getView()).reloadTable(op);
  }

  /** Script that changes the command's icon. */
  public void updateImage(BImage image, HxOp op)
  {
    // The icon's element id is the command's id plus ".icon", scoped by the op.
    HxUtil.changeImageJS(op.scope(getId() + ".icon"), image, null, op);
  }

  /** Script that sets a value of the page's form. */
  public static void setFormValue(String name, String value, HxOp op)
  {
    // The name and the value are both escaped for single-quoted literals.
    op.getHtmlWriter().w("hx.setFormValue('").w(HxUtil.escapeJsStringLiteral(name)).w("','").w(HxUtil.escapeJsStringLiteral(value)).w("');");
  }

  /**
   * The ids of the selected rows; none where the form names none.
   */
  public static String[] getSelectionList(HxOp op)
  {
    String selection = op.getFormValue(SELECTION);
    // A missing or empty form value gives an empty array, never null.
    if (selection == null || selection.isEmpty())
      return new String[0];
    // "a;b" gives {"a", "b"}.
    return TextUtil.split(selection, ';');
  }

  /** The form value of the selected rows. */
  public static final String SELECTION = "selection";

  /**
   * Shared by every command built without a lexicon of its own.
   */
  public static final LexiconModule smartTableHxLexModule = LexiconModule.make("smartTableHx");

  protected final LexiconModule lexModule;
}
