// Stand-in for the host framework's PDF agent of a widget: takes the widget's values, then paints into PDF graphics.
package com.tridium.pdf;

import javax.baja.pdf.PdfOp;
import javax.baja.sys.BInterface;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;

public interface BIPdfWidget
  extends BInterface
{
  void fromWidget(BWidget widget, PdfOp op);

  Type TYPE = Sys.loadType(BIPdfWidget.class);
}
