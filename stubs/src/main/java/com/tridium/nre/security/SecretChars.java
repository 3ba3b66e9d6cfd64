// Stand-in for the host framework's holder of secret characters, cleared when closed.
package com.tridium.nre.security;

import java.util.Arrays;

public class SecretChars
  implements AutoCloseable
{
  /** Hold the characters; a copy when copy is set, else the array itself (cleared on close). */
  public SecretChars(char[] chars, boolean copy) { this.chars = copy ? chars.clone() : chars; }

  /** The bytes as UTF-8 characters, in a holder of their own. */
  public static SecretChars fromSecretBytes(SecretBytes bytes)
  {
    java.nio.CharBuffer cb = java.nio.charset.StandardCharsets.UTF_8.decode(java.nio.ByteBuffer.wrap(bytes.get()));
    char[] chars = new char[cb.remaining()];
    cb.get(chars);
    return new SecretChars(chars, false);
  }

  public char[] get() { return chars; }

  public String asString(boolean clear)
  {
    String s = new String(chars);
    if (clear) close();
    return s;
  }

  public void close() { Arrays.fill(chars, '\0'); }

  private final char[] chars;
}
