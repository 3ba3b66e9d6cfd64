package com.tridium.platMstp;

/**
 * The command of an EMSTP frame, carried in the low six bits of its command byte. The
 * coprocessor's own codes are given by no file here: these are assigned in order; a code that
 * names no command reads as MSTP_COMMAND_UNKNOWN.
 */
public enum EmstpCommandEnum
{
  MSTP_COMMAND_UNKNOWN(0x00),
  MSTP_SET_ADDR(0x01),
  MSTP_SET_MAX_MASTER(0x02),
  MSTP_SET_INFO_FRAMES(0x03),
  MSTP_SET_USAGE(0x04),
  MSTP_SET_TX_THROTTLE(0x05),
  MSTP_START(0x06),
  MSTP_STOP(0x07),
  MSTP_GET_STATS(0x08),
  MSTP_RESET_STATS(0x09),
  MSTP_KEEP_ALIVE(0x0A),
  MSTP_APP_TX(0x0B),
  MSTP_APP_RX(0x0C),
  MSTP_OK_TO_SEND(0x0D),
  MSTP_KEEP_ALIVE_EXPIRED(0x0E),
  /**
   * The highest code is 0x0F, well within the six-bit field.
   */
  MSTP_DEVICE_DOWN(0x0F);

  EmstpCommandEnum(int command) { this.command = command; }

  public int getCommand() { return command; }

  /**
   * Pass only the low six bits (command & 0x3F). An unmasked byte such as 0x46 matches nothing and
   * reads as MSTP_COMMAND_UNKNOWN.
   */
  public static EmstpCommandEnum getEnum(int command)
  {
    for (EmstpCommandEnum e : values())
      if (e.command == command) return e;
    return MSTP_COMMAND_UNKNOWN;
  }

  private final int command;
}
