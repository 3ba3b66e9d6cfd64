// Stand-in for the host's widget toolkit: one parsed line of a text widget, its characters and segments.
package javax.baja.ui.text;

public class Line
{
  public Line(char[] chars, Segment[] segments) { this.chars = chars; this.segments = segments; }

  public String toString() { return new String(chars); }

  public final char[] chars;
  public final Segment[] segments;
}
