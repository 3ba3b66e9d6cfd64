// Stand-in for the host framework's lexicon: a module's localized texts, read from lexicon/<module>.lexicon.
package javax.baja.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.MessageFormat;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

import javax.baja.sys.BModule;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class Lexicon
{
  public static Lexicon make(String module) { return make(module, null); }

  /**
   * The context is ignored in this stub: one cached lexicon per module, whatever the language,
   * unlike the framework, which picks texts by the context's language.
   */
  public static Lexicon make(String module, Context cx) { return CACHE.computeIfAbsent(module, Lexicon::new); }

  public static Lexicon make(BModule module) { return make(module.getModuleName(), null); }

  public static Lexicon make(BModule module, Context cx) { return make(module.getModuleName(), cx); }

  public static Lexicon make(Type type) { return make(type.getModuleName(), null); }

  public static Lexicon make(Class<?> cls) { return make(Sys.loadType(cls).getModuleName(), null); }

  private Lexicon(String module)
  {
    this.module = module;
    try (InputStream in = Lexicon.class.getClassLoader().getResourceAsStream("lexicon/" + module + ".lexicon"))
    {
      if (in != null) props.load(new InputStreamReader(in, StandardCharsets.UTF_8));
    }
    catch (IOException ignore) {}
  }

  public String getModuleName() { return module; }

  public BModule getModule() { return BModule.make(module); }

  /** The text for a key, or null where the lexicon has none. */
  public String get(String key) { return props.getProperty(key); }

  public String get(String key, String def) { return props.getProperty(key, def); }

  /** The text for the key, escaped for HTML (the key itself where there is no text). */
  public String getHtmlSafe(String key)
  {
    return get(key, key).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#39;");
  }

  /** The text for a key (the key itself where there is none), with {0}... filled from args. */
  public String getText(String key) { return getText(key, null); }

  public String getText(String key, Object[] args)
  {
    String s = props.getProperty(key, key);
    return args == null || args.length == 0 ? s : MessageFormat.format(s, args);
  }

  public String getText(String key, Object arg) { return getText(key, new Object[] { arg }); }

  /** The text for a key, used as a name (a label). */
  public String getTextAsName(String key) { return getText(key); }

  private final String module;
  private final Properties props = new Properties();

  private static final Map<String, Lexicon> CACHE = new ConcurrentHashMap<>();
}
