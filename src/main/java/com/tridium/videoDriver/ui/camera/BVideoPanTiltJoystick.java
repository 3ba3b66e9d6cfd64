package com.tridium.videoDriver.ui.camera;

import com.tridium.ui.theme.palladium.PalladiumWidgetTheme;
import com.tridium.videoDriver.enums.BVideoPanTiltEnum;

import javax.baja.gx.BBrush;
import javax.baja.gx.BColor;
import javax.baja.gx.BPen;
import javax.baja.gx.EllipseGeom;
import javax.baja.gx.Graphics;
import javax.baja.gx.PolygonGeom;
import javax.baja.gx.RectGeom;
import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraTopic;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Action;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BDouble;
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
import javax.baja.ui.BWidgetShell;
import javax.baja.ui.MouseCursor;
import javax.baja.ui.event.BMouseEvent;
import javax.baja.util.Queue;
import javax.baja.util.Worker;

/**
 * The widget used by camera PTZ, a movable ball within a rectangular base box.
 */
@NiagaraType
/*
 The background brush of this base box within which the ball moves.
 */
@NiagaraProperty(
    name = "background",
    type = "BBrush",
    defaultValue = "BBrush.NULL"
)
/*
 The outside border of this base box within which the ball moves.
 */
@NiagaraProperty(
    name = "border",
    type = "BBorder",
    defaultValue = "BBorder.inset"
)
/*
 The ball diameter as a percent of the base box.
 */
@NiagaraProperty(
    name = "ballPercent",
    type = "double",
    defaultValue = "0.33",
    facets = @Facet("BFacets.make(BFacets.make(BFacets.MIN, BDouble.make(0.00)), BFacets.make(BFacets.MAX, BDouble.make(0.50)))")
)
/*
 The normal state of the ball whenever it not being moved.
 */
@NiagaraProperty(
    name = "fillBallNormal",
    type = "BBrush",
    defaultValue = "DEFAULT_BALL_BRUSH_IDLE"
)
/*
 The state of the ball whenever it being moved.
 */
@NiagaraProperty(
    name = "fillBallDragging",
    type = "BBrush",
    defaultValue = "DEFAULT_BALL_BRUSH_DRAGGING"
)
/*
 How frequently a new fire() call should be sent whenever the user holds
 the mouse down.
 */
@NiagaraProperty(
    name = "keepDownInterval",
    type = "BRelTime",
    defaultValue = "BRelTime.make(1000)",
    facets = @Facet("BFacets.make(BFacets.make(BFacets.SHOW_MILLISECONDS, BBoolean.TRUE), BFacets.make(BFacets.MIN, BRelTime.make(100)))")
)
/*
 Checks to see if the mouse is still pressed.
 */
@NiagaraAction(
    name = "checkMouseStillPressed"
)
/*
 The event that is fired to indicate pan and tilt movements.
 */
