package com.tridium.tools.util.java;

/**
 * Expands ${name} references in text with the values this expander looks up.
 */
@FunctionalInterface
public interface TextExpander
{
  /**
   * The value of a referenced name.
   */
  String lookup(String name);

  /**
   * The text with every ${name} replaced by its value; text without references comes back as given.
   */
  default String expand(String text)
  {
    // Null, and text with no "${", come back unchanged without calling lookup.
    if (text == null || !text.contains("${")) return text;
    StringBuilder sb = new StringBuilder();
    int pos = 0;
    while (true)
    {
      int start = text.indexOf("${", pos);
      // A "${" with no closing "}" after it is copied as plain text, along with the rest of the
      // text.
      int end = start < 0 ? -1 : text.indexOf('}', start + 2);
      if (start < 0 || end < 0)
      {
        sb.append(text, pos, text.length());
        return sb.toString();
      }
      // Looked-up values are not expanded again. Example: "a${x}b" with x -> "1" gives "a1b".
      sb.append(text, pos, start).append(lookup(text.substring(start + 2, end)));
      pos = end + 1;
    }
  }
}
