package com.tridium.nrio.util;

import com.tridium.nrio.messages.NrioInputStream;

/**
 * DualModuleUtils holds the helpers of the two-board (34-point) modules.
 */
public class DualModuleUtils
{
  /**
   * Read the analog output values of one board from its output defaults
   * frame: four 12-bit raw values packed in six bytes, two values in
   * three bytes (the first value's high byte, its low nibble with the
   * second value's high nibble, the second value's low byte), each scaled
   * from 0..4095 to 0..10 volts.
   */
  public static float[] bytesToValues(NrioInputStream in)
  {
    float[] values = new float[4];
    // Two values come from each three bytes, so two passes read all six bytes.
    for (int i = 0; i < values.length; i += 2)
    {
      int b0 = in.read() & 0xFF;
      int b1 = in.read() & 0xFF;
      int b2 = in.read() & 0xFF;
      // Example: bytes 0xAB 0xCD 0xEF give raw values 0xABC (2748, about 6.71 V) and 0xDEF.
      values[i] = toVolts((b0 << 4) | (b1 >> 4));
      values[i + 1] = toVolts(((b1 & 0x0F) << 8) | b2);
    }
    return values;
  }

  private static float toVolts(int raw)
  {
    // 0 gives 0 V, 4095 gives 10 V, and 2048 gives about 5.0 V.
    return (raw * 10f) / 4095f;
  }
}
