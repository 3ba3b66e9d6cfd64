// Stand-in for the host's widget toolkit: splits a text widget's text into lines of segments.
package javax.baja.ui.text;

public class TextParser
{
  /** Plain text: one segment a line. */
  public Line[] parse(String text)
  {
    String[] lines = text.split("\n", -1);
    Line[] out = new Line[lines.length];
    for (int i = 0; i < lines.length; i++)
      out[i] = new Line(lines[i].toCharArray(), new Segment[] { new Segment(0, 0, lines[i].length()) });
    return out;
  }
}
