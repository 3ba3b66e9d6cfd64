// Stand-in for the host framework's lexicon text: a key of a type's module lexicon.
package javax.baja.util;

import javax.baja.sys.Context;
import javax.baja.sys.Type;

public final class LexiconText
{
  public static LexiconText make(Type type, String key) { return new LexiconText(type.getModuleName(), key); }

  public static LexiconText make(javax.baja.sys.BModule module, String key) { return new LexiconText(module.getModuleName(), key); }

  public String getText(Context cx) { return getText(cx, null); }

  public String getText(Context cx, Object[] args) { return Lexicon.make(module).getText(key, args); }

  private LexiconText(String module, String key) { this.module = module; this.key = key; }

  private final String module;
  private final String key;
}
