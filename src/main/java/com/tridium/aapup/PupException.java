package com.tridium.aapup;

/**
 * PupException reports a failed PUP transaction (no response, bad checksum,
 * wrong unit, error response).
 */
public class PupException
  extends Exception
{
  /**
   * The jobs here put the unit number and the failing step in the message.
   */
  public PupException(String msg)
  {
    super(msg);
  }
}
