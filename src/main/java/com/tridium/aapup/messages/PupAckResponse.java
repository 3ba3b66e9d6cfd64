/*
 * Decodes an acknowledgement reply from a unit. The constructor reads the region count and then a
 * status byte from the received message, and splits that byte at once into three boolean flags
 * that the getters return. An alarm record starts as null and can be attached later through
 * setAlarmRecord.
 */
package com.tridium.aapup.messages;

import com.tridium.aapup.AaPupConst;

import javax.baja.alarm.BAlarmRecord;

public class PupAckResponse extends PupResponse implements AaPupConst
{
  public PupAckResponse(PupReceivedMessage inThe)
  {
    super(inThe);
    // These two reads must stay in this order, because the region count comes before the status
    // flags in the reply.
    numberOfRegions = getIn().read();
    statusFlags     = getIn().read();
    decodeStatusFlags(statusFlags);
    alarmRecord = null;
  }

  /**
   * Gets PUPACK number of regions
   * @return PUPACK number of regions
   **/
  int numberOfRegions;
  public int getNumberOfRegions(){return numberOfRegions;}

  /**
   * Gets ACK status flags
   * @return ACK status flags
   **/
  int statusFlags;
  public int getStatusFlags(){return statusFlags;}

  /////////////////////////////////////////////////////////////////////////
  // decode() utility
  /////////////////////////////////////////////////////////////////////////
  boolean timeSyncRequested;
  boolean tokenPassRequested;
  boolean version8Supported;

  public boolean isTimeSyncRequested(){return timeSyncRequested;}
  public boolean isTokenPassRequested(){return tokenPassRequested;}
  public boolean isVersion8Supported(){return version8Supported;}

  private void decodeStatusFlags(int status)
  {
    // Only bits 0x2, 0x4 and 0x8 are tested, so bit 0x1 and any higher bits are ignored. For
    // example, a status of 0x0A sets time sync and version 8 but not token pass.
    timeSyncRequested    = (status & 0x2) == 0x2;
    tokenPassRequested   = (status & 0x4) == 0x4;
    version8Supported    = (status & 0x8) == 0x8;
  }

  public String toString()
  {
      StringBuilder str = new StringBuilder();
      str.append("PupAckResponse:()" + " from " + getIn().getUnitNumber() + "\n")
      .append("  numberOfRegions:" + numberOfRegions + "\n")
      .append("  status byte    :" + statusFlags + "\n");
      // The three flag lines are appended one after another with no line break between them.
      str.append(timeSyncRequested ? "      Time sync requested" : "      Time sync not requested");
      str.append(tokenPassRequested ? "      Token pass requested": "      Token pass not requested");
      str.append(version8Supported ? "      Version 8 Supported": "      Version 8 Not Supported");
      return str.toString();
  }

  /////////////////////////////////////////////////////////////////////////
  // Additional data
  /////////////////////////////////////////////////////////////////////////

  BAlarmRecord alarmRecord;
  public void setAlarmRecord(BAlarmRecord alarmRecord){this.alarmRecord = alarmRecord;}
  public BAlarmRecord getAlarmRecord(){return alarmRecord;}

}
