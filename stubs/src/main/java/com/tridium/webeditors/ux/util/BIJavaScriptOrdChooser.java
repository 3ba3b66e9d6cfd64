// Stand-in for the host's web editors module: marks a JavaScript editor that chooses ords.
package com.tridium.webeditors.ux.util;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.web.js.BIJavaScript;

public interface BIJavaScriptOrdChooser
  extends BIJavaScript
{
  Type TYPE = Sys.loadType(BIJavaScriptOrdChooser.class);
}
