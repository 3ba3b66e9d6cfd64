package com.tridium.videoDriver.ui.camera;

import com.tridium.ui.theme.Theme;
import com.tridium.videoDriver.enums.BVideoZoomEnum;

import javax.baja.gx.BBrush;
import javax.baja.gx.BColor;
import javax.baja.gx.BImage;
import javax.baja.gx.BPen;
import javax.baja.gx.Graphics;
import javax.baja.gx.PolygonGeom;
import javax.baja.gx.RectGeom;
import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraTopic;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Action;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BFacets;
import javax.baja.sys.BIcon;
import javax.baja.sys.BRelTime;
import javax.baja.sys.Clock;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Topic;
import javax.baja.sys.Type;
import javax.baja.ui.BBorder;
import javax.baja.ui.BLayout;
import javax.baja.ui.BWidget;
import javax.baja.ui.MouseCursor;
import javax.baja.ui.event.BMouseEvent;
import javax.baja.util.Queue;
import javax.baja.util.Worker;

/*
 * Custom widget that contains a square box that represents the 
 * "movement space", along with a circle that moves around the box
 * depending on the mouse's current position.  The mouse's position
 * is represented until the mouse is released.
 *	
 *               ________________________
 *               |        ^             |
 *               |        |             |
 *   Horizontal: |  Out <-- -->  In     |
 *               |        |             |
 *               |        v             |
 *               ------------------------
 *
 *
 *               __________
 *               |   >In  |
 *               |   ^    |
 *   Vertical:   |   |    |
 *               |   |    |
 *               |   v    |          
 *               |   Out< |
 *               __________    
 *
 * The movement of the circle within the box will affect the camera's 
 * movement.
 */

