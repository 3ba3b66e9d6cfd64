package com.tridium.nmilestone.messages;

import com.tridium.ndriver.comm.LinkMessage;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * One message of the recording server's image-server link: XML text ending with an empty line
 * (CR LF CR LF), at most maxLength bytes.
 */
public class MilestoneTcpLinkMessage extends LinkMessage
{
  public MilestoneTcpLinkMessage(int maxLength)
  {
    this.maxLength = maxLength;
  }

  @Override
  public boolean receive(InputStream in) throws IOException
  {
    // Each receive starts a new message.
    buf.reset();
    int matched = 0;
    int b;
    while ((b = in.read()) >= 0)
    {
      // Checked before each byte is written, so a message, terminator included, never exceeds
      // maxLength.
      if (buf.size() >= maxLength) throw new IOException("message longer than " + maxLength + " bytes");
      buf.write(b);
      // On a mismatch a CR starts a new match. For example, CR LF CR CR LF CR LF still ends at the
      // final LF.
      matched = (b == END[matched]) ? matched + 1 : (b == END[0] ? 1 : 0);
      if (matched == END.length) return true;
    }
    // The stream ended before a terminator; the bytes read so far are dropped on the next receive.
    return false;
  }

  @Override
  public byte[] getByteArray()
  {
    return buf.toByteArray();
  }

  /** The end of every message on the link. */
  public static final byte[] END = { '\r', '\n', '\r', '\n' };

  private final int maxLength;
  private final ByteArrayOutputStream buf = new ByteArrayOutputStream();
}
