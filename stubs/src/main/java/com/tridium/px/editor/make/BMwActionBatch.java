// Stand-in for the host's Px editor: the make-widget of the batch of action buttons made for a dropped component's actions.
package com.tridium.px.editor.make;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BMwActionBatch
  extends BMwConfig
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BMwActionBatch.class);
}