@NiagaraType
@NiagaraProperties(
   {
      @NiagaraProperty(
         name = "background",
         type = "BBrush",
         defaultValue = "Theme.scrollBar().getControlBackground()"
      ),
      @NiagaraProperty(
         name = "border",
         type = "BBorder",
         defaultValue = "BBorder.inset"
      ),
      @NiagaraProperty(
         name = "keepDownInterval",
         type = "BRelTime",
         defaultValue = "BRelTime.make(1000)",
         facets = @Facet("BFacets.make(BFacets.make(BFacets.SHOW_MILLISECONDS, BBoolean.TRUE), BFacets.make(BFacets.MIN, BRelTime.make(100)))")
      )
   }
)
@NiagaraAction(
   name = "checkMouseStillPressed"
)
@NiagaraTopic(
   name = "zoom",
   eventType = "BVideoZoomEnum"
)
public class BVideoZoomSlider extends BWidget 
{

//region Constants
////////////////////////////////////////////////////////////////
// Constants
////////////////////////////////////////////////////////////////

// Joystick state indices
public static final int STATE_IDLE = 0;
public static final int STATE_DRAGGING_BUTTON = 1;

// Speed indices
public static final int SPEED_NONE = 0;
public static final int SPEED_SLOW = 1;
public static final int SPEED_MEDIUM = 2;
public static final int SPEED_FAST = 3;

// Direction indices
public static final int DIRECTION_ZOOM_IN = 1;
public static final int DIRECTION_ZOOM_OUT = 2;

// Orientation indices
public static final int ORIENTATION_HORIZONTAL = 0;
public static final int ORIENTATION_VERTICAL = 1;

// Size of the button relative to the width/height of the box
public static final double BUTTON_DIAMETER_PERCENT = 0.95;

// Percentage of the box dimension that is "slow" speed,
// the remaining portion will be "medium" speed.
private static final double slowPercent = 0.65;
//endregion


//region Static Members
////////////////////////////////////////////////////////////////
// Static Members
////////////////////////////////////////////////////////////////

private static final BIcon icon = BIcon.std("zoomIn.png");

private static final int cap = 102;
private static final int join = 203;
private static final BPen solidPen = BPen.make(1, cap, join, null);

public static Queue movementProcessingQueue = new Queue();
public static Worker movementProcessingWorker = new Worker(movementProcessingQueue);

// Start the worker thread
static
{
   movementProcessingWorker.start("BVideoZoomSlider:worker");
}

public static final BImage MAGNIFYING_GLASS_IMAGE = BImage.make(BIcon.std("magnifyingGlass.png"));
public static final BImage MAGNIFYING_GLASS_DISABLED_IMAGE = MAGNIFYING_GLASS_IMAGE.getDisabledImage();
//endregion


//region Member Variables
////////////////////////////////////////////////////////////////
// Member Variables
////////////////////////////////////////////////////////////////

protected int joystickState;
protected double mouseX = 0, mouseY = 0;  // positions of the mouse
protected double boxX, boxY, boxW, boxH;  // box coordinates
protected double buttonX, buttonY, buttonW, buttonH; // button coordinates
protected int speed = -1;
protected int direction = -1;
protected int orientation = -1;
protected BVideoZoomEnum zoomAction = null;

protected PolygonGeom zoomInRegion;  // regions in the box where the action of 
protected PolygonGeom zoomOutRegion; // zooming in or out occurs 
protected RectGeom deadRegion;       // area in the center of the box  - the movement here is disregarded
protected RectGeom slowRegion;       // area outside the dead region where the movement is slow
protected RectGeom mediumRegion;     // area outside the slow region where the movement is medium so that the rest can be fast

// Schedule task that will fire the zoom topic
public Clock.Ticket checkMouseStillPressedTicket = null;
//endregion


//region Constructor
////////////////////////////////////////////////////////////////
// Attributes
////////////////////////////////////////////////////////////////

/**
 * Use an absolute layout for the widget.
 */
public BVideoZoomSlider()
{
   setLayout(BLayout.makeAbs(1, 1, 20, 100));
}
//endregion


//region Logic
////////////////////////////////////////////////////////////////
// Logic
////////////////////////////////////////////////////////////////

/**
 * Methods to do requested actions in a separate thread.
 */
public void doCheckMouseStillPressed()
{
   movementProcessingQueue.enqueue(
      new Runnable()
      {
         public void run()
         {
            asyncCheckMouseStillPressed();
         }
      }
   );
}

public synchronized void asyncCheckMouseStillPressed()
{
   // Fire the topic that corresponds to the current zoom action.
   fireZoom(zoomAction);
   
   // Schedule this method to run again, if the person is still moving the mouse
   if (joystickState >= STATE_DRAGGING_BUTTON)
   {
      checkMouseStillPressedTicket = Clock.schedule(this, getKeepDownInterval(), 
                                                    checkMouseStillPressed, null);
   }
}
//endregion


//region Lifecycle Methods
////////////////////////////////////////////////////////////////
// Lifecycle Methods
////////////////////////////////////////////////////////////////

/**
 * Set the preferred size of the zoom widget.
 */
   @Override
public void computePreferredSize()
{
   setPreferredSize(20, 100);
}

/**
 * Layout child widgets.
 * 
 * @param kids array of all child widgets
 */
   @Override
public void doLayout(BWidget[] kids)
{
   // set the box to be equal to the size of the widget (with some insets)
   boxX = 1;
   boxY = 1;
   boxW = getWidth() - 2;
   boxH = getHeight() - 2; 
   
   computeRegionCoordinates();   
}

/**
 * If the widget is resized, fit its smaller dimension to the magnifying glass image.
 * 
 * @param width the width of the widget
 * @param height the height of the widget
 */
   @Override
public void setSize(double width, double height)
{
   // Set the smaller dimension to the size of the image plus some padding
   if (width < height)
   {
      width = MAGNIFYING_GLASS_IMAGE.getWidth() + 4;
   }
   else
   {
      height = MAGNIFYING_GLASS_IMAGE.getHeight() + 4;
   }
   
   // Set the size of the component
   super.setSize(width, height);
}      
   
/**
 * Paint the joystick widget.
 * 
 * @param g the Graphics instance to be used for painting
 */
   @Override
public void paint(Graphics g)
{
   // Enable anti-aliasing to get smooth lines and a transparent
   // over all widget
   g.useAntiAliasing(true);   
   
   // Paint the box for the widget
   try
   {
      g.push();

      // Paint the background.
      if (isEnabled())
      {
         g.setBrush(getBackground());
      }
      else
      {
         g.setBrush(BBrush.makeSolid(BColor.lightGray));
      }
      g.fillRect(boxX, boxY, boxW, boxH);
   }
   finally
   {
      g.pop();
   }
   
   // paint the border
   getBorder().paint(g, boxX, boxY, boxW, boxH);
   
   // Compute the coordinates of the button
   computeButtonCoordinates();

   // If the joystick's state is currently STATE_DRAGGING_BUTTON, paint
   // the slices, if the speed is idle, just paint the circle
   if (joystickState >= STATE_DRAGGING_BUTTON)
   {
      // paint the current region in a highlight color
      paintCurrentRegion(g);   
            
      if (speed >= SPEED_SLOW)
      {
         g.setPen(solidPen);
      
         // Select a border that corresponds to the speed of the video feed
         g.setBrush(this.computeSpeedBrush());
            
         // Don't fill the rectangle, only stroke its border
         g.strokeRect(boxX, boxY, boxW, boxH);
      }
   } 
   
   paintButton(g);

   // turn off anti-aliasing
   g.useAntiAliasing(false);
}

