// Stand-in for the host's widget toolkit: the text editing widget and the topics of text widgets.
package javax.baja.ui.text;

import javax.baja.sys.Sys;
import javax.baja.sys.Topic;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;

public class BTextEditor
  extends BWidget
{
  public static final Topic textModified = newTopic(0, null);
  public static final Topic focusEvent = newTopic(0, null);

  public String getText() { return text; }

  /** Replace the text; the editor fires textModified. */
  public void setText(String text)
  {
    this.text = text == null ? "" : text;
    fire(textModified, new javax.baja.ui.event.BWidgetEvent(javax.baja.ui.event.BWidgetEvent.MODIFIED, this), null);
  }

  public String getShownText() { return model != null ? model.getText() : text; }

  public void setController(TextController c) { controller = c; c.setEditor(this); }
  public TextController getController() { return controller; }
  public void setModel(TextModel m) { model = m; m.setEditor(this); }
  public TextModel getModel() { return model; }
  public void setParser(TextParser p) { parser = p; }
  public TextParser getParser() { return parser; }
  public Options getOptions() { return options; }
  public void setCaretBlinking(boolean blinking) {}
  public void moveCaretPosition(Position p) { caret = p; }
  public Position getCaretPosition() { return caret; }

  /** How the editor draws its text. */
  public static class Options
  {
    public ColorCoding getColorCoding() { return colorCoding; }
    private final ColorCoding colorCoding = new ColorCoding();
  }

  /** The colours of the token types. */
  public static class ColorCoding
  {
    /**
     * These colour setters keep nothing in this stub, unlike the toolkit's editor, whose colour
     * coding then draws each kind of token in the colour set.
     */
    public void setForeground(javax.baja.gx.BColor c) {}
    public void setKeyword(javax.baja.gx.BColor c) {}
    public void setNumberLiteral(javax.baja.gx.BColor c) {}
    public void setBracket(javax.baja.gx.BColor c) {}
  }

  private TextController controller;
  private TextModel model;
  private TextParser parser;
  private final Options options = new Options();
  private Position caret = new Position(0, 0);
  public void setEditable(boolean v) { editable = v; }
  public boolean isEditable() { return editable; }
  private boolean editable = true;

  private String text = "";

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BTextEditor.class);
}
