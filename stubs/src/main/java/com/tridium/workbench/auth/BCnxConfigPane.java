// Stand-in for the host framework's pane where a connection to a station is entered.
package com.tridium.workbench.auth;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;

public class BCnxConfigPane
  extends BWidget
{
  public BCnxConfigPane() {}

  /** A pane for the handlers: the first is selected, its fields as entered. */
  public BCnxConfigPane(BCnxHandler[] handlers)
  {
    for (int i = 0; i < handlers.length; i++) add("handler" + i, handlers[i]);
  }

  /** The selected handler, as entered. */
  public BCnxHandler getCnxHandler() { return (BCnxHandler)get("handler0"); }

  /** The selected handler, kept as entered. */
  public BCnxHandler saveCnxHandler() { return getCnxHandler(); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BCnxConfigPane.class);
}
