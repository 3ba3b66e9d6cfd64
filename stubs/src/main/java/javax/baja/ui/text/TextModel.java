// Stand-in for the host's widget toolkit: the text of a text editor and its parsed lines.
package javax.baja.ui.text;

public class TextModel
{
  public synchronized void setText(String text)
  {
    this.text = text;
    lines = getParser().parse(text);
  }

  public synchronized String getText() { return text; }

  /** Replace the parsed lines. */
  public synchronized void update(Line[] lines) { this.lines = lines; }

  public TextParser getParser() { return editor == null || editor.getParser() == null ? PLAIN : editor.getParser(); }

  void setEditor(BTextEditor editor) { this.editor = editor; }

  private static final TextParser PLAIN = new TextParser();
  private BTextEditor editor;
  private String text = "";
  private Line[] lines = new Line[0];
}
