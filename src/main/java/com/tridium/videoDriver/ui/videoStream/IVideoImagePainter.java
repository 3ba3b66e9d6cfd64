package com.tridium.videoDriver.ui.videoStream;

import javax.baja.gx.Graphics;
import javax.baja.ui.BWidget;

/**
 * IVideoImagePainter: paints the present video image into the widget that shows it.
 */
public interface IVideoImagePainter
{
  /**
   * Paints the present image with g into the widget vp.
   */
  void paintImage(Graphics g, BWidget vp);
}
