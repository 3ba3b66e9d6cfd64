// Stand-in for the host framework's checked exception whose text comes from a lexicon.
package javax.baja.sys;

public class LocalizableException
  extends BajaException
{
  public LocalizableException(String lexicon, String key) { this(lexicon, key, null, null); }
  public LocalizableException(javax.baja.util.Lexicon lexicon, String key) { this(lexicon.getModuleName(), key, null, null); }
  public LocalizableException(String lexicon, String key, Object[] args) { this(lexicon, key, args, null); }
  public LocalizableException(String lexicon, String key, Throwable cause) { this(lexicon, key, null, cause); }
  public LocalizableException(String lexicon, String key, Object[] args, Throwable cause)
  {
    super(javax.baja.util.Lexicon.make(lexicon).getText(key, args), cause);
    this.key = key;
  }

  public String getLexiconKey() { return key; }

  private final String key;
}
