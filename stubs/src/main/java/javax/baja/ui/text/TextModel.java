// Stand-in for the host's widget toolkit: the text of a text editor and its parsed lines.
package javax.baja.ui.text;

public class TextModel
{
  public synchronized void setText(String text)
  {
    this.text = text;
    lines = getParser().parse(text);
    textModified();
  }

  /** Called when the text changed. */
  protected void textModified() {}

  public synchronized String getText() { return text; }

  /** Remove the text from start through end (both on a line, columns from 0). */
  public synchronized void remove(Position start, Position end)
  {
    int from = offset(start), to = Math.min(text.length(), offset(end) + 1);
    if (from >= 0 && from < to) setText(text.substring(0, from) + text.substring(to));
  }

  private int offset(Position p)
  {
    int off = 0;
    for (int l = 0; l < p.line; l++) { off = text.indexOf('\n', off) + 1; if (off == 0) return -1; }
    return off + p.column;
  }

  /** Write the text out. */
  public synchronized void write(java.io.Writer out) throws java.io.IOException { out.write(text); out.flush(); }

  /** Replace the parsed lines. */
  public synchronized void update(Line[] lines) { this.lines = lines; }

  public TextParser getParser() { return editor == null || editor.getParser() == null ? PLAIN : editor.getParser(); }

  void setEditor(BTextEditor editor) { this.editor = editor; }

  private static final TextParser PLAIN = new TextParser();
  private BTextEditor editor;
  private String text = "";
  private Line[] lines = new Line[0];
}
