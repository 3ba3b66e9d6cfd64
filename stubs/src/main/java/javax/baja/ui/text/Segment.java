// Stand-in for the host's widget toolkit: a run of a text line drawn in one token type and style.
package javax.baja.ui.text;

public class Segment
{
  public Segment(int type, int offset, int length) { this(type, 0, offset, length); }

  public Segment(int type, int style, int offset, int length)
  {
    this.type = type;
    this.style = style;
    this.offset = offset;
    this.length = length;
  }

  public final int type, style, offset, length;
}
