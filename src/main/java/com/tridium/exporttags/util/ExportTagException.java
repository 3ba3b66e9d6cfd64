package com.tridium.exporttags.util;

import javax.baja.sys.LocalizableRuntimeException;

/**
 * An export tag or join that cannot go on: its text is the exportTags lexicon's entry for the key, with the arguments.
 */
public class ExportTagException
  extends LocalizableRuntimeException
{
  public ExportTagException(String key) { super(LEXICON, key); }

  /**
   * The one argument is wrapped in a one-element array, so it fills the lexicon entry's only
   * argument.
   */
  public ExportTagException(String key, String arg) { super(LEXICON, key, new Object[] { arg }); }

  public ExportTagException(String key, String[] args) { super(LEXICON, key, args); }

  public ExportTagException(String key, String arg, Throwable cause) { super(LEXICON, key, new Object[] { arg }, cause); }

  public ExportTagException(String key, String[] args, Throwable cause) { super(LEXICON, key, args, cause); }

  /**
   * Every key given to these constructors is looked up in this lexicon.
   */
  private static final String LEXICON = "exportTags";
}
