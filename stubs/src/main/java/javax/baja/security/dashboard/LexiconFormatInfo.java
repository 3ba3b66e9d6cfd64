// Stand-in for the host framework's reference to a text in a module's lexicon.
package javax.baja.security.dashboard;

import javax.baja.sys.Context;
import javax.baja.sys.Type;
import javax.baja.util.Lexicon;

public final class LexiconFormatInfo
{
  public static LexiconFormatInfo make(Type type, String key) { return new LexiconFormatInfo(type.getModuleName(), key); }

  LexiconFormatInfo(String module, String key) { this.module = module; this.key = key; }

  public String getModule() { return module; }
  public String getKey() { return key; }

  /** The text in the lexicon. */
  public String format(Context cx) { return Lexicon.make(module).getText(key); }

  private final String module;
  private final String key;
}
