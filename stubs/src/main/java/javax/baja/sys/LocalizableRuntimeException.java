// Stand-in for the host framework's unchecked exception whose text comes from a lexicon.
package javax.baja.sys;

public class LocalizableRuntimeException
  extends BajaRuntimeException
{
  public LocalizableRuntimeException(String lexicon, String key) { this(lexicon, key, null, null); }
  public LocalizableRuntimeException(String lexicon, String key, Object[] args) { this(lexicon, key, args, null); }
  public LocalizableRuntimeException(String lexicon, String key, Throwable cause) { this(lexicon, key, null, cause); }
  public LocalizableRuntimeException(String lexicon, String key, Object[] args, Throwable cause)
  {
    // with no key, the text is given as is
    super(key == null ? lexicon : javax.baja.util.Lexicon.make(lexicon).getText(key, args), cause);
    this.lexiconModule = lexicon;
    this.lexiconKey = key;
  }

  public String getLexiconModule() { return lexiconModule; }
  public String getLexiconKey() { return lexiconKey; }

  private final String lexiconModule;
  private final String lexiconKey;
}
