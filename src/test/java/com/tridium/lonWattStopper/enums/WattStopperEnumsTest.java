/*
 * Checks how the WattStopper channel-state enum maps a raw status byte, or a tag name, to its
 * constants.
 */
package com.tridium.lonWattStopper.enums;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class WattStopperEnumsTest
{
  @Test
  void channelStateIsReadFromTheStatusBits()
  {
    // Each of the five bytes picks a different state; 0x08 and 0x09 differ only in the low bit yet
    // give allOff and allOn.
    assertEquals(BLonWattStopperChannelStateEnum.notProgrammed, BLonWattStopperChannelStateEnum.make(0x07));
    assertEquals(BLonWattStopperChannelStateEnum.blink, BLonWattStopperChannelStateEnum.make(0x0F));
    assertEquals(BLonWattStopperChannelStateEnum.mixed, BLonWattStopperChannelStateEnum.make(0x0B));
    assertEquals(BLonWattStopperChannelStateEnum.allOn, BLonWattStopperChannelStateEnum.make(0x09));
    assertEquals(BLonWattStopperChannelStateEnum.allOff, BLonWattStopperChannelStateEnum.make(0x08));
    // make also accepts the tag text and returns the same constant as the byte form.
    assertEquals(BLonWattStopperChannelStateEnum.mixed, BLonWattStopperChannelStateEnum.make("mixed"));
  }
}