   /**
    * Compute the size and position of the button.
    */
protected void computeButtonCoordinates()
{
   // make the button dimensions a percent of the side length
   double buttonPercent = BUTTON_DIAMETER_PERCENT;
   if (joystickState >= STATE_DRAGGING_BUTTON)
   {
      buttonW = boxW * (buttonPercent / 1.2);
      buttonH = boxH * (buttonPercent / 1.2);

      // For aesthetic appeal, use the smaller of the calculated sizes so
      // that the button is a regular circle
      double smallerSide = (buttonW > buttonH) ? buttonH : buttonW;
      buttonW = smallerSide;
      buttonH = smallerSide;

      // Determine the coordinates of the button
      buttonX = mouseX - (buttonW / 2);
      buttonY = mouseY - (buttonH / 2);

      // the button should only go to the edges of the box (and not outside 
      // the box)
      joystickState = STATE_DRAGGING_BUTTON;

      if (buttonX < boxX)
      {
         buttonX = boxX;
      }

      if (buttonX > (boxW - buttonW))
      {
         buttonX = (boxW - buttonW);
      }

      if (buttonY < boxY)
      {
         buttonY = boxY;
      }

      if (buttonY > (boxH - buttonH))
      {
         buttonY = (boxH - buttonH);
      }
   }
   else
   {
      buttonW = boxW * buttonPercent;
      buttonH = boxH * buttonPercent;

      // For aesthetic appeal, use the smaller of the calculated sizes so
      // that the button is a regular circle
      double smallerSide = (buttonW > buttonH) ? buttonH : buttonW;
      buttonW = smallerSide;
      buttonH = smallerSide;

      buttonX = boxX + (boxW / 2) - (buttonW / 2);
      buttonY = boxY + (boxH / 2) - (buttonH / 2);
   }
}

   /**
    * Paint the current region.
    * 
    * @param g Graphics instance
    */
   protected void paintCurrentRegion(Graphics g)
   {
      if ((speed >= SPEED_SLOW) && 
          (speed <= SPEED_FAST))
      {
         g.setBrush(this.computeSpeedBrush());

         if (direction > BVideoZoomSlider.STATE_IDLE)
         {
            fillCurrentRegion(g);
         }
      }
   }

   /**
    * Compute the brush for the current speed
    * 
    * @return BBrush with an appropriate color for the current speed
    */
   protected BBrush computeSpeedBrush()
   {
      BBrush speedBrush = null;
      if (speed == BVideoZoomSlider.SPEED_SLOW)
      {
         speedBrush = BBrush.makeSolid(BColor.make(0x333399ff, true));
      }
      else if (speed == BVideoZoomSlider.SPEED_MEDIUM)
      {
         speedBrush = BBrush.makeSolid(BColor.make(0x883399ff, true));
      }
      else
      {
         speedBrush = BBrush.makeSolid(BColor.make(0xee3399ff, true));
      }

      return speedBrush;
   }

