/*
 * Checks two board types, auto-configured from the option card codes a scan returns. With codes FF
 * FF 81 01, slot 1 reads empty and slot 2 holds a card whose function code is the string "81 01".
 * The boards also report the product model and a non-empty list of hardware references.
 */
package com.tridium.platHwScanNpm;

import static org.junit.jupiter.api.Assertions.*;

import com.tridium.platHwScan.BBaseBoard;
import com.tridium.platHwScan.enums.BHwScanStatusEnum;
import com.tridium.platHwScan.optionCards.BOptionCard;
import com.tridium.platHwScan.optionCards.BOptionSlot;
import com.tridium.platHwScanSec.BNpmSecBoard;

import javax.baja.nre.util.Array;

import org.junit.jupiter.api.Test;

/** The base boards configure their slots and ports from the option card codes a hardware scan reads. */
class BoardTest
{
  @Test
  void boardsConfigureSlotsFromScannedCodes()
  {
    for (BBaseBoard board : new BBaseBoard[] { new BNpmBoard(), new BNpmSecBoard() })
    {
      // The second argument is true here; with false and all codes FF, the other test shows COM1
      // reading notPresent.
      board.autoConfig(codes("FF", "FF", "81", "01"), true);
      BOptionSlot empty = (BOptionSlot)board.get("optionSlot1");
      BOptionSlot unknown = (BOptionSlot)board.get("optionSlot2");
      assertEquals(BHwScanStatusEnum.empty, empty.getContents());
      assertEquals("81 01", ((BOptionCard)unknown.getContents()).getString(BOptionCard.functionCode));
      assertEquals("WORKSTATION", board.getProductModel());
      assertFalse(board.getHardwareRefs().isEmpty());
    }
    // A fresh BNpmBoard, never configured, already reports 10 hardware references.
    assertEquals(10, new BNpmBoard().getHardwareRefs().size());
  }

  @Test
  void scanOffTheBoardFindsNoPorts()
  {
    BNpmBoard board = new BNpmBoard();
    board.autoConfig(codes("FF", "FF", "FF", "FF"), false);
    assertEquals(BHwScanStatusEnum.notPresent, board.getCOM1().getStatus());
    // The display name of the COM1 slot is "COM1" even when the port was not found.
    assertEquals("COM1", board.getDisplayName(BNpmBoard.COM1, null));
  }

  /**
   * Builds a typed Array<String> holding the codes in argument order.
   */
  private static Array<String> codes(String... c)
  {
    Array<String> a = new Array<>(String.class);
    for (String s : c) a.add(s);
    return a;
  }
}
