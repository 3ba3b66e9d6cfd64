package com.tridium.hx;

import javax.baja.hx.BHxView;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BHxWebWidget is an hx view that serves a web widget: it writes
 * on the page's own op, not on the op of what a view is bound to.
 */
public abstract class BHxWebWidget
  extends BHxView
{
  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BHxWebWidget.class);
}