   /**
    * Fill the current region.
    * 
    * @param g Graphics instance
    */
   protected void fillCurrentRegion(Graphics g)
   {
      switch (direction)
      {
         case BVideoZoomSlider.DIRECTION_ZOOM_IN:
            g.fill(zoomInRegion);
            break;
         case BVideoZoomSlider.DIRECTION_ZOOM_OUT:
            g.fill(zoomOutRegion);
            break;
      }
   }

   protected void computeRegionCoordinates()
   {
      // Determine the orientation of the zoom widget
      computeOrientation();

      // Determine the boundaries of the "OUT" zoom region
      computeZoomOutRegion();   // remember to set the orientation first!
      
      // Determine the boundaries of the "IN" zoom region
      computeZoomInRegion();   // remember to set the orientation first!
      
      // Determine the boundaries of the dead region
      computeDeadRegion();
      
      // Set the boundaries for the slow region (and the region outside, medium)
      computeSlowRegion();
      
      // Don't forget to set the medium region!!
      computeMediumRegion();
   }
   
   /**
    * This method should only be called when the orientation has been set.  
    * Note that it uses 4 passes as opposed to 2 because a polygon is used.
    * 
    * Define the "IN" (zoom) region, which is where the mouse pointer causes
    * the camera to zoom in.
    */
   protected void computeZoomInRegion()
   {
      // Define the In region for the vertical orientation
      if (orientation == BVideoZoomSlider.ORIENTATION_VERTICAL)
      {
         double[] xCoords = {boxX, boxW, boxW, boxX};
         double[] yCoords = {boxY, boxY, boxH/2, boxH/2};
         zoomInRegion = new PolygonGeom(xCoords, yCoords, xCoords.length);
      }
      else
      {
         // Define the In region for the horizontal orientation
         double[] xCoords = {boxW/2, boxW, boxW, boxW/2};
         double[] yCoords = {boxY, boxY, boxH, boxH};
         zoomInRegion = new PolygonGeom(xCoords, yCoords, xCoords.length);
      }
   }
   
   /**
    * This method should only be called when the orientation has been set.  
    * Note that it uses 4 passes as opposed to 2 because a polygon is used.
    * 
    * Define the "OUT" (zoom) region, which is where the mouse pointer causes
    * the camera to zoom out.
    */
   protected void computeZoomOutRegion()
   {
      // Define the Out region for the vertical orientation
      if (orientation == BVideoZoomSlider.ORIENTATION_VERTICAL)
      {
         double[] xCoords = {boxX, boxW, boxW, boxX};
         double[] yCoords = {boxH, boxH, boxH/2, boxH/2};
         zoomOutRegion = new PolygonGeom(xCoords, yCoords, xCoords.length);
      }
      else
      {
         // Define the Out region for the horizontal orientation
         double[] xCoords = {boxX, boxW/2, boxW/2, boxX};
         double[] yCoords = {boxY, boxY, boxH, boxH};
         zoomOutRegion = new PolygonGeom(xCoords, yCoords, xCoords.length);
      }      
   }

   /**
    * Calculate the orientation of the zoom widget (horizontal or vertical).
    */
   protected void computeOrientation()
   {
      if (boxW > boxH)
      {
         orientation = ORIENTATION_HORIZONTAL;
      }
      else
      {
         orientation = ORIENTATION_VERTICAL;
      }
   }
   
   /**
    * Compute the dead region.  The dead region is a square in the center
    * of the box, that does not respond to the camera's action.  Its
    * side length is equal to the smaller dimension of the box.
    */
   protected void computeDeadRegion()
   {
      double deadW = 0.0,
             deadH = 0.0;
      
      if (orientation == ORIENTATION_VERTICAL)
      {
         deadW = boxW;
         deadH = boxW;
      }
      else
      {
         deadW = boxH;
         deadH = boxH;
      }
      
      double deadX = (boxW/2 - deadW/2);
      double deadY = (boxH/2 - deadH/2);
      deadRegion = new RectGeom(deadX, deadY, deadW, deadH);
   }
   
