// Stand-in for the host's Px kit: the binding of a bound label to the value its ord names.
package com.tridium.kitpx;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BBinding;

public class BBoundLabelBinding
  extends BBinding
{
  public void started() {}

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BBoundLabelBinding.class);
}
