// Stand-in for the host framework's immutable byte array value.
package javax.baja.sys;

import java.io.IOException;
import java.util.Base64;

public final class BBlob
  extends BSimple
{
  public static BBlob make(byte[] b) { return new BBlob(b.clone()); }
  public static BBlob make(byte[] b, int off, int len) { return new BBlob(java.util.Arrays.copyOfRange(b, off, off + len)); }

  private BBlob(byte[] b) { this.b = b; }

  public byte[] copyBytes() { return b.clone(); }
  public int size() { return b.length; }
  public int length() { return b.length; }
  /** Copy len bytes from the offset into the array at its offset. */
  public void copyBytes(int offset, byte[] dst, int dstOffset, int len) { System.arraycopy(b, offset, dst, dstOffset, len); }
  public byte get(int i) { return b[i]; }
  public String encodeToString() { return Base64.getEncoder().encodeToString(b); }
  public BObject decodeFromString(String s) throws IOException
  {
    try { return new BBlob(Base64.getDecoder().decode(s.trim())); }
    catch (IllegalArgumentException e) { throw new IOException("Invalid blob"); }
  }
  public Type getType() { return TYPE; }

  private final byte[] b;

  public static final BBlob DEFAULT = new BBlob(new byte[0]);
  public static final Type TYPE = Sys.loadType(BBlob.class);
}