   /**
    * Set the boundaries for the slow region (and the region outside the dead
    * region, medium).  This uses the slowPercent variable to determine how
    * big the slow region will be.
    */
   protected void computeSlowRegion()
   {
      double slowW = (orientation == ORIENTATION_VERTICAL) ? boxW : (boxW * slowPercent);
      double slowH = (orientation == ORIENTATION_VERTICAL) ? (boxH * slowPercent) : boxH;
      double slowX = (boxW/2 - slowW/2);
      double slowY = (boxH/2 - slowH/2);
      slowRegion = new RectGeom(slowX, slowY, slowW, slowH);
   }

   /**
    * <p>
    * Set the boundaries for the medium region (everything inside the outer 
    * box, and outside the slow region.  The medium region spans across the 
    * entire box.
    * </p>
    * 
    * <p>
    * It looks a little strange, since it draws another rectangle (outer box)
    * that overlaps the edges of the slow region, but can only be seen as a 
    * border outside the slow region.
    * </p>
    */
   protected void computeMediumRegion()
   {
      mediumRegion = new RectGeom(boxX, boxY, boxW, boxH);
   }

   /**
    * Paint the button where the mouse is.
    * 
    * @param g Graphics instance
    */
   protected void paintButton(Graphics g)
   {
      try
      {
         g.push();
   
         if (isEnabled())
         {
            g.drawImage(MAGNIFYING_GLASS_IMAGE, 
                        (buttonX + buttonW/2) - MAGNIFYING_GLASS_IMAGE.getWidth()/2,
                        (buttonY + buttonH/2) - MAGNIFYING_GLASS_IMAGE.getHeight()/2);
         }
         else
         {
            g.drawImage(MAGNIFYING_GLASS_DISABLED_IMAGE, buttonX, buttonY);
         }
      }
      finally
      {
         g.pop();
      }
   }
   //endregion


   //region Event Listeners
   ////////////////////////////////////////////////////////////////
   // Event Listeners
   ////////////////////////////////////////////////////////////////

/**
 * Event handler for mouse release.
 *
 * @param event Event object
 */
   @Override
public synchronized void mouseReleased(BMouseEvent event)
{
   mouseX = event.getX();
   mouseY = event.getY();
   
   handleMouseReleased();
   repaint();
}

/**
 * Reset the joystick state and stop the current zoom action.
 */
protected void handleMouseReleased()
{
   joystickState = STATE_IDLE;
   speed = SPEED_NONE;
   direction = -1;
   zoomAction = BVideoZoomEnum.none;
   setMouseCursor(MouseCursor.normal);
   
   // Cancel the job that goes and makes the camera perform the zoom action, every "interval"
   if (checkMouseStillPressedTicket != null)
   {
      checkMouseStillPressedTicket.cancel();
      
      // Make the camera perform the current zoom action (which is "none" now)
      fireZoom(zoomAction);
   }
}

/**
 * Event handler for mouse drag.
 * 
 * @param event Event object
 */
   @Override
   public void mouseDragged(BMouseEvent event)
{
   mouseX = event.getX();
   mouseY = event.getY();

   int priorJoystickState = joystickState;
   BVideoZoomEnum priorZoomAction = zoomAction;

   joystickState = STATE_DRAGGING_BUTTON;
   computeButtonCoordinates();
   speed = computeSpeed();
   direction = computeDirection();
   zoomAction = computeZoomAction();
   setMouseCursor(MouseCursor.grabHand);

   // Fire the zoom event, only if this is the initial "mouseDown" event (and
   // therefore the priorJoystickState will be STATE_IDLE), or if the zoomAction
   // has changed.
   if ((priorJoystickState < STATE_DRAGGING_BUTTON) || 
       (priorZoomAction != zoomAction))
   {
      if (checkMouseStillPressedTicket != null)
      {
      // Cancel the job that goes and constantly makes the camera move, every "interval"
      checkMouseStillPressedTicket.cancel();
   }

      // Make the camera perform the zoom action
      fireZoom(zoomAction);
   }
   
   // Create a schedule to run periodically and continue the zoom action
   // while the mouse has not been moved.  If one isn't in place, make
   // a new one
   if ((checkMouseStillPressedTicket == null) || (checkMouseStillPressedTicket.isExpired()))
   {
      checkMouseStillPressedTicket = Clock.schedule(this, getKeepDownInterval(), checkMouseStillPressed, null);
   }

   repaint();
}

