package com.tridium.videoDriver.ui.multistream;

import javax.baja.gx.BBrush;
import javax.baja.gx.BColor;
import javax.baja.gx.Graphics;
import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BLabel;
import javax.baja.ui.BWidgetShell;
import javax.baja.ui.MouseCursor;
import javax.baja.ui.event.BMouseEvent;

/*
 * BVideoMultistreamDragAndDropCamera is a label for a camera in the camera chooser list.
 * It highlights while the mouse is over it and starts a drag of its camera ord
 * through the chooser list unless it is read only.
 */
@NiagaraType
@NiagaraProperties({
  @NiagaraProperty(
    name = "cameraOrd", 
    type = "BOrd", 
    defaultValue = "BOrd.NULL"
  ),
  @NiagaraProperty(
    name = "background",
    type = "BBrush",
    defaultValue = "BBrush.makeSolid(BColor.make(0,0,0,0))",
    override = true
  )
})
public class BVideoMultistreamDragAndDropCamera extends BLabel
{

  // ***********************************
  // Properties
  // ***********************************
  /** Ord of the camera this label represents */
  /* Generated Property: cameraOrd */
  @Generated
  public static final Property cameraOrd = newProperty(0, BOrd.NULL, null);
  /** Ord of the camera this label represents */
  @Generated
  public BOrd getCameraOrd() { return (BOrd)get(cameraOrd); }
  /** Ord of the camera this label represents */
  @Generated
  public void setCameraOrd(BOrd v) { set(cameraOrd, v, null); }

  /* Generated Property: background */
  @Generated
  public static final Property background = newProperty(0, BBrush.makeSolid(BColor.make(0,0,0,0)), null);

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  @Override
@Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BVideoMultistreamDragAndDropCamera.class);

/*+ ------------------------------------------------------------
    END GENERATED CODE
   ------------------------------------------------------------ */

  private boolean mouseOver = false;
  private boolean isReadOnly;
  protected BVideoMultistreamCameraChooserList cameraChooserList;

  public static BBrush HALF_TRANSPARENT_LIGHT_BLUE;

  public BVideoMultistreamDragAndDropCamera() {}
  public BVideoMultistreamDragAndDropCamera(boolean isReadOnly)
  {
    this.isReadOnly = isReadOnly;
  }

  public void setVideoCameraChooserList(BVideoMultistreamCameraChooserList cameraChooserList)
  {
    this.cameraChooserList = cameraChooserList;
  }

  // ***********************************
  // Paint 
  // ***********************************

  @Override
  public void paint(Graphics g)
  {
    // if the mouse is over and it is not read only, fill with half transparent light blue
    if (isMouseOver() && !isReadOnly)
    {
      g.setBrush(HALF_TRANSPARENT_LIGHT_BLUE);
      g.fillRect(0, 0, getWidth(), getHeight());
    }
    else
    {
      g.setBrush(getBackground());
      g.fillRect(0, 0, getWidth(), getHeight());
    }
    super.paint(g);
  }

  public boolean isMouseOver() { return mouseOver; }

  @Override
  public boolean receiveInputEvents()
  {
    return true;
  }

  @Override
  public void mouseEntered(BMouseEvent event)
  { 
    BWidgetShell shell = getShell();
    if (shell != null && !isReadOnly)
    {
      shell.showStatus(getText()); 
      setMouseCursor(MouseCursor.openHand);
    }
    mouseOver = true; 
    repaint(); 
  }

  @Override
  public void mouseExited(BMouseEvent event)
  {
    BWidgetShell shell = getShell();
    if (shell != null)
    {
      shell.showStatus(null); 
    }
    mouseOver = false; 
    setMouseCursor(MouseCursor.normal);
    repaint();
  }

  @Override
  public void mouseDragStarted(BMouseEvent event)
  {
    if (!isReadOnly)
      this.cameraChooserList.mouseDragStarted(event, this);
  }

  static
  {
    HALF_TRANSPARENT_LIGHT_BLUE = BBrush.makeSolid(BColor.make(BColor.lightBlue.getRed(), BColor.lightBlue.getGreen(), BColor.lightBlue.getBlue(), 128));
  }

}
