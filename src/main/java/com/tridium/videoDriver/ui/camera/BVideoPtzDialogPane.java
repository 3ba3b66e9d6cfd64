package com.tridium.videoDriver.ui.camera;

import com.tridium.videoDriver.VideoDriverLexicon;
import com.tridium.videoDriver.camera.BIVideoCamera;
import com.tridium.videoDriver.camera.BIVideoPtzCamera;
import com.tridium.videoDriver.ui.BVideoPlayer;

import javax.baja.naming.OrdTarget;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.BRelTime;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;
import javax.baja.ui.pane.BEdgePane;

/**
 * BVideoPtzDialogPane shows a camera's video in a player and, for a pan/tilt/zoom camera, the
 * joystick and zoom slider that move and zoom it while they are held.
 */
@NiagaraType
public class BVideoPtzDialogPane
  extends BEdgePane
{
  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BVideoPtzDialogPane.class);

  public BVideoPtzDialogPane()
  {
  }

  /** The pane for the camera a camera widget is bound to, with the widget's keep-down intervals. */
  public BVideoPtzDialogPane(BVideoCameraWidget videoCameraWidget, BIVideoCamera videoCamera)
  {
    // Passes the camera first and the widget as owner, the reverse of this constructor's order.
    this(videoCamera, videoCameraWidget,
         videoCameraWidget.getPanTiltKeepDownInterval(),
         videoCameraWidget.getZoomKeepDownInterval());
  }

  /**
   * @param videoCamera the camera, or null where the widget is bound to none
   * @param owner the widget or view the pane is shown in
   * @param panTiltKeepDownInterval how often a held joystick sends its move again
   * @param zoomKeepDownInterval how often a held zoom slider sends its zoom again
   */
  public BVideoPtzDialogPane(BIVideoCamera videoCamera, BWidget owner,
                             BRelTime panTiltKeepDownInterval, BRelTime zoomKeepDownInterval)
  {
    // No decoder is set here, so the player shows only its message: the camera description, or the
    // noCamera text.
    BVideoPlayer player = new BVideoPlayer();
    player.setMessage(videoCamera == null
      ? VideoDriverLexicon.LEX.getText("VideoPtzDialogPane.noCamera")
      : videoCamera.getCameraDescription());
    setCenter(player);

    // The controls need a component, whose slot path ord the bindings use. A pan/tilt/zoom camera
    // that is not a component gets no controls.
    if (videoCamera instanceof BIVideoPtzCamera && videoCamera instanceof BComponent)
    {
      BVideoPanTiltJoystick joystick = new BVideoPanTiltJoystick();
      joystick.setKeepDownInterval(panTiltKeepDownInterval);
      // Each control gets its own binding, since one component cannot be the child of two parents.
      joystick.add("binding", makeBinding((BComponent)videoCamera));

      BVideoZoomSlider zoomSlider = new BVideoZoomSlider();
      zoomSlider.setKeepDownInterval(zoomKeepDownInterval);
      zoomSlider.add("binding", makeBinding((BComponent)videoCamera));

      setRight(new BEdgePane(joystick, zoomSlider, null));
    }
  }

  /** A binding of a control to the camera. */
  private static BVideoPtzBinding makeBinding(BComponent camera)
  {
    BVideoPtzBinding binding = new BVideoPtzBinding();
    // The ord and the bound target name the same slot path.
    binding.setOrd(camera.getSlotPathOrd());
    binding.bind(new OrdTarget(camera.getSlotPathOrd(), camera));
    return binding;
  }
}
