// Stand-in for the host's Px editor: the make-widget of the batch of labels made for a dropped component's properties.
package com.tridium.px.editor.make;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BMwPropertyBatch
  extends BMwConfig
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BMwPropertyBatch.class);
}
