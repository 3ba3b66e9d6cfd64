// Stand-in for the host's history ord chooser: with no user here the given ord comes back chosen.
package com.tridium.history.ui;

import javax.baja.naming.BOrd;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;
import javax.baja.workbench.ord.BIOrdChooser;

public class BHistoryOrdChooser
  extends BObject
  implements BIOrdChooser
{
  public BOrd openChooser(BWidget owner, BObject base, BOrd ord, Context cx) { return ord; }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BHistoryOrdChooser.class);
}
