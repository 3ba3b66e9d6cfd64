package com.tridium.nrio.messages;

/**
 * IoModuleIOStatus is the I/O status block of an input/output module: a
 * four byte header (address, size, type, status), the readings of its 8
 * supervised digital inputs and the bits of its digital inputs, which are
 * low active (the block BIoStatus shows).
 */
public class IoModuleIOStatus
  implements NrioMessageConst
{
  /**
   * A full block is 22 bytes: 4 header bytes, 8 sdi readings of 2 bytes each, then 2 bytes of di
   * bits. Missing bytes read as 0xFF.
   */
  public IoModuleIOStatus(byte[] data)
  {
    NrioInputStream in = new NrioInputStream(data);
    // read() already gives 0..255; the mask turns the -1 of an empty block into 255.
    address = in.read() & 0xFF;
    in.skip(3);
    for (int i = 0; i < sdi.length; i++) sdi[i] = in.readSdi();
    // A short block gives di bits 0xFFFF, which reads as every digital input inactive.
    diBits = in.readSdi();
  }

  /** The module's address. */
  public int getAddress() { return address; }

  /** The reading of supervised digital input 1..8. */
  public int getSdi(int instance) { return sdi[instance - 1]; }

  /** Whether digital input 1..2 is active. */
  public boolean getDi(int instance) { return (diBits & (1 << (instance - 1))) == 0; }

  /** The module's supervised digital inputs. */
  public static final int SDI_COUNT = 8;
  /** The module's digital inputs. */
  public static final int DI_COUNT = 2;

  private final int address;
  private final int[] sdi = new int[SDI_COUNT];
  private final int diBits;
}
