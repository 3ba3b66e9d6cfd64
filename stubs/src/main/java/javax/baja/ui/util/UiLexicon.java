// Stand-in for the host's widget toolkit: the lexicons of the UI modules.
package javax.baja.ui.util;

import javax.baja.util.Lexicon;

public final class UiLexicon
{
  private UiLexicon() {}

  /** The widget toolkit's own lexicon. */
  public static Lexicon bajaui() { return Lexicon.make("bajaui"); }
}
