// Stand-in for the host workbench's web browser widget: its profiling log.
package com.tridium.workbench.web.browser;

import java.util.logging.Logger;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;

public class BWebBrowser
  extends BWidget
{
  /** Logs page load timings where FINE. */
  public static final Logger profileLog = Logger.getLogger("web.browser.profile");

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BWebBrowser.class);
}
