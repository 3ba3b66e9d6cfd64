// Stand-in for the host framework's option card of a board slot: its name, function code and ports.
package com.tridium.platHwScan.optionCards;

import com.tridium.platHwScan.ports.BPort;

import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BOptionCard
  extends BComponent
{
  public static final Property cardName = newProperty(1, "", null);
  public static final Property functionCode = newProperty(1, "", null);

  public BOptionCard() {}

  public BOptionCard(String name, String code)
  {
    setString(cardName, name, null);
    setString(functionCode, code, null);
  }

  /** The card known by a function code ("81 01"): the host holds no option card definitions here. */
  public static BOptionCard lookup(String code) { return null; }

  public BPort[] getPorts() { return getChildren(BPort.class); }

  /** Whether the card's port takes over the base board's COM port of its slot. */
  public boolean getUsesCom() { return false; }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BOptionCard.class);
}
