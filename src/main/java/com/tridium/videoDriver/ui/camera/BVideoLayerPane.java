package com.tridium.videoDriver.ui.camera;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;
import javax.baja.ui.pane.BPane;

/**
 * BVideoLayerPane lays its children over one another, each filling the pane: a video player
 * with its "loading" label or overlays on top.
 */
@NiagaraType
public class BVideoLayerPane
  extends BPane
{
  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BVideoLayerPane.class);

  @Override
  public void computePreferredSize()
  {
    // Width and height are maxima over all children, possibly taken from different ones: 320x240
    // and 100x400 give 320x400. With no children the size is 0x0.
    double w = 0, h = 0;
    for (BWidget kid : getChildWidgets())
    {
      kid.computePreferredSize();
      w = Math.max(w, kid.getPreferredWidth());
      h = Math.max(h, kid.getPreferredHeight());
    }
    setPreferredSize(w, h);
  }

  @Override
  public void doLayout(BWidget[] children)
  {
    // Every child gets the same full bounds, so they overlap.
    for (BWidget kid : children)
      kid.setBounds(0, 0, getWidth(), getHeight());
  }
}
