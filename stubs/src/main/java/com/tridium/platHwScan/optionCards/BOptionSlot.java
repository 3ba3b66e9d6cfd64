// Stand-in for the host framework's option slot of a board: holds the card found in it, or its empty status.
package com.tridium.platHwScan.optionCards;

import javax.baja.sys.BComponent;
import javax.baja.sys.BValue;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BOptionSlot
  extends BComponent
{
  public BOptionSlot() {}

  public BOptionSlot(int slotNumber) { this.slotNumber = slotNumber; }

  public int getSlotNumber() { return slotNumber; }

  public void addCard(BOptionCard card) { add("Contents", card); }

  public BValue getContents() { return get("Contents"); }

  public boolean isEmpty() { return !(getContents() instanceof BOptionCard); }

  private int slotNumber;

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BOptionSlot.class);
}
