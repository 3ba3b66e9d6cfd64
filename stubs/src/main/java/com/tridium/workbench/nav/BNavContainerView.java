// Stand-in for the host's workbench view that lists the children of a nav container.
package com.tridium.workbench.nav;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.workbench.view.BWbView;

public class BNavContainerView
  extends BWbView
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BNavContainerView.class);
}
