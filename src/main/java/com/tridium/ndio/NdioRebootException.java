package com.tridium.ndio;

/**
 * NdioRebootException is thrown by a ping when a processor that was
 * found before no longer answers as configured: only a reboot brings
 * it back.
 */
public class NdioRebootException
  extends Exception
{
  public NdioRebootException(String msg)
  {
    // The message names the processor's address and what it lost or changed.
    super(msg);
  }
}
