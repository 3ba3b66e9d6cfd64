// Stand-in for the host's widget toolkit: a line and column in a text widget.
package javax.baja.ui.text;

public class Position
{
  public Position(int line, int column) { this.line = line; this.column = column; }

  public final int line;
  public final int column;
}
