// Stand-in for the host workbench's widget that hosts a web (bajaux) widget: its properties are a widget's.
package com.tridium.workbench.web.browser;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;

public class BWebWidget
  extends BWidget
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BWebWidget.class);
}
