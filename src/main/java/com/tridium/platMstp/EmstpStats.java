package com.tridium.platMstp;

import java.io.IOException;
import java.io.InputStream;

/**
 * The statistics of one MS/TP trunk: the coprocessor's counters as its MSTP_GET_STATS reply
 * carries them, followed by the host's own counters. The layout of the coprocessor's counters is
 * given by no file here, so they are kept and shown as the bytes it sent.
 */
public class EmstpStats
{
  public void setInputStream(InputStream in) { this.in = in; }

  public void decodeStats() throws IOException
  {
    // Reads the stream to its end, so it must end after one reply, and setInputStream must come
    // first. Host counters from an earlier reply are cleared.
    coprocessorStats = in.readAllBytes();
    clientSideStats = "";
  }

  /**
   * Appends with no separator, so callers add their own line breaks.
   */
  public void addClientSideStats(String stats) { clientSideStats += stats; }

  @Override
  public String toString()
  {
    StringBuilder sb = new StringBuilder("coprocessorStats :");
    for (byte b : coprocessorStats) sb.append(String.format(" %02x", b & 0xFF));
    return sb.append('\n').append(clientSideStats).toString();
  }

  private InputStream in;
  private byte[] coprocessorStats = new byte[0];
  private String clientSideStats = "";
}
