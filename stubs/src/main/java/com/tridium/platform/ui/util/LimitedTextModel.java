// Stand-in for the host's platform tools: a text model that keeps only the last lines of its text.
package com.tridium.platform.ui.util;

import javax.baja.ui.text.TextModel;

public class LimitedTextModel
  extends TextModel
{
  /** The text, less its first lines beyond the limit. */
  public synchronized void setText(String text)
  {
    String[] lines = text.split("\n", -1);
    if (lines.length > LIMIT) text = String.join("\n", java.util.Arrays.copyOfRange(lines, lines.length - LIMIT, lines.length));
    super.setText(text);
  }

  static final int LIMIT = 500;
}
