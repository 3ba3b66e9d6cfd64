// Stand-in for the host framework's handle on a module's lexicon, looked up per context.
package javax.baja.util;

import javax.baja.sys.Context;

public final class LexiconModule
{
  public static LexiconModule make(Class<?> cls) { return new LexiconModule(Lexicon.make(cls).getModuleName()); }

  public static LexiconModule make(String module) { return new LexiconModule(module); }

  public static LexiconModule make(javax.baja.sys.Type type) { return make(type.getModuleName()); }

  private LexiconModule(String module) { this.module = module; }

  public String getModuleName() { return module; }

  /**
   * The context is ignored here, so every language gets the same per-module lexicon, unlike the
   * framework, which picks the lexicon for the context's language.
   */
  public Lexicon getLexicon(Context cx) { return Lexicon.make(module, cx); }

  public String getText(String key) { return getLexicon(null).getText(key); }

  public String getText(String key, Context cx) { return getLexicon(cx).getText(key); }
  public String getText(String key, Context cx, Object[] args) { return getLexicon(cx).getText(key, args); }
  public String get(String key, Context cx) { return getLexicon(cx).get(key, key); }

  public String getHtmlSafeText(String key, Context cx) { return getHtmlSafe(key, cx); }
  public String getHtmlSafe(String key, Context cx) { return javax.baja.xml.XWriter.safe(getText(key, cx), false); }

  private final String module;
}