@NiagaraTopic(
    name = "move",
    eventType = "BVideoPanTiltEnum"
)
public class BVideoPanTiltJoystick
    extends BWidget
{
    public static final PalladiumWidgetTheme PWT = new PalladiumWidgetTheme();
    
    public static final BBrush DEFAULT_BALL_BRUSH_IDLE = BBrush.NULL;
    public static final BBrush DEFAULT_BALL_BRUSH_DRAGGING = BBrush.NULL;
    
//region Properties
    
    /**
     * Get the background brush for this widget's base drawing area.
     * @see #background
     */
    @Generated
    public BBrush getBackground() { return (BBrush)get(background); }
    
    /**
     * Set the background brush for this widget's base drawing area.
     * @see #background
     */
    @Generated
    public void setBackground(BBrush v) { set(background, v, null); }
    
    //javadoc is generated from property metadata, do not modify
    @Generated
    public static final Property background = newProperty(0, BBrush.NULL, null);
    
    /**
     * Get the border property of the drawing area.
     * @see #border
     */
    @Generated
    public BBorder getBorder() { return (BBorder)get(border); }
    
    /**
     * Set the border property of the drawing area.
     * @see #border
     */
    @Generated
    public void setBorder(BBorder v) { set(border, v, null); }
    
    //javadoc is generated from property metadata, do not modify
    @Generated
    public static final Property border = newProperty(0, BBorder.inset, null);
    
    /**
     * Get the ball diameter as a percent of the overall drawing area or shorter side.
     * @see BVideoPanTiltJoystick#ballPercent
     */
    @Generated
    public double getBallPercent() { return getDouble(ballPercent); }
    
    /**
     * Set the ball diameter as a percent of the overall drawing area or shorter side.
     * @see BVideoPanTiltJoystick#ballPercent
     */
    @Generated
    public void setBallPercent(double v) { setDouble(ballPercent, v, null); }
    
    //javadoc is generated from property metadata, do not modify
    @Generated
    public static final Property ballPercent = newProperty(0, 0.33, BFacets.make(BFacets.make("min", BDouble.make(0.0)), BFacets.make("max", BDouble.make(0.5))));
    
    /**
     * Get the Brush to use when filling the ball whenever it is not being dragged.
     * @see BVideoPanTiltJoystick#fillBallNormal
     */
    @Generated
    public BBrush getFillBallNormal() { return (BBrush)get(fillBallNormal); }
    
    /**
     * Set the Brush to use when filling the ball whenever it is not being dragged.
     * @see BVideoPanTiltJoystick#fillBallNormal
     */
    @Generated
    public void setFillBallNormal(BBrush v) { set(fillBallNormal, v, null); }
    
    //javadoc is generated from property metadata, do not modify
    @Generated
    public static final Property fillBallNormal = newProperty(0, DEFAULT_BALL_BRUSH_IDLE, null);
    
    /**
     * Get the Brush to use when filling the ball whenever it is being dragged.
     * @see BVideoPanTiltJoystick#fillBallDragging
     */
    @Generated
    public BBrush getFillBallDragging() { return (BBrush)get(fillBallDragging); }
    
    /**
     * Set the Brush to use when filling the ball whenever it is being dragged.
     * @see BVideoPanTiltJoystick#fillBallDragging
     */
    @Generated
    public void setFillBallDragging(BBrush v) { set(fillBallDragging, v, null); }
    
    //javadoc is generated from property metadata, do not modify
    @Generated
    public static final Property fillBallDragging = newProperty(0, DEFAULT_BALL_BRUSH_DRAGGING, null);
    
    /**
     * Get the amount of time between fire() calls while the mouse button is held down.
     * @see BVideoPanTiltJoystick#keepDownInterval
     */
    @Generated
    public BRelTime getKeepDownInterval() { return (BRelTime)get(keepDownInterval); }
    
    /**
     * Set the amount of time between fire() calls while the mouse button is held down.
     * @see BVideoPanTiltJoystick#keepDownInterval
     */
    @Generated
    public void setKeepDownInterval(BRelTime v) { set(keepDownInterval, v, null); }
    
    //javadoc is generated from property metadata, do not modify
    @Generated
    public static final Property keepDownInterval = newProperty(0, BRelTime.make(1000L), BFacets.make(BFacets.make("showMilliseconds", BBoolean.TRUE), BFacets.make("min", BRelTime.make(100L))));
    
//endregion Properties
    
//region Actions
    
    /**
     * Invoke the checkMouseStillPressed action of this widget.
     * @see BVideoPanTiltJoystick#checkMouseStillPressed
     */
    @Generated
    public void checkMouseStillPressed() { invoke(checkMouseStillPressed, null, null); }
    
    //javadoc is generated from property metadata, do not modify
    @Generated
    public static final Action checkMouseStillPressed = newAction(0, null);
    
//endregion Actions
    
//region Topics
    
    /**
     * Fire an event for the move topic.
     * @see BVideoPanTiltJoystick#move
     */
    @Generated
    public void fireMove(BVideoPanTiltEnum event) { fire(move, event, null); }
    
    //javadoc is generated from property metadata, do not modify
    @Generated
    public static final Topic move = newTopic(0, null);
    
//endregion Topics
    
    public BVideoPanTiltJoystick()
    {
        setLayout(BLayout.makeAbs(1.0, 1.0, 100.0, 100.0));
    }
    
    public void doCheckMouseStillPressed()
    {
        movementProcessingQueue.enqueue(new Runnable()
        {
            @Override
            public void run()
            {
                asyncCheckMouseStillPressed();
            }
        });
    }
    
    public synchronized void asyncCheckMouseStillPressed()
    {
        fireMove(panTiltAction);
        if (joystickState >= STATE_DRAGGING_BALL)
        {
            checkMouseStillPressedTicket = Clock.schedule(this, getKeepDownInterval(), checkMouseStillPressed, null);
        }
    }
    
    /**
     * Set the preferred size of this widget to 100x100.
     */
    @Override
    public void computePreferredSize()
    {
        setPreferredSize(100, 100);
    }
    
    /**
     * Layout of this widget.  There are no children, so just regenerate all of the region coordinates.
     */
    @Override
    public void doLayout(BWidget[] kids)
    {
        boxX = 1;
        boxY = 1;
        boxW = getWidth() - 2;
        boxH = getHeight() - 2;
        computeRegionCoordinates();
    }
    
    /**
     * Paint this control.  First draw the overall drawing area.  Then paint the current
     * direction and speed.  Draw a border around the outer border to indicate current
     * speed.  Finally, draw the ball.
     */
    @Override
    public void paint(Graphics g)
    {
        g.useAntiAliasing(true);
        // Paint the background
        try 
        {
            g.push();
            g.setBrush(getBackground());
            g.fillRect(boxX, boxY, boxW, boxH);
        }
        finally 
        {
            g.pop();
        }
        
        getBorder().paint(g, boxX, boxY, boxW, boxH);
        
        // Compute the size of the ball--x, y, ball width, ball height
        computeBallCoordinates();
        
        if (joystickState >= STATE_DRAGGING_BALL)
        {
            // Paint the current direction and speed region
            paintCurrentRegion(g);
            if (speed >= SPEED_SLOW)
            {
                g.setPen(solidPen);
                g.setBrush(computeSpeedBrush());
                g.strokeRect(boxX, boxY, boxW, boxH);
            }
        }
        
        // Paint the ball.
        paintBall(g);
        g.useAntiAliasing(false);
    }
    
    /**
     * Paint the ball.
     */
    protected void paintBall(Graphics g)
    {
        // Create a circle for the speed control
        EllipseGeom ball = new EllipseGeom(ballX, ballY, ballW, ballH);
        g.setPen(BPen.make(1.0));
        g.setBrush(ballBrush);
        g.fill(ball);
    }
    
    /**
     * When the ball is being dragged, force it to stay within the base of the control.
     * If not being dragged, ensure the center of the ball is placed in the center of the control.
     */
    protected void computeBallCoordinates()
    {
        double ballPercent = getBallPercent();
        
        if (joystickState >= STATE_DRAGGING_BALL)
        {
            ballW = (boxW * (ballPercent / 1.2));
            ballH = (boxH * (ballPercent / 1.2));
            double smallerSide = ballW > ballH ? ballH : ballW;
            ballW = smallerSide;
            ballH = smallerSide;
            ballX = mouseX - (ballW / 2.0);
            ballY = mouseY - (ballH / 2.0);
            
            joystickState = STATE_DRAGGING_BALL;
            
            // Don't let the ball go way up in the sky...or anywhere outside of the drawing area minus the ball widths
            if (ballX < boxX) ballX = boxX;
            if (ballX > boxW - ballW) ballX = boxW - ballW;
            if (ballY < boxY) ballY = boxY;
            if (ballY > boxH - ballH) ballY = boxH - ballH;
            
            ballBrush = getFillBallDragging();
        }
        
        else
        {
            ballW = boxW * ballPercent;
            ballH = boxH * ballPercent;
            double smallerSide = ballW > ballH ? ballH : ballW;
            ballW = smallerSide;
            ballH = smallerSide;
            ballX = (boxX + (boxW / 2.0)) - (ballW / 2.0);
            ballY = (boxY + (boxH / 2.0)) - (ballH / 2.0);
            
            ballBrush = getFillBallNormal();
        }
    }
    
    /**
     * Return the Brush whose color will depend on the current speed.
     */
    protected BBrush computeSpeedBrush()
    {
        BBrush speedBrush = null;
        if (speed == SPEED_SLOW)
        {
            speedBrush = BBrush.makeSolid(BColor.make(0x333399FF, true));
        }
        
        else if (speed == SPEED_MEDIUM)
        {
            speedBrush = BBrush.makeSolid(BColor.make(0x883399FF, true));
        }
        
        else  // speedIndex is SPEED_FAST (3) presuming it is a valid value
        {
            speedBrush = BBrush.makeSolid(BColor.make(0xEE3399FF, true));
        }
        
        return speedBrush;
    }
    
    /**
     * Fill the current direction area.  This is the region the mouse moves within.
     * Only one of the polygons depicting regions will be filled at any given time.
     */
    protected void fillCurrentRegion(Graphics g)
    {
        switch (direction)
        {
            case 7: g.fill(upperLeft); break;
            case 8: g.fill(upper); break;
            case 9: g.fill(upperRight); break;
            case 4: g.fill(left); break;
            case 6: g.fill(right); break;
            case 1: g.fill(lowerLeft); break;
            case 2: g.fill(lower); break;
            case 3: g.fill(lowerRight); break;
            default:
                // Nothing to do
                break;
        }
    }
    
    /**
     * Call the appropriate region painter.
     */
    protected void paintCurrentRegion(Graphics g)
    {
        if ((speed >= SPEED_SLOW) && (speed <= SPEED_FAST))
        {
            // Use the brush for the current speed
            g.setBrush(computeSpeedBrush());
            if (direction > 0)
            {
                fillCurrentRegion(g); 
            }
        }
    }
    
    /**
     * Compute the speed regions and direction regions.
     */
    protected void computeRegionCoordinates()
    {
        computeUpperLeftRegion();
        computeUpperRegion();
        computeUpperRightRegion();
        computeLeftRegion();
        computeRightRegion();
        computeLowerLeftRegion();
        computeLowerRegion();
        computeLowerRightRegion();
        
        // Dead region
        computeDeadRegion();
        computeSlowRegion();
        computeMediumRegion();
        // Note, the "fast" region is everything outside the medium region
    }
    
    /**
     * Compute the upper left direction region.
     */
    protected void computeUpperLeftRegion()
    {
        double[] xCoords = new double[] {boxX, boxW * 0.25, boxW * 0.40, boxX};
        double[] yCoords = new double[] {boxY, boxY, boxH * 0.40, boxH * 0.25};
        upperLeft = new PolygonGeom(xCoords, yCoords, xCoords.length);
    }
    
    /**
     * Compute the upper direction region.
     */
    protected void computeUpperRegion()
    {
        double[] xCoords = new double[] {boxW * 0.25, boxW * 0.75, boxW * 0.60, boxW / 2, boxW * 0.40};
        double[] yCoords = new double[] {boxY, boxY, boxH * 0.40, boxH / 2, boxH * 0.40};
        upper = new PolygonGeom(xCoords, yCoords, xCoords.length);
    }
    
    /**
     * Compute the upper right direction region.
     */
    protected void computeUpperRightRegion()
    {
        double[] xCoords = new double[] {boxW, boxW, boxW * 0.60, boxW * 0.75};
        double[] yCoords = new double[] {boxY, boxH * 0.25, boxH * 0.40, boxY};
        upperRight = new PolygonGeom(xCoords, yCoords, xCoords.length);
    }
    
    /**
     * Compute the left direction region.
     */
    protected void computeLeftRegion()
    {
        double[] xCoords = new double[] {boxX, boxW * 0.40, boxW / 2, boxW * 0.40, boxX};
        double[] yCoords = new double[] {boxH * 0.25, boxH * 0.40, boxH / 2, boxH * 0.60, boxH * 0.75};
        left = new PolygonGeom(xCoords, yCoords, xCoords.length);
    }
    
    /**
     * Compute the right direction region.
     */
    protected void computeRightRegion()
    {
        double[] xCoords = new double[] {boxW, boxW * 0.60, boxW / 2, boxW * 0.60, boxW};
        double[] yCoords = new double[] {boxH * 0.25, boxH * 0.40, boxH / 2, boxH * 0.60, boxH * 0.75};
        right = new PolygonGeom(xCoords, yCoords, xCoords.length);
    }
    
    /**
     * Compute the lower left direction region.
     */
    protected void computeLowerLeftRegion()
    {
        double[] xCoords = new double[] {boxX, boxW * 0.25, boxW * 0.40, boxX};
        double[] yCoords = new double[] {boxH, boxH, boxH * 0.60, boxH * 0.75};
        lowerLeft = new PolygonGeom(xCoords, yCoords, xCoords.length);
    }
    
    /**
     * Compute the lower direction region.
     */
    protected void computeLowerRegion()
    {
        double[] xCoords = new double[] {boxW * 0.25, boxW * 0.75, boxW * 0.60, boxW / 2, boxW * 0.40};
        double[] yCoords = new double[] {boxH, boxH, boxH * 0.60, boxH / 2, boxH * 0.60};
        lower = new PolygonGeom(xCoords, yCoords, xCoords.length);
    }
    
    /**
     * Compute the lower right direction region.
     */
    protected void computeLowerRightRegion()
    {
        double[] xCoords = new double[] {boxW, boxW, boxW * 0.60, boxW * 0.75};
        double[] yCoords = new double[] {boxH, boxH * 0.75, boxH * 0.60, boxH};
        lowerRight = new PolygonGeom(xCoords, yCoords, xCoords.length);
    }
    
    /**
     * Compute the dead region.  If within this region, the ball will not move--no direction and no speed.  This is the innermost rectangle.
     */
    protected void computeDeadRegion()
    {
        double ballPercent = getBallPercent();
        
        // Center region into which the ball can be moved--it is as big as the ball is.
        // First we'll determine its size
        double deadW = boxW * ballPercent;
        double deadH = boxH * ballPercent;
        double deadX = (boxW / 2) - (deadW / 2);
        double deadY = (boxH / 2) - (deadH / 2);
    
        deadRegion = new RectGeom(deadX, deadY, deadW, deadH);
    }
    
    /**
     * Compute the slow region.
     */
    protected void computeSlowRegion()
    {
        // This rectangle is centered in the drawing area and contains the dead region.
        
        // First we'll determine this slow rectangle's size.
        double slowW = boxW * slowPercent;
        double slowH = boxH * slowPercent;
        double slowX = (boxW / 2) - (slowW / 2);
        double slowY = (boxH / 2) - (slowH / 2);
        
        slowRegion = new RectGeom(slowX, slowY, slowW, slowH);
    }
    
    /**
     * Compute the medium region.
     */
    protected void computeMediumRegion()
    {
        mediumRegion = new RectGeom(boxX, boxY, boxW, boxH);
    }
    
    /**
     * When the mouse is released, no direction and speed.
     */
    public synchronized void mouseReleased(BMouseEvent event)
    {
        mouseX = event.getX();
        mouseY = event.getY();
        handleMouseReleased();
        repaint();
    }
    
    /**
     * No direction or speed, reset the pan tilt action, and this ball is no longer being dragged.
     */
    protected void handleMouseReleased()
    {
        joystickState = STATE_IDLE;
        speed = SPEED_NONE;
        direction = -1;
        panTiltAction = BVideoPanTiltEnum.none;
        if (checkMouseStillPressedTicket != null)
        {
            checkMouseStillPressedTicket.cancel();
            fireMove(panTiltAction);
        }
    }
    
    /**
     * When the mouse is entered, set the cursor to the hand.
     */
    @Override
    public void mouseEntered(BMouseEvent event)
    {
        BWidgetShell shell = getShell();
        if (shell != null)
        {
            setMouseCursor(MouseCursor.grabHand);
        }
        
        mouseOverWidget = true;
        repaint();
    }
    
    /**
     * When the mouse is exited, reset the cursor to the normal arrow.
     */
    public void mouseExited(BMouseEvent event)
    {
        BWidgetShell shell = getShell();
        if (shell != null)
        {
            setMouseCursor(MouseCursor.normal);
        }
        
        mouseOverWidget = false;
        repaint();
    }
    
    /**
     * When the mouse is dragged, the speed will change as will the direction somewhere.
     */
    @Override
    public void mouseDragged(BMouseEvent event)
    {
        mouseX = event.getX();
        mouseY = event.getY();
        int priorJoystickState = joystickState;
        BVideoPanTiltEnum priorPanTiltAction = panTiltAction;
        // speed and direction will be evaluated after we affect the ball point to
        // determine whether or not it falls into the dead region or not.
        
        // We now have dragged the ball, so we're taking this action.
        joystickState = STATE_DRAGGING_BALL;
        speed = computeSpeed();
        direction = computeDirection();
        panTiltAction = computePanTiltAction();
        
        if ((priorJoystickState < STATE_DRAGGING_BALL) || (priorPanTiltAction != panTiltAction))
        {
            if (checkMouseStillPressedTicket != null)
            {
                checkMouseStillPressedTicket.cancel();
            }
            fireMove(panTiltAction);
        }
        
        if ((checkMouseStillPressedTicket == null) || (checkMouseStillPressedTicket.isExpired()))
        {
            checkMouseStillPressedTicket = Clock.schedule(this, getKeepDownInterval(), checkMouseStillPressed, null);
        }
        
        repaint();
    }
    
    /**
     * Return the appropriate speed either none, slow, medium, or fast depending on what region the ball is in.
     */
    protected int computeSpeed()
    {
        computeBallCoordinates();
        
        if (deadRegion.contains(mouseX, mouseY))
        {
            return SPEED_NONE;
        }
        
        else if (slowRegion.contains(mouseX, mouseY))
        {
            return SPEED_SLOW;
        }
        
        else if (mediumRegion.contains(mouseX, mouseY))
        {
            return SPEED_MEDIUM;
        }
        
        else  // If not in the other three rectangles, must be outside the overall rectangle.
        {
            return SPEED_FAST;
        }
    }
    
    /**
     * Return the appropriate direction for the given mouse coordinates.
     */
    protected int computeDirection()
    {
        double ballMidX = ballX + (ballW / 2);
        double ballMidY = ballY + (ballH / 2);
        
        if (upperLeft.contains(ballMidX, ballMidY))
        {
            return 7;
        }
        
        else if (upper.contains(ballMidX, ballMidY))
        {
            return 8;
        }
        
        else if (upperRight.contains(ballMidX, ballMidY))
        {
            return 9;
        }
        
        else if (left.contains(ballMidX, ballMidY))
        {
            return 4;
        }
        
        else if (right.contains(ballMidX, ballMidY))
        {
            return 6;
        }
        
        else if (lowerLeft.contains(ballMidX, ballMidY))
        {
            return 1;
        }
        
        else if (lower.contains(ballMidX, ballMidY))
        {
            return 2;
        }
        
        else if (lowerRight.contains(ballMidX, ballMidY))
        {
            return 3;
        }
        
        else  // Not in any of the direction regions
        {
            return -1;
        }
    }
    
    /**
     * Return the proper slow enumeration.
     */
    protected BVideoPanTiltEnum computePanTiltActionSlow()
    {
        switch (direction)
        {
            case 7: return BVideoPanTiltEnum.panLeftTiltUpSlow;
            case 8: return BVideoPanTiltEnum.tiltUpSlow;
            case 9: return BVideoPanTiltEnum.panRightTiltUpSlow;
            case 4: return BVideoPanTiltEnum.panLeftSlow;
            case 1: return BVideoPanTiltEnum.panLeftTiltDownSlow;
            case 2: return BVideoPanTiltEnum.tiltDownSlow;
            case 3: return BVideoPanTiltEnum.panRightTiltDownSlow;
            case 6: return BVideoPanTiltEnum.panRightSlow;
            default:
                throw new IllegalStateException("Unrecognized direction index (" + direction + ") for speed index SPEED_SLOW (" + speed + ").");
        }
    }
    
    /**
     * Return the proper medium enumeration.
     */
    protected BVideoPanTiltEnum computePanTiltActionMedium()
    {
        switch (direction)
        {
            case 7: return BVideoPanTiltEnum.panLeftTiltUpMedium;
            case 8: return BVideoPanTiltEnum.tiltUpMedium;
            case 9: return BVideoPanTiltEnum.panRightTiltUpMedium;
            case 4: return BVideoPanTiltEnum.panLeftMedium;
            case 1: return BVideoPanTiltEnum.panLeftTiltDownMedium;
            case 2: return BVideoPanTiltEnum.tiltDownMedium;
            case 3: return BVideoPanTiltEnum.panRightTiltDownMedium;
            case 6: return BVideoPanTiltEnum.panRightMedium;
            default:
                throw new IllegalStateException("Unrecognized direction index (" + direction + ") for speed index SPEED_MEDIUM (" + speed + ").");
        }
    }
    
    /**
     * Return the proper fast enumeration.
     */
    protected BVideoPanTiltEnum computePanTiltActionFast()
    {
        switch (direction)
        {
            case 7: return BVideoPanTiltEnum.panLeftTiltUpFast;
            case 8: return BVideoPanTiltEnum.tiltUpFast;
            case 9: return BVideoPanTiltEnum.panRightTiltUpFast;
            case 4: return BVideoPanTiltEnum.panLeftFast;
            case 1: return BVideoPanTiltEnum.panLeftTiltDownFast;
            case 2: return BVideoPanTiltEnum.tiltDownFast;
            case 3: return BVideoPanTiltEnum.panRightTiltDownFast;
            case 6: return BVideoPanTiltEnum.panRightFast;
            default:
                throw new IllegalStateException("Unrecognized direction index (" + direction + ") for speed index SPEED_FAST (" + speed + ").");
        }
    }
    
    /**
     * Compute the appropriate enumeration depending on which speed and direction has been selected.
     * Returning BVideoPanTiltEnum.none signifies to stop any pan or tilt movements.
     */
    protected BVideoPanTiltEnum computePanTiltAction()
    {
        if (joystickState >= STATE_DRAGGING_BALL)
        {
            switch(speed)
            {
                case SPEED_NONE:
                    return BVideoPanTiltEnum.none;
                
                case SPEED_SLOW:
                    return computePanTiltActionSlow();
                
                case SPEED_MEDIUM:
                    return computePanTiltActionMedium();
                
                case SPEED_FAST:
                    return computePanTiltActionFast();
                
                default:
                    throw new IllegalStateException("Unrecognized speed index (" + speed + ").");
            }
        }
        
        else  // Not dragging the ball so no direction
        {
            return BVideoPanTiltEnum.none;
        }
    }
    
    @Override
    public BIcon getIcon()
    {
        return icon;
    }
    
    private static final BIcon icon = BIcon.std("pan.png");
    
    public static final int STATE_IDLE = 0;
    public static final int STATE_DRAGGING_BALL = 1;
    
    public static final int SPEED_NONE = 0;
    public static final int SPEED_SLOW = 1;
    public static final int SPEED_MEDIUM = 2;
    public static final int SPEED_FAST = 3;
    
    private static final double slowPercent = 0.65;
    
    private static final int cap = 102;
    private static final int join = 0xCB;
    private static final BPen solidPen = BPen.make(1.0, cap, join, null);  // Solid, no dashes
    
    protected int joystickState;
    protected double mouseX = 0;
    protected double mouseY = 0;
    
    protected double boxX;
    protected double boxY;
    protected double boxW;
    protected double boxH;
    
    // Computed on the fly
    protected double ballX;
    protected double ballY;
    protected double ballW;
    protected double ballH;
    protected BBrush ballBrush;
    
    protected int speed = -1;
    protected int direction = -1;
    protected BVideoPanTiltEnum panTiltAction = null;
    
    protected PolygonGeom upperLeft;
    protected PolygonGeom upper;
    protected PolygonGeom upperRight;
    protected PolygonGeom left;
    protected PolygonGeom right;
    protected PolygonGeom lowerLeft;
    protected PolygonGeom lower;
    protected PolygonGeom lowerRight;
    
    protected RectGeom deadRegion;
    protected RectGeom slowRegion;
    protected RectGeom mediumRegion;
    
    protected boolean mouseOverWidget;
    
    public Clock.Ticket checkMouseStillPressedTicket = null;
    
    // Worker thread that processes the repeated move events
    public static Queue movementProcessingQueue = new Queue();
    public static Worker movementProcessingWorker = new Worker(movementProcessingQueue);
    
    static
    {
        movementProcessingWorker.start("BVideoPanTiltJoystick:worker");
    }
    
//region Type
    
    @Override
    @Generated
    public Type getType() { return TYPE; }
    
    @Generated
    public static final Type TYPE = Sys.loadType(BVideoPanTiltJoystick.class);
    
//endregion Type
    
}