   /**
    * Compute the current zoom action based on the current speed and direction.
    * 
    * @returns zoom action based on the current speed and direction.
    */
   protected BVideoZoomEnum computeZoomAction()
   {
      if (joystickState >= STATE_DRAGGING_BUTTON)
      {
         switch (speed)
         {
            case SPEED_NONE:
               return BVideoZoomEnum.none;
            case SPEED_SLOW:
               return computeZoomActionSlow();
            case SPEED_MEDIUM:
               return computeZoomActionMedium();
            case SPEED_FAST:
               return computeZoomActionFast();
            default:
               throw new IllegalStateException("Unrecognized speed index (" + speed + ").");
         }
      }
      else
      {
         return BVideoZoomEnum.none;
      }
   }

   /**
    * Compute the current zoom action based on the current SPEED_SLOW and the direction.
    * 
    * @returns zoom action based on the current SPEED_SLOW and the direction.
    */
   protected BVideoZoomEnum computeZoomActionSlow()
   {
      computeDirection();
      switch (direction)
      {
         case DIRECTION_ZOOM_IN:
            return BVideoZoomEnum.zoomInSlow;
         case DIRECTION_ZOOM_OUT:
            return BVideoZoomEnum.zoomOutSlow;
         default:
            throw new IllegalStateException("Unrecognized direction index (" + 
               direction + ") for speed index SPEED_SLOW (" + speed + ").");
      }
   }

   /**
    * Compute the current zoom action based on the current SPEED_MEDIUM and the direction.
    * 
    * @returns zoom action based on the current SPEED_MEDIUM and the direction.
    */
   protected BVideoZoomEnum computeZoomActionMedium()
   {
      switch (direction)
      {
         case DIRECTION_ZOOM_IN:
            return BVideoZoomEnum.zoomInMedium;
         case DIRECTION_ZOOM_OUT:
            return BVideoZoomEnum.zoomOutMedium;
         default:
            throw new IllegalStateException("Unrecognized direction index (" + 
               direction + ") for speed index SPEED_SLOW (" + speed + ").");
      }
   }

   /**
    * Compute the current zoom action based on the current SPEED_FAST and the direction.
    * 
    * @returns zoom action based on the current SPEED_FAST and the direction.
    */
   protected BVideoZoomEnum computeZoomActionFast()
   {
      switch (direction)
      {
         case DIRECTION_ZOOM_IN:
            return BVideoZoomEnum.zoomInFast;
         case DIRECTION_ZOOM_OUT:
            return BVideoZoomEnum.zoomOutFast;
         default:
            throw new IllegalStateException("Unrecognized direction index (" + 
               direction + ") for speed index SPEED_SLOW (" + speed + ").");
      }
   }

   /**
    * Compute the speed of the camera.
    * 
    * @return speed index (i.e. 0, 1, 2, or 3)
    */
   protected int computeSpeed()
   {
      // Speed only responds to up/down movement, so only the Y value
      // is necessary unless the orientation is horizontal (then only the 
      // X value)
      double buttonMidX = buttonX + buttonW/2;
      double buttonMidY = buttonY + buttonH/2;
      
      double checkY = (orientation == ORIENTATION_VERTICAL) ? mouseY : buttonMidY;
      double checkX = (orientation == ORIENTATION_VERTICAL) ? buttonMidX : mouseX;

      if (deadRegion.contains(checkX, checkY))
      {     
         return SPEED_NONE;
      }
      else if (slowRegion.contains(checkX, checkY))
      {
         return SPEED_SLOW;
      }
      else if (mediumRegion.contains(checkX, checkY))
      {
         return SPEED_MEDIUM;
      }
      else
      {
         return SPEED_FAST;
      }
   }

