package com.tridium.platBacnet;

/**
 * The frames an adapter accepts, as a packet filter expression: BACnet frames are 802.2 LLC
 * frames with DSAP/SSAP 0x82, PROFINET frames carry the EtherType 0x8892.
 */
public enum EthernetFilter
{
  BACNET("ether[14:2] = 0x8282"),
  PROFINET("ether proto 0x8892");

  EthernetFilter(String filter)
  {
    this.filter = filter;
  }

  /**
   * The filter expression; once the adapter's MAC address is known, frames it sent itself are left out.
   */
  public String getBPF(byte[] macAddress, boolean haveMacAddress)
  {
    // With no known MAC, the result is just the wrapped filter, e.g. "(ether proto 0x8892)".
    if (!haveMacAddress) return "(" + filter + ")";
    StringBuilder mac = new StringBuilder();
    for (int i = 0; i < macAddress.length; i++)
      mac.append(i == 0 ? "" : ":").append(String.format("%02x", macAddress[i] & 0xFF));
    return "(" + filter + ") and not ether src " + mac;
  }

  /**
   * Fills the frame type's own header fields: PROFINET's EtherType after the addresses, or after
   * the 802.1Q tag when the frame carries one. BACnet frames carry their length there already.
   */
  public void prepareFrame(byte[] frame)
  {
    if (this != PROFINET) return;
    // 0x8100 at offset 12 marks an 802.1Q tag, which puts four bytes before the EtherType. The
    // frame needs at least 18 bytes when tagged and 14 when not, or this throws.
    int at = (frame[12] & 0xFF) == 0x81 && frame[13] == 0 ? 16 : 12;
    frame[at] = (byte)0x88;
    frame[at + 1] = (byte)0x92;
  }

  private final String filter;
}
