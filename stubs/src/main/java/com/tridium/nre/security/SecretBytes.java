// Stand-in for the host framework's holder of secret bytes, cleared when closed.
package com.tridium.nre.security;

import java.util.Arrays;

public class SecretBytes
  implements AutoCloseable
{
  /** Hold the bytes; the array itself when own is set (cleared on close), else a copy. */
  public SecretBytes(byte[] bytes, boolean own) { this.bytes = own ? bytes : bytes.clone(); }

  public byte[] get() { return bytes; }

  public void close() { Arrays.fill(bytes, (byte)0); }

  private final byte[] bytes;
}
