package com.tridium.videoDriver;

import javax.baja.util.Lexicon;

/**
 * VideoDriverLexicon: the video driver module's texts.
 */
public final class VideoDriverLexicon
{
  public static final Lexicon LEX = Lexicon.make("videoDriver");

  /** The text of the key with the arguments put in its {0}, {1}, ... places. */
  public static String getLexString(String key, Object... args)
  {
    // args fill {0}, {1}, ... in order. getLexString(key, "cam1") puts "cam1" at {0}.
    return LEX.getText(key, args);
  }

  private VideoDriverLexicon() {}
}
