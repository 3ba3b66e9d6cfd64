package com.tridium.ndio;

/**
 * NdioConstants maps the station's io ports (1..4) to the addresses of
 * the ndio processors behind them (0..7): each board has a primary
 * processor and may have a second one.
 */
public interface NdioConstants
{
  /** io port of each processor address */
  public static final int[] PROC_TO_IO_PORT = { 1, 1, 2, 2, 3, 3, 4, 4 };

  /** primary processor address of each io port (port 0 is none) */
  public static final int[] IO_PORT_TO_PROC_0 = { -1, 0, 2, 4, 6 };

  /** second processor address of each io port (port 0 is none) */
  public static final int[] IO_PORT_TO_PROC_1 = { -1, 1, 3, 5, 7 };
}
