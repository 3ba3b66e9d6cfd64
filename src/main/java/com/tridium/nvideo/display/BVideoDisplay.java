package com.tridium.nvideo.display;

import com.tridium.nvideo.BVideoDevice;
import com.tridium.videoDriver.camera.control.BIVideoPanTiltControl;
import com.tridium.videoDriver.display.BIVideoDisplay;
import com.tridium.videoDriver.display.BIVideoDisplayDeviceExt;
import com.tridium.videoDriver.display.BIVideoDisplayLayout;
import com.tridium.videoDriver.display.BVideoDisplayMultistream;
import com.tridium.videoDriver.display.VideoDisplayController;
import com.tridium.videoDriver.enums.BVideoPanTiltEnum;
import com.tridium.videoDriver.enums.BVideoZoomEnum;

import javax.baja.naming.BOrd;
import javax.baja.naming.BOrdList;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraActions;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Action;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BIcon;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BVideoDisplay is the base class for video display devices. Layout changes
 * and camera mappings are passed on to the display's VideoDisplayController.
 */
@NiagaraType

/**
 * Store the state and data describing what video should be displayed.
 */
@NiagaraProperty(
  name = "videoDisplayMultistream",
  type = "BVideoDisplayMultistream",
  defaultValue = "new BVideoDisplayMultistream()"
)

@NiagaraActions(
{
  @NiagaraAction(
    name = "move",
    parameterType = "BVideoPanTiltEnum",
    defaultValue = "BVideoPanTiltEnum.none",
    flags = Flags.HIDDEN
  ),
  @NiagaraAction(
    name = "zoom",
    parameterType = "BVideoZoomEnum",
    defaultValue = "BVideoZoomEnum.none",
    flags = Flags.HIDDEN
  ),
  @NiagaraAction(
    name = "makeActiveCamera",
    parameterType = "BOrd",
    defaultValue = "BOrd.NULL",
    flags = Flags.HIDDEN
  )
})

