// Stand-in for the host's widget toolkit: splits a text widget's text into lines of segments.
package javax.baja.ui.text;

public class TextParser
{
  /** Each line split into the segments nextSegment yields (plain text: one segment a line). */
  public Line[] parse(String text)
  {
    String[] lines = text.split("\n", -1);
    Line[] out = new Line[lines.length];
    for (int i = 0; i < lines.length; i++)
    {
      java.util.List<Segment> segs = new java.util.ArrayList<>();
      chars = lines[i].toCharArray();
      pos = start = 0;
      update();
      while (pos < chars.length) segs.add(nextSegment());
      if (segs.isEmpty()) segs.add(new Segment(0, 0, 0));
      out[i] = new Line(chars, segs.toArray(new Segment[0]));
    }
    return out;
  }

  /** The next segment from the current character on: here the rest of the line. */
  protected Segment nextSegment()
  {
    while (advance()) {}
    return newSegment(0);
  }

  /** Step to the next character: true while there is one. */
  protected boolean advance()
  {
    if (pos < chars.length) pos++;
    update();
    return pos < chars.length;
  }

  /** The segment from the end of the last one up to the current character. */
  protected Segment newSegment(int type)
  {
    Segment s = new Segment(type, start, pos - start);
    start = pos;
    return s;
  }

  /** The run of whitespace at the current character as a segment, or null if there is none. */
  protected Segment parseWhitespace()
  {
    if (current < 0 || !Character.isWhitespace(current)) return null;
    while (advance() && Character.isWhitespace(current)) {}
    return newSegment(0);
  }

  private void update()
  {
    current = pos < chars.length ? chars[pos] : -1;
    next = pos + 1 < chars.length ? chars[pos + 1] : -1;
  }

  /** The current and the next character, -1 past the end. */
  protected int current, next;
  private char[] chars = new char[0];
  private int pos, start;
}
