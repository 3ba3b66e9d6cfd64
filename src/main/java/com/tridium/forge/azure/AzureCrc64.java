package com.tridium.forge.azure;

/**
 * The CRC-64 the Azure blob service checks in x-ms-content-crc64: the reflected polynomial
 * 0x9A6C9329AC4BC9B5, all ones in and out, the 8 bytes little-endian.
 */
public final class AzureCrc64
{
  private AzureCrc64()
  {
  }

  /**
   * @param data bytes to checksum
   * @param len number of bytes from the start of data
   * @return the CRC as 8 bytes, least significant first
   */
  public static byte[] hash(byte[] data, int len)
  {
    long crc = -1L;
    // Only the first len bytes count, and len must not exceed data.length.
    for (int i = 0; i < len; i++)
    {
      // One table step per byte. The mask keeps only the low byte of crc ^ data[i], so a negative
      // byte's sign extension does no harm.
      crc = TABLE[(int) ((crc ^ data[i]) & 0xFF)] ^ (crc >>> 8);
    }
    crc = ~crc;
    byte[] out = new byte[8];
    for (int i = 0; i < 8; i++)
    {
      // ">>>" keeps the shift free of sign fill. Byte i holds bits 8i to 8i+7.
      out[i] = (byte) (crc >>> (8 * i));
    }
    return out;
  }

  private static final long POLY = 0x9A6C9329AC4BC9B5L;
  private static final long[] TABLE = new long[256];

  static
  {
    for (int n = 0; n < 256; n++)
    {
      long c = n;
      for (int k = 0; k < 8; k++)
      {
        // Reflected form: shift right, and fold in the polynomial when the bit shifted out was 1.
        c = (c & 1) != 0 ? (c >>> 1) ^ POLY : c >>> 1;
      }
      TABLE[n] = c;
    }
  }
}
