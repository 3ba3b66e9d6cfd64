// Stand-in for the host's Px editor: the make-widget of a label bound to a dropped object.
package com.tridium.px.editor.make;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BMwBoundLabel
  extends BMwConfig
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BMwBoundLabel.class);
}
