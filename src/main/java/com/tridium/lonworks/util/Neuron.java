package com.tridium.lonworks.util;

import com.tridium.lonworks.loncomm.NLonComm;

import javax.baja.lonworks.LonException;
import javax.baja.lonworks.datatypes.LonAddress;

/**
 * Neuron reads a node's memory through network management requests.
 */
public final class Neuron
{
  private Neuron() {}

  /** Memory read mode: relative to the config structure. */
  public static final int CONFIG_RELATIVE = 2;

  /** Length of a node's config structure. */
  public static final int CONFIG_STRUCT_LEN = 27;

  /** Read count bytes from offset in the mode's memory area. */
  public static byte[] readMemory(NLonComm comm, int mode, LonAddress addr, int offset, int count, boolean auth, boolean priority)
    throws LonException
  {
    // The offset is sent high byte first, so it must be 0 to 65535. count is sent as a single
    // byte.
    byte[] data = NmUtil.request(comm, addr, 0, NmUtil.READ_MEMORY,
      new byte[] { (byte)mode, (byte)(offset >> 8), (byte)offset, (byte)count }, auth, priority);
    // A shorter answer is rejected. A longer one is returned whole.
    if (data.length < count) throw new LonException("Short memory read: " + data.length + " of " + count);
    return data;
  }

  /** A node's config structure, read in 16 byte pieces. */
  public static byte[] getConfigStruct(NLonComm comm, LonAddress addr, boolean auth, boolean priority)
    throws LonException
  {
    byte[] config = new byte[CONFIG_STRUCT_LEN];
    // The 27 bytes are read in two pieces: 16 bytes at offset 0, then 11 at offset 16.
    for (int off = 0; off < config.length; off += 16)
    {
      // The last piece is cut to what is left, so the read never goes past the structure.
      int n = Math.min(16, config.length - off);
      System.arraycopy(readMemory(comm, CONFIG_RELATIVE, addr, off, n, auth, priority), 0, config, off, n);
    }
    return config;
  }
}
