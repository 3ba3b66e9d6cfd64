/*
 * Shared constants for the McQuay message classes: reply status codes, timeouts, a carriage return
 * byte, receiver state values and four-digit hex register codes. McQuayReadResponse implements
 * this interface and takes OK from it.
 */
package com.tridium.mcquay.messages;

/**
 * McQuayMessageConst provides the standard device driver constants and common constants for
 * all messages
 */
public interface McQuayMessageConst
{

///////////////////////////////////////////////////////////////
//Status
///////////////////////////////////////////////////////////////
  static final int OK = 0;
  static final int ILLEGAL_FUNCTION = 1;
  static final int ILLEGAL_DATA_ADDRESS = 2;
  static final int ILLEGAL_DATA_VALUE = 3;
  static final int SLAVE_DEVICE_FAILURE = 4;
  static final int ACKNOWLEDGE = 5;
  static final int SLAVE_DEVICE_BUSY = 6;
  static final int NEGATIVE_ACKNOWLEDGE = 7;
  static final int MEMORY_PARITY_ERROR = 8;
  static final int DEVICE_TIME_OUT = 9;

  /**
   * The negative codes sit apart from the device codes 0 to 9 above, so they never collide with
   * them.
   */
  static final int CRC_ERROR = -1;
  static final int OK_NOT_ACTIVE = -2;
  static final int UNKNOWN = -3;

  /**
   * Both timeouts are in milliseconds: 15000 for a whole message and 1000 for a request.
   */
  static final int MESSAGE_TIMEOUT = 15000; // 15 seconds

  static final int TIMEOUT_REQUEST = 1000; //1 sec.

  static final byte CARRIAGE_FEED = 0xd;

  /**
   * Receiver states: idle, reading the header, reading the ack or nak, and reading the data.
   */
  static final int IDLE = 0;
  static final int READ_HEADER = 1;
  static final int READ_ACKNAK = 2;
  static final int READ_DATA = 3;

///////////////////////////////////////////////////////////////
//MessageTypes
///////////////////////////////////////////////////////////////
  static final String MCQUAY_CURRENT_ALARM = "0801";
  static final String MCQUAY_UNIT_STATUS = "043D";
  static final String MCQUAY_COMPRESSOR_ALARM1 = "081C";
  static final String MCQUAY_COMPRESSOR_ALARM2 = "081D";
  static final String MCQUAY_COMPRESSOR_ALARM3 = "081E";
  static final String MCQUAY_COMPRESSOR_ALARM4 = "081F";

}
