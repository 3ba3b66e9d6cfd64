// Stand-in for the host's text editor word-wrap command: its wrapping of a text at a width.
package javax.baja.ui.text.commands;

public class WordWrap
{
  /** The text with its lines broken at spaces to at most the width (a longer word stands alone). */
  public static String wrap(String text, int width)
  {
    StringBuilder out = new StringBuilder();
    for (String line : text.split("\n", -1))
    {
      if (out.length() > 0) out.append('\n');
      int col = 0;
      for (String word : line.split(" "))
      {
        if (col > 0 && col + 1 + word.length() > width) { out.append('\n'); col = 0; }
        else if (col > 0) { out.append(' '); col++; }
        out.append(word);
        col += word.length();
      }
    }
    return out.toString();
  }
}
