// Stand-in for the host's widget toolkit: a one-line text field.
package javax.baja.ui;

import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Topic;
import javax.baja.sys.Type;

public class BTextField
  extends BWidget
{
  public static final Property text = newProperty(0, "", null);
  public static final Property editable = newProperty(0, true, null);
  public static final Topic textModified = newTopic(0, null);
  public static final Topic actionPerformed = newTopic(0, null);

  public BTextField() {}
  public BTextField(String text) { setText(text); }
  /**
   * The columns argument is ignored in this stub, whereas the toolkit's field uses it as its
   * visible column count; getVisibleColumns stays 0 until setVisibleColumns is called.
   */
  public BTextField(String text, int columns) { setText(text); }
  public BTextField(String text, int columns, boolean editable) { setText(text); setEditable(editable); }

  public String getText() { return getString(text); }
  public void setText(String v) { setString(text, v == null ? "" : v); if (textModel != null) textModel.setText(getText()); }
  public void setModel(javax.baja.ui.text.TextModel m) { textModel = m; }
  private javax.baja.ui.text.TextModel textModel;
  public boolean getEditable() { return getBoolean(editable); }
  public boolean isEditable() { return getEditable(); }
  public void setEditable(boolean v) { setBoolean(editable, v); }
  public void setExpandHeight(boolean expand) {}
  public int getVisibleColumns() { return visibleColumns; }
  public void setVisibleColumns(int c) { visibleColumns = c; }
  private int visibleColumns;

  public javax.baja.ui.text.TextController getController() { return controller; }
  public void setController(javax.baja.ui.text.TextController c) { controller = c; }
  private javax.baja.ui.text.TextController controller = new javax.baja.ui.text.TextController();

  public void setRenderer(javax.baja.ui.text.TextRenderer r) { renderer = r; }
  public void setParser(javax.baja.ui.text.TextParser p) { parser = p; }
  public javax.baja.ui.text.TextParser getParser() { return parser; }
  private javax.baja.ui.text.TextRenderer renderer = new javax.baja.ui.text.TextRenderer();
  private javax.baja.ui.text.TextParser parser = new javax.baja.ui.text.TextParser();

  /** The text model: here the field itself holds the text. */
  public BTextField getModel() { return this; }

  public String getShownText() { return getText(); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BTextField.class);
}
