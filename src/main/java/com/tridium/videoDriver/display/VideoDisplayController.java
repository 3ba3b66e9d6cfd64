package com.tridium.videoDriver.display;

import javax.baja.naming.BOrd;

/**
 * VideoDisplayController drives a physical display: switches its layout and maps cameras onto it.
 */
public interface VideoDisplayController
{
  /**
   * Switching the layout changes how many cameras the display shows at once.
   */
  void switchDisplayToLayout(BIVideoDisplayLayout layout);

  void mapCamerasToLayout(BOrd[] cameraOrds, BIVideoDisplayLayout layout);
}