public abstract class BVideoDisplay
  extends BVideoDevice
  implements BIVideoPanTiltControl, BIVideoDisplay
{
  public static final String NO_MONITOR_FEED = "";

////////////////////////////////////////////////////////////////
// Configuration
////////////////////////////////////////////////////////////////

  /**
   * Store the state and data describing what video should be displayed.
   */
  @Generated
  public static final Property videoDisplayMultistream = newProperty(0, new BVideoDisplayMultistream(), null);

  @Generated
  public BVideoDisplayMultistream getVideoDisplayMultistream() { return (BVideoDisplayMultistream)get(videoDisplayMultistream); }
  @Generated
  public void setVideoDisplayMultistream(BVideoDisplayMultistream value) { set(videoDisplayMultistream, value, null); }

////////////////////////////////////////////////////////////////
// Action values
////////////////////////////////////////////////////////////////

  @Generated
  public static final Action move = newAction(Flags.HIDDEN, BVideoPanTiltEnum.none, null);
  @Generated
  public void move(BVideoPanTiltEnum parameter) { invoke(move, parameter, null); }

  @Generated
  public static final Action zoom = newAction(Flags.HIDDEN, BVideoZoomEnum.none, null);
  @Generated
  public void zoom(BVideoZoomEnum parameter) { invoke(zoom, parameter, null); }

  @Generated
  public static final Action makeActiveCamera = newAction(Flags.HIDDEN, BOrd.NULL, null);
  @Generated
  public void makeActiveCamera(BOrd parameter) { invoke(makeActiveCamera, parameter, null); }

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  @Override
  @Generated
  public Type getType() {return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BVideoDisplay.class);

////////////////////////////////////////////////////////////////
// Construction / Initialization
////////////////////////////////////////////////////////////////

  public BVideoDisplay()
  {
    // hide device slots that a display doesn't show
    setFlags(status, getFlags(status) | Flags.HIDDEN);
    setFlags(faultCause, getFlags(faultCause) | Flags.HIDDEN);
    setFlags(health, getFlags(health) | Flags.HIDDEN);
    setFlags(alarmSourceInfo, getFlags(alarmSourceInfo) | Flags.HIDDEN);
    setFlags(videoDeviceId, getFlags(videoDeviceId) | Flags.HIDDEN);
  }

////////////////////////////////////////////////////////////////
// BComponent
////////////////////////////////////////////////////////////////

  @Override
  public void started() throws Exception
  {
    super.started();
    controller = getVideoDisplayController();
  }

  
////////////////////////////////////////////////////////////////
// Methods
////////////////////////////////////////////////////////////////

  public BVideoLocation getLocation()
  {
    BComplex parent = getParent();
    while (parent != null)
    {
      if (parent instanceof BVideoLocation)
        return (BVideoLocation)parent;
      else
        parent = parent.getParent();
    }
    return null;
  }

  public BIVideoDisplayDeviceExt getDisplayDeviceExt()
  {
    BComplex parent = getParent();
    while (parent != null)
    {
      if (parent instanceof BDisplayDeviceExt)
        return (BIVideoDisplayDeviceExt)parent;
      else
        parent = parent.getParent();
    }
    return null;
  }

  public void doMove(BVideoPanTiltEnum panTiltAction) { }

  public void doZoom(BVideoZoomEnum zoomAction) {}

  public void doMakeActiveCamera(BOrd ordOfActiveCamera){}

  protected abstract VideoDisplayController getVideoDisplayController();

  public void gotoPlaybackTime(BAbsTime time) {}

////////////////////////////////////////////////////////////////
// BIVideoDisplay
////////////////////////////////////////////////////////////////

  public void switchToLayout(Object layout, Context cx)
  {
    if (layout instanceof BIVideoDisplayLayout)
      switchToLayout((BIVideoDisplayLayout)layout);
  }

  public void switchToLayout(BIVideoDisplayLayout layout)
  {
    if (controller != null)
      controller.switchDisplayToLayout(layout);
  }

  /**
   * Expects a component with "ords" and "layout" slots.
   */
  public void mapCamerasToLayout(Object arg, Context cx)
  {
    if (arg instanceof BComponent)
    {
      BComponent comp = (BComponent)arg;
      BOrdList    ords   = (BOrdList)   comp.get("ords");
      BIVideoDisplayLayout layout = (BIVideoDisplayLayout)comp.get("layout");

      if (ords != null && layout != null)
      {
        mapCamerasToLayout(ords.toArray(), layout);
      }
    }
  }

  public void mapCamerasToLayout(BOrd[] cameraOrds, BIVideoDisplayLayout layout)
  {
    if (controller != null)
    {
      controller.switchDisplayToLayout(layout);
      controller.mapCamerasToLayout(cameraOrds, layout);
    }
  }

  public void mapCamerasToCurrentLayout(Object ords, Context cx)
  {
    if (ords instanceof BOrdList)
    {
      BOrdList ordList = (BOrdList)ords;
      mapCamerasToCurrentLayout(ordList.toArray());
    }
  }

  @Override
  public void mapCamerasToCurrentLayout(BOrd[] cameraOrds)
  {
    mapCamerasToLayout(cameraOrds, getCurrentLayout());
  }

  public BIVideoDisplayLayout getCurrentLayout()
  {
    return (BIVideoDisplayLayout)getVideoDisplayMultistream().getLayout();
  }

////////////////////////////////////////////////////////////////
// BIIcon
////////////////////////////////////////////////////////////////

  @Override
  public BIcon getIcon() { return icon; }
  private static final BIcon icon = BIcon.make("module://videoDriver/icons/videoDisplay.png");

////////////////////////////////////////////////////////////////
// Runtime
////////////////////////////////////////////////////////////////

  protected VideoDisplayController controller;

}
