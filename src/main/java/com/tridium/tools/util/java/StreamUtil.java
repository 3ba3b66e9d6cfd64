package com.tridium.tools.util.java;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.Map;
import java.util.NoSuchElementException;

public final class StreamUtil
{
  private StreamUtil()
  {
    // Private constructor to prevent instantiation
  }

  /**
   * Pipes the contents of the input reader into the output writer.
   *
   * @param reader Input reader, not closed by this method
   * @param writer Output writer
   * @throws IOException If the read doesn't succeed
   */
  public static void pipe(Reader reader, Writer writer) throws IOException
  {
    final char buf[] = new char[4096];

    while (true) {
      // A read may return fewer than buf.length characters, so only len of them are written.
      int len = reader.read(buf, 0, buf.length);
      if (len < 0) {
        break;
      }
      writer.write(buf, 0, len);
    }
  }

  /**
   * The various states of the expand state machine.
   */
  private enum State
  {
    NORMAL_CHAR,
    ESCAPED,
    DOLLAR_SIGN,
    LEFT_BRACE
  }

  /**
   * Expand a template replacing '${variable}' with its value from a map. A dollar sign
   * can be escaped with a backslash, '\'. Unknown variables cause an exception.
   *
   * @param reader Input template reader, not closed by this method
   * @param writer Output writer, not closed by this method.
   * @param context Context map, contains all possible replacements
   * @throws IOException  If the read doesn't succeed
   * @throws NoSuchElementException If the requested variable is not in the context
   * @throws IllegalStateException If the template is not fully closed
   */
  public static void expand(Reader reader, Writer writer, Map<String, String> context) throws IOException
  {
    State state = State.NORMAL_CHAR;
    StringBuilder keyBuilder = new StringBuilder();
    int n;

    while ((n = reader.read()) != -1) {
      char c = (char) n;

      switch(state) {
        case NORMAL_CHAR:
          if (c == '$') {
            state = State.DOLLAR_SIGN;
          } else if (c == '\\') {
            state = State.ESCAPED;
          } else {
            writer.write(n);
          }
          break;
        case ESCAPED:
          state = State.NORMAL_CHAR;
          // Any character may follow a backslash and is written literally, so "\\" gives one
          // backslash and "\${x}" gives the text "${x}".
          writer.write(n);
          break;
        case DOLLAR_SIGN:
          if (c == '{') {
            state = State.LEFT_BRACE;
          } else {
            // A '$' not followed by '{' is written back unchanged together with the current
            // character, so "$5" stays "$5"; a second '$' is written as-is rather than starting a
            // variable.
            writer.write("$");
            writer.write(n);
            state = State.NORMAL_CHAR;
          }
          break;
        case LEFT_BRACE:
          if (c == '}') {
            state = State.NORMAL_CHAR;

            String key = keyBuilder.toString();
            // containsKey is checked instead of testing get for null, so a key mapped to null is
            // still treated as known rather than reported as missing.
            if (context.containsKey(key)) {
              String value = context.get(key);
              writer.write(value);
              keyBuilder.setLength(0);
            } else {
              throw new NoSuchElementException("Could not find '" + key + "' in context");
            }
          } else {
            // Every character up to the closing brace joins the key, including '$', '\' and '{',
            // so "${a{b}" looks up "a{b" and escapes are not honoured inside a variable.
            keyBuilder.append(c);
          }
          break;

      }
    }

    // Input that ends mid-construct is checked here; a lone trailing '$' is the only unfinished
    // state accepted.
    switch (state) {
      case ESCAPED:
        throw new IllegalStateException("Dangling escape character");
      case LEFT_BRACE:
        throw new IllegalStateException("Invalid template: last variable was not closed");
      case DOLLAR_SIGN:
        // A lone trailing dollar sign is plain text
        writer.write("$");
        break;
    }

  }
}
