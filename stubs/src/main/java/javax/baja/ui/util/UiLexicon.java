// Stand-in for the host's widget toolkit: the lexicons of the UI modules.
package javax.baja.ui.util;

import javax.baja.util.Lexicon;

public final class UiLexicon
{
  private UiLexicon(Lexicon lexicon) { this.lexicon = lexicon; }

  /** The lexicon of the class's module. */
  public static UiLexicon makeUiLexicon(Class<?> cls) { return new UiLexicon(Lexicon.make(cls)); }
  public static Lexicon make(Class<?> cls) { return Lexicon.make(cls); }

  public Lexicon getLexicon() { return lexicon; }

  public String get(String key) { return lexicon.get(key); }

  private final Lexicon lexicon;

  /** The widget toolkit's own lexicon. */
  public static Lexicon bajaui() { return Lexicon.make("bajaui"); }
}
