// Stand-in for the host's workbench: which slots a component chooser shows or lets be chosen.
package com.tridium.workbench.ord;

import javax.baja.sys.BObject;
import javax.baja.sys.Slot;

public interface RefFilter
{
  boolean accept(BObject parent, Slot slot);
}
