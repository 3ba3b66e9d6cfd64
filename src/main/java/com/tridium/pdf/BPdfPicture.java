package com.tridium.pdf;

import com.tridium.gx.ImagePeer;
import com.tridium.pdf.gx.PdfGraphics;

import javax.baja.gx.Graphics;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.pdf.PdfOp;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BPicture;
import javax.baja.ui.BWidget;

/**
 * PDF agent for bajaui:Picture that draws the picture's pixels directly
 * when painting to a PDF.
 */
@NiagaraType(
        agent = @AgentOn(types = "bajaui:Picture")
)
public class BPdfPicture
        extends BPicture
  implements BIPdfWidget
{
  @Override
  @Generated
  public Type getType() { return TYPE; }
  /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  @Generated
  public static final Type TYPE = Sys.loadType(BPdfPicture.class);

  /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  /**
   * Copy frozen props from the widget.
   */
  @Override
  public void fromWidget(BWidget widget, PdfOp op)
  {
    PdfUtil.copyFrozenProps(this, widget);
  }

  @Override
  public void paint(Graphics g)
  {
    if (g instanceof PdfGraphics && impl.isPresent())
    {
      PdfGraphics pdfGraphics = (PdfGraphics)g;

      ImagePeer peer = ((IPictureImpl)impl.get()).ensurePeer();
      peer.sync();
      int[] pixels = peer.getPixels();
      int w = (int)peer.getWidth();
      int h = (int)peer.getHeight();
      double x = dx;
      double y = dy;
      pdfGraphics.drawImage(pixels, w, h, x, y);
    }
    else
      super.paint(g);
  }
}
