/*
 * Builds the frame that acknowledges a unit's exception transaction: the command byte and then the
 * transaction number as two bytes, high byte first; PupResponse.make decodes any answer.
 */
package com.tridium.aapup.messages;

/**
 * PupAcknowledgeTransactionMessage acknowledges an exception transaction of a unit.
 */
public class PupAcknowledgeTransactionMessage
  extends PupMessage
{
  public PupAcknowledgeTransactionMessage(int unitNumber, int transaction)
  {
    super(unitNumber);
    this.transaction = transaction;
  }

  private final int transaction;

  void writeBytes(PupOutputStream out)
  {
    out.writeByte(CMD_ACK_TRANSACTION);
    out.writeInt(transaction);
  }

  PupResponse getResponse(PupReceivedMessage in)
  {
    return PupResponse.make(in);
  }
}
