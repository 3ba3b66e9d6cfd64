// Stand-in for the host framework's slot map of a component: picks names no slot has yet.
package com.tridium.sys.schema;

import javax.baja.naming.SlotPath;
import javax.baja.sys.BComponent;

public final class ComponentSlotMap
{
  public ComponentSlotMap(BComponent component) { this.component = component; }

  /** The name, made a valid slot name, with the lowest number appended that no slot of the component has. */
  public String generateUniqueSlotName(String name)
  {
    String base = SlotPath.escape(name);
    if (component.getSlot(base) == null) return base;
    for (int i = 1; ; i++)
      if (component.getSlot(base + i) == null) return base + i;
  }

  /** Give the component the handle of the one it replaces: handle ords are slot paths here, so the one at the same path has it already. */
  public void setHandle(Object handle) {}

  private final BComponent component;
}
