package com.tridium.aapup.messages;

/**
 * PupHelloMessage asks a unit to answer with an ack (its region count and status).
 */
public class PupHelloMessage
  extends PupMessage
{
  /**
   * The number is taken as a unit address.
   */
  public PupHelloMessage(int unitNumber)
  {
    super(unitNumber);
  }

  /**
   * With alterAddress the number is a serial number: the unit that owns it answers.
   */
  public PupHelloMessage(int number, boolean alterAddress)
  {
    super(number, alterAddress);
  }

  /**
   * The body is the command byte alone.
   */
  void writeBytes(PupOutputStream out)
  {
    out.writeByte(CMD_HELLO);
  }

  PupResponse getResponse(PupReceivedMessage in)
  {
    return PupResponse.make(in);
  }
}
