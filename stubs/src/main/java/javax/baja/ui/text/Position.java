// Stand-in for the host's widget toolkit: a line and column in a text widget.
package javax.baja.ui.text;

public class Position
{
  public Position(int line, int column) { this.line = line; this.column = column; }

  public int getLine() { return line; }
  public int getColumn() { return column; }
  public String toString() { return line + ":" + column; }

  private final int line, column;
}