   /**
    * Compute the direction (zoom in or zoom out) from the center of the button.
    * 
    * @return direction index, or -1 if the button is in neither zoom region
    */
   protected int computeDirection()
   {               
      double buttonMidX = buttonX + buttonW/2;
      double buttonMidY = buttonY + buttonH/2;
               
      if (zoomInRegion.contains(buttonMidX, buttonMidY))
      {
         // Zoom in region - positive movement
         return BVideoZoomSlider.DIRECTION_ZOOM_IN;
      }
      else if (zoomOutRegion.contains(buttonMidX, buttonMidY))
      {
         // Zoom out region - negative movement
         return DIRECTION_ZOOM_OUT;
      }
      else
      {
         // Dead zone
         return -1;
      }
   }
   //endregion


   //region Nre Methods
/*+ Nre Methods */

/**
 * @return slot icon
 */
@Override
public BIcon getIcon() 
{ 
   return icon; 
}

//////////////////////////////////////////////////////////////////////////
// 
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  //region Property "background"

  /**
   * Slot for the {@code background} property.
   * @see #getBackground
   * @see #setBackground
   */
  @Generated
  public static final Property background = newProperty(0, Theme.scrollBar().getControlBackground(), null);

  /**
   * Get the {@code background} property.
   * @see #background
   */
  @Generated
  public BBrush getBackground() { return (BBrush)get(background); }

  /**
   * Set the {@code background} property.
   * @see #background
   */
  @Generated
  public void setBackground(BBrush v) { set(background, v, null); }

  //endregion Property "background"

  //region Property "border"

  /**
   * Slot for the {@code border} property.
   * @see #getBorder
   * @see #setBorder
   */
  @Generated
  public static final Property border = newProperty(0, BBorder.inset, null);

  /**
   * Get the {@code border} property.
   * @see #border
   */
  @Generated
  public BBorder getBorder() { return (BBorder)get(border); }

  /**
   * Set the {@code border} property.
   * @see #border
   */
  @Generated
  public void setBorder(BBorder v) { set(border, v, null); }

  //endregion Property "border"

  //region Property "keepDownInterval"

  /**
   * Slot for the {@code keepDownInterval} property.
   * @see #getKeepDownInterval
   * @see #setKeepDownInterval
   */
  @Generated
  public static final Property keepDownInterval = newProperty(0, BRelTime.make(1000L), BFacets.make(BFacets.make("showMilliseconds", BBoolean.TRUE), BFacets.make("min", BRelTime.make(100L))));

  /**
   * Get the {@code keepDownInterval} property.
   * @see #keepDownInterval
   */
  @Generated
  public BRelTime getKeepDownInterval() { return (BRelTime)get(keepDownInterval); }

  /**
   * Set the {@code keepDownInterval} property.
   * @see #keepDownInterval
   */
  @Generated
  public void setKeepDownInterval(BRelTime v) { set(keepDownInterval, v, null); }

  //endregion Property "keepDownInterval"

  //region Action "checkMouseStillPressed"

  /**
   * Slot for the {@code checkMouseStillPressed} action.
   * @see #checkMouseStillPressed()
   */
  @Generated
  public static final Action checkMouseStillPressed = newAction(0, null);

  /**
   * Invoke the {@code checkMouseStillPressed} action.
   * @see #checkMouseStillPressed
   */
  @Generated
  public void checkMouseStillPressed() { invoke(checkMouseStillPressed, null, null); }

  //endregion Action "checkMouseStillPressed"

  //region Topic "zoom"

  /**
   * Slot for the {@code zoom} topic.
   * @see #fireZoom
   */
  @Generated
  public static final Topic zoom = newTopic(0, null);

  /**
   * Fire an event for the {@code zoom} topic.
   * @see #zoom
   */
  @Generated
  public void fireZoom(BVideoZoomEnum event) { fire(zoom, event, null); }

  //endregion Topic "zoom"

  //region Type

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BVideoZoomSlider.class);

  //endregion Type

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
/*+ Nre Methods */
//////////////////////////////////////////////////////////////////////////
   //endregion
}
