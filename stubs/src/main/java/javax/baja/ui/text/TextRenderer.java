// Stand-in for the host's widget toolkit: the colours a text widget draws its segments in.
package javax.baja.ui.text;

import javax.baja.gx.BBrush;

public class TextRenderer
{
  public BBrush getForeground(Segment seg) { return BBrush.NULL; }
}
