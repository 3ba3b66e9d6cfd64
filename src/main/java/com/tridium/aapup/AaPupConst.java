package com.tridium.aapup;

/**
 * AaPupConst holds the PUP command codes of the frames on the trunk.
 * A frame is: unit number (2 bytes, high first), command (1 byte), body,
 * checksum (1 byte, making the sum of all bytes of the frame 0 modulo 256).
 */
public interface AaPupConst
{
  // requests
  int CMD_HELLO              = 0x01;
  int CMD_READ_ATTRIBUTE     = 0x02;
  int CMD_PASS_TOKEN         = 0x03;
  int CMD_WRITE_ATTRIBUTE    = 0x04;
  int CMD_READ_CHANNELS      = 0x05;
  int CMD_TIME_SYNC          = 0x06;
  int CMD_FREE_REGION        = 0x07;
  int CMD_ACK_TRANSACTION    = 0x08;
  int CMD_READ_REGION        = 0x09;
  int CMD_WRITE_REGION       = 0x0A;
  int CMD_REPORT_EXCEPTION   = 0x0F;

  // responses
  int RSP_ACK                = 0x20;
  int RSP_ERROR              = 0x21;
  int RSP_NUMERIC_DATA       = 0x22;
  int RSP_TEXT_DATA          = 0x23;
  int RSP_CHANNELS           = 0x25;
  int RSP_REGION_DATA        = 0x26;

  /**
   * Discovery never says hello to this unit number, because its range stops at 0xFFFE.
   */
  int BROADCAST              = 0xFFFF;
}
