/*
 * Loads device screen lines as text, one newline after each, then restyles them with segments the
 * parser builds from the matching per-line format strings.
 */
package com.tridium.andoverInfinity.ui.terminal;

import javax.baja.ui.text.TextModel;

public class InfinityVt100TextModel extends TextModel
{
  public void setText(String[] text, String[] format)
  {
    StringBuilder infinityText = new StringBuilder();
    for (int i = 0; i < text.length; i++)
    {
      infinityText.append(text[i]).append("\n");
    }
    super.setText(infinityText.toString());
    // The cast fails unless this model's parser is an InfinityVt100TextParser.
    InfinityVt100TextParser parser = (InfinityVt100TextParser)getParser();
    update(parser.parse(text, format));
  }
}
