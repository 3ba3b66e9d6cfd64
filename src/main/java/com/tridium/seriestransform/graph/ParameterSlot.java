package com.tridium.seriestransform.graph;

import javax.baja.naming.SlotPath;

/**
 * A property of a node of a graph whose value a transform query may override, by its slot path.
 */
public class ParameterSlot
{
  /**
   * Holds the path as given, without checking that it names a property.
   */
  public ParameterSlot(SlotPath slotPath) { this.slotPath = slotPath; }

  public SlotPath getSlotPath() { return slotPath; }

  private final SlotPath slotPath;
}
