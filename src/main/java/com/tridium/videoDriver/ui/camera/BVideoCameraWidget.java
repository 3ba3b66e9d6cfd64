package com.tridium.videoDriver.ui.camera;

import com.tridium.ui.Binder;
import com.tridium.ui.theme.Theme;
import com.tridium.videoDriver.VideoDriverLexicon;
import com.tridium.videoDriver.camera.BIVideoCamera;
import com.tridium.videoDriver.enums.BFoxVideoStreamEnum;
import com.tridium.videoDriver.enums.BVideoCompressionEnum;
import com.tridium.videoDriver.enums.BVideoFrameRateEnum;
import com.tridium.videoDriver.enums.BVideoResolutionEnum;
import com.tridium.videoDriver.ui.BVideoPlayer;
import com.tridium.videoDriver.ui.playback.BLiveVideo;

import javax.baja.gx.BBrush;
import javax.baja.gx.BColor;
import javax.baja.gx.BImage;
import javax.baja.gx.BPen;
import javax.baja.gx.BSize;
import javax.baja.gx.BTransform;
import javax.baja.gx.Graphics;
import javax.baja.gx.PolygonGeom;
import javax.baja.naming.BISession;
import javax.baja.naming.BOrd;
import javax.baja.naming.OrdTarget;
import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BIcon;
import javax.baja.sys.BInteger;
import javax.baja.sys.BObject;
import javax.baja.sys.BRelTime;
import javax.baja.sys.BajaRuntimeException;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BBorder;
import javax.baja.ui.BDialog;
import javax.baja.ui.BLayout;
import javax.baja.ui.BMenu;
import javax.baja.ui.BWidget;
import javax.baja.ui.BWidgetShell;
import javax.baja.ui.MouseCursor;
import javax.baja.ui.event.BMouseEvent;
import javax.baja.units.BUnit;
import javax.baja.workbench.BWbShell;
import javax.baja.workbench.nav.menu.NavMenuUtil;
import javax.baja.workbench.view.BWbView;

@NiagaraType
@NiagaraProperties({
        @NiagaraProperty(
                name = "cameraRectangleFill",
                type = "BBrush",
                defaultValue = "DEFAULT_CAMERA_RECTANGLE_BRUSH",
                facets = {}
        ),
        @NiagaraProperty(
                name = "cameraRectangleFillMouseOver",
                type = "BBrush",
                defaultValue = "DEFAULT_CAMERA_RECTANGLE_BRUSH_MOUSE_OVER",
                facets = {}
        ),
        @NiagaraProperty(
                name = "cameraTriangleFill",
                type = "BBrush",
                defaultValue = "DEFAULT_CAMERA_TRIANGLE_BRUSH",
                facets = {}
        ),
        @NiagaraProperty(
                name = "cameraTriangleFillMouseOver",
                type = "BBrush",
                defaultValue = "DEFAULT_CAMERA_TRIANGLE_BRUSH_MOUSE_OVER",
                facets = {}
        ),
        @NiagaraProperty(
                name = "cameraOutline",
                type = "BPen",
                defaultValue = "BPen.DEFAULT",
                facets = {}
        ),
        @NiagaraProperty(
                name = "zoomBackground",
                type = "BBrush",
                defaultValue = "Theme.scrollBar().getControlBackground()",
                facets = {}
        ),
        @NiagaraProperty(
                name = "ptzDialogSize",
                type = "BSize",
                defaultValue = "BSize.make(0,0)",
                facets = {}
        ),
        @NiagaraProperty(
                name = "ptzBorder",
                type = "BBorder",
                defaultValue = "BBorder.inset"
        ),
        @NiagaraProperty(
                name = "panTiltKeepDownInterval",
                type = "BRelTime",
                defaultValue = "BRelTime.make(1000)",
                facets=@Facet("BFacets.make(BFacets.make(BFacets.SHOW_MILLISECONDS, BBoolean.TRUE), BFacets.make(BFacets.MIN, BRelTime.make(100)))")
        ),
        @NiagaraProperty(
                name = "zoomKeepDownInterval",
                type = "BRelTime",
                defaultValue = "BRelTime.make(1000)",
                facets=@Facet("BFacets.make(BFacets.make(BFacets.SHOW_MILLISECONDS, BBoolean.TRUE), BFacets.make(BFacets.MIN, BRelTime.make(100)))")
        ),
        @NiagaraProperty(
                name = "showActionsMenu",
                type = "boolean",
                defaultValue = "false"
        ),
        @NiagaraProperty(
                name = "refreshRate",
                type = "int",
                defaultValue = "50",
                facets=@Facet("BFacets.make(BFacets.MIN, BInteger.make(25), BFacets.MAX, BInteger.make(1000), BFacets.UNITS, BUnit.getUnit(\"millisecond\"))")
        ),
        @NiagaraProperty(
                name = "resolution",
                type = "BVideoResolutionEnum",
                defaultValue = "BVideoResolutionEnum.low"
        ),
        @NiagaraProperty(
                name = "frameRate",
                type = "BVideoFrameRateEnum",
                defaultValue = "BVideoFrameRateEnum.low"
        ),
        @NiagaraProperty(
                name = "compression",
                type = "BVideoCompressionEnum",
                defaultValue = "BVideoCompressionEnum.medium"
        ),
        @NiagaraProperty(
                name = "streamFacets",
                type = "BFacets",
                defaultValue = "BFacets.DEFAULT"
        ),
        @NiagaraProperty(
                name = "videoStreamFox",
                type = "BFoxVideoStreamEnum",
                defaultValue = "BFoxVideoStreamEnum.inherit"
        )
})
public class BVideoCameraWidget
        extends BWidget {

    public static final BBrush DEFAULT_CAMERA_RECTANGLE_BRUSH = BBrush.makeLinearGradient(
            new BBrush.Stop[] {
                    BBrush.stop(90, BColor.black),
                    BBrush.stop(100, BColor.gray)
            }
    );
    public static final BBrush DEFAULT_CAMERA_TRIANGLE_BRUSH = BBrush.makeLinearGradient(
            new BBrush.Stop[] {
                    BBrush.stop(80, BColor.black),
                    BBrush.stop(100, BColor.gray)
            }
    );
    public static final BBrush DEFAULT_CAMERA_RECTANGLE_BRUSH_MOUSE_OVER = BBrush.makeLinearGradient(
            new BBrush.Stop[] {
                    BBrush.stop(90, BColor.blue),
                    BBrush.stop(100, BColor.slateBlue)
            }
    );
    public static final BBrush DEFAULT_CAMERA_TRIANGLE_BRUSH_MOUSE_OVER = BBrush.makeLinearGradient(
            new BBrush.Stop[] {
                    BBrush.stop(80, BColor.blue),
                    BBrush.stop(100, BColor.slateBlue)
            }
    );
    public static final BBrush DEFAULT_JOYSTICK_BACKGROUND_BRUSH = BBrush.makeSolid(BColor.transparent);

    /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

    //region Property "cameraRectangleFill"

    /**
     * Slot for the {@code cameraRectangleFill} property.
     *
     * @see com.tridium.videoDriver.ui.camera.BVideoCameraWidget#getCameraRectangleFill
     * @see com.tridium.videoDriver.ui.camera.BVideoCameraWidget#setCameraRectangleFill
     */
    @Generated
    public static final Property cameraRectangleFill = newProperty(0, DEFAULT_CAMERA_RECTANGLE_BRUSH, null);

    /**
     * Get the {@code cameraRectangleFill} property.
     *
     * @see com.tridium.videoDriver.ui.camera.BVideoCameraWidget#cameraRectangleFill
     */
    @Generated
    public BBrush getCameraRectangleFill() {
        return (BBrush) get(cameraRectangleFill);
    }

    /**
     * Set the {@code cameraRectangleFill} property.
     *
     * @see com.tridium.videoDriver.ui.camera.BVideoCameraWidget#cameraRectangleFill
     */
    @Generated
    public void setCameraRectangleFill(BBrush v) {
        set(cameraRectangleFill, v, null);
    }

    //endregion Property "cameraRectangleFill"

    //region Property "cameraRectangleFillMouseOver"

    /**
     * Slot for the {@code cameraRectangleFillMouseOver} property.
     *
     * @see com.tridium.videoDriver.ui.camera.BVideoCameraWidget#getCameraRectangleFillMouseOver
     * @see com.tridium.videoDriver.ui.camera.BVideoCameraWidget#setCameraRectangleFillMouseOver
     */
    @Generated
    public static final Property cameraRectangleFillMouseOver = newProperty(0, DEFAULT_CAMERA_RECTANGLE_BRUSH_MOUSE_OVER, null);

    /**
     * Get the {@code cameraRectangleFillMouseOver} property.
     *
     * @see com.tridium.videoDriver.ui.camera.BVideoCameraWidget#cameraRectangleFillMouseOver
     */
    @Generated
    public BBrush getCameraRectangleFillMouseOver() {
        return (BBrush) get(cameraRectangleFillMouseOver);
    }

    /**
     * Set the {@code cameraRectangleFillMouseOver} property.
     *
     * @see com.tridium.videoDriver.ui.camera.BVideoCameraWidget#cameraRectangleFillMouseOver
     */
    @Generated
    public void setCameraRectangleFillMouseOver(BBrush v) {
        set(cameraRectangleFillMouseOver, v, null);
    }

    //endregion Property "cameraRectangleFillMouseOver"

    //region Property "cameraTriangleFill"

    /**
     * Slot for the {@code cameraTriangleFill} property.
     *
     * @see com.tridium.videoDriver.ui.camera.BVideoCameraWidget#getCameraTriangleFill
     * @see com.tridium.videoDriver.ui.camera.BVideoCameraWidget#setCameraTriangleFill
     */
    @Generated
    public static final Property cameraTriangleFill = newProperty(0, DEFAULT_CAMERA_TRIANGLE_BRUSH, null);

    /**
     * Get the {@code cameraTriangleFill} property.
     *
     * @see com.tridium.videoDriver.ui.camera.BVideoCameraWidget#cameraTriangleFill
     */
    @Generated
    public BBrush getCameraTriangleFill() {
        return (BBrush) get(cameraTriangleFill);
    }

    /**
     * Set the {@code cameraTriangleFill} property.
     *
     * @see com.tridium.videoDriver.ui.camera.BVideoCameraWidget#cameraTriangleFill
     */
    @Generated
    public void setCameraTriangleFill(BBrush v) {
        set(cameraTriangleFill, v, null);
    }

    //endregion Property "cameraTriangleFill"

    //region Property "cameraTriangleFillMouseOver"

    /**
     * Slot for the {@code cameraTriangleFillMouseOver} property.
     *
     * @see com.tridium.videoDriver.ui.camera.BVideoCameraWidget#getCameraTriangleFillMouseOver
     * @see com.tridium.videoDriver.ui.camera.BVideoCameraWidget#setCameraTriangleFillMouseOver
     */
    @Generated
    public static final Property cameraTriangleFillMouseOver = newProperty(0, DEFAULT_CAMERA_TRIANGLE_BRUSH_MOUSE_OVER, null);

    /**
     * Get the {@code cameraTriangleFillMouseOver} property.
     *
     * @see com.tridium.videoDriver.ui.camera.BVideoCameraWidget#cameraTriangleFillMouseOver
     */
    @Generated
    public BBrush getCameraTriangleFillMouseOver() {
        return (BBrush) get(cameraTriangleFillMouseOver);
    }

    /**
     * Set the {@code cameraTriangleFillMouseOver} property.
     *
     * @see com.tridium.videoDriver.ui.camera.BVideoCameraWidget#cameraTriangleFillMouseOver
     */
    @Generated
    public void setCameraTriangleFillMouseOver(BBrush v) {
        set(cameraTriangleFillMouseOver, v, null);
    }

    //endregion Property "cameraTriangleFillMouseOver"

    //region Property "cameraOutline"

    /**
     * Slot for the {@code cameraOutline} property.
     *
     * @see com.tridium.videoDriver.ui.camera.BVideoCameraWidget#getCameraOutline
     * @see com.tridium.videoDriver.ui.camera.BVideoCameraWidget#setCameraOutline
     */
    @Generated
    public static final Property cameraOutline = newProperty(0, BPen.DEFAULT, null);

    /**
     * Get the {@code cameraOutline} property.
     *
     * @see com.tridium.videoDriver.ui.camera.BVideoCameraWidget#cameraOutline
     */
    @Generated
    public BPen getCameraOutline() {
        return (BPen) get(cameraOutline);
    }

    /**
     * Set the {@code cameraOutline} property.
     *
     * @see com.tridium.videoDriver.ui.camera.BVideoCameraWidget#cameraOutline
     */
    @Generated
    public void setCameraOutline(BPen v) {
        set(cameraOutline, v, null);
    }

    //endregion Property "cameraOutline"

    //region Property "zoomBackground"

    /**
     * Slot for the {@code zoomBackground} property.
     *
     * @see com.tridium.videoDriver.ui.camera.BVideoCameraWidget#getZoomBackground
     * @see com.tridium.videoDriver.ui.camera.BVideoCameraWidget#setZoomBackground
     */
    @Generated
    public static final Property zoomBackground = newProperty(0, Theme.scrollBar().getControlBackground(), null);

    /**
     * Get the {@code zoomBackground} property.
     *
     * @see com.tridium.videoDriver.ui.camera.BVideoCameraWidget#zoomBackground
     */
    @Generated
    public BBrush getZoomBackground() {
        return (BBrush) get(zoomBackground);
    }

    /**
     * Set the {@code zoomBackground} property.
     *
     * @see com.tridium.videoDriver.ui.camera.BVideoCameraWidget#zoomBackground
     */
    @Generated
    public void setZoomBackground(BBrush v) {
        set(zoomBackground, v, null);
    }

    //endregion Property "zoomBackground"

    //region Property "ptzDialogSize"

    /**
     * Slot for the {@code ptzDialogSize} property.
     *
     * @see com.tridium.videoDriver.ui.camera.BVideoCameraWidget#getPtzDialogSize
     * @see com.tridium.videoDriver.ui.camera.BVideoCameraWidget#setPtzDialogSize
     */
    @Generated
    public static final Property ptzDialogSize = newProperty(0, BSize.make(0, 0), null);

    /**
     * Get the {@code ptzDialogSize} property.
     *
     * @see com.tridium.videoDriver.ui.camera.BVideoCameraWidget#ptzDialogSize
     */
    @Generated
    public BSize getPtzDialogSize() {
        return (BSize) get(ptzDialogSize);
    }

    /**
     * Set the {@code ptzDialogSize} property.
     *
     * @see com.tridium.videoDriver.ui.camera.BVideoCameraWidget#ptzDialogSize
     */
    @Generated
    public void setPtzDialogSize(BSize v) {
        set(ptzDialogSize, v, null);
    }

    //endregion Property "ptzDialogSize"

    //region Property "ptzBorder"

    /**
     * Slot for the {@code ptzBorder} property.
     *
     * @see com.tridium.videoDriver.ui.camera.BVideoCameraWidget#getPtzBorder
     * @see com.tridium.videoDriver.ui.camera.BVideoCameraWidget#setPtzBorder
     */
    @Generated
    public static final Property ptzBorder = newProperty(0, BBorder.inset, null);

    /**
     * Get the {@code ptzBorder} property.
     *
     * @see com.tridium.videoDriver.ui.camera.BVideoCameraWidget#ptzBorder
     */
    @Generated
    public BBorder getPtzBorder() {
        return (BBorder) get(ptzBorder);
    }

    /**
     * Set the {@code ptzBorder} property.
     *
     * @see com.tridium.videoDriver.ui.camera.BVideoCameraWidget#ptzBorder
     */
    @Generated
    public void setPtzBorder(BBorder v) {
        set(ptzBorder, v, null);
    }

    //endregion Property "ptzBorder"

    //region Property "panTiltKeepDownInterval"

    /**
     * Slot for the {@code panTiltKeepDownInterval} property.
     *
     * @see com.tridium.videoDriver.ui.camera.BVideoCameraWidget#getPanTiltKeepDownInterval
     * @see com.tridium.videoDriver.ui.camera.BVideoCameraWidget#setPanTiltKeepDownInterval
     */
    @Generated
    public static final Property panTiltKeepDownInterval = newProperty(0, BRelTime.make(1000), BFacets.make(BFacets.make(BFacets.SHOW_MILLISECONDS, BBoolean.TRUE), BFacets.make(BFacets.MIN, BRelTime.make(100))));

    /**
     * Get the {@code panTiltKeepDownInterval} property.
     *
     * @see com.tridium.videoDriver.ui.camera.BVideoCameraWidget#panTiltKeepDownInterval
     */
    @Generated
    public BRelTime getPanTiltKeepDownInterval() {
        return (BRelTime) get(panTiltKeepDownInterval);
    }

    /**
     * Set the {@code panTiltKeepDownInterval} property.
     *
     * @see com.tridium.videoDriver.ui.camera.BVideoCameraWidget#panTiltKeepDownInterval
     */
    @Generated
    public void setPanTiltKeepDownInterval(BRelTime v) {
        set(panTiltKeepDownInterval, v, null);
    }

    //endregion Property "panTiltKeepDownInterval"

    //region Property "zoomKeepDownInterval"

    /**
     * Slot for the {@code zoomKeepDownInterval} property.
     *
     * @see com.tridium.videoDriver.ui.camera.BVideoCameraWidget#getZoomKeepDownInterval
     * @see com.tridium.videoDriver.ui.camera.BVideoCameraWidget#setZoomKeepDownInterval
     */
    @Generated
    public static final Property zoomKeepDownInterval = newProperty(0, BRelTime.make(1000), BFacets.make(BFacets.make(BFacets.SHOW_MILLISECONDS, BBoolean.TRUE), BFacets.make(BFacets.MIN, BRelTime.make(100))));

    /**
     * Get the {@code zoomKeepDownInterval} property.
     *
     * @see com.tridium.videoDriver.ui.camera.BVideoCameraWidget#zoomKeepDownInterval
     */
    @Generated
    public BRelTime getZoomKeepDownInterval() {
        return (BRelTime) get(zoomKeepDownInterval);
    }

    /**
     * Set the {@code zoomKeepDownInterval} property.
     *
     * @see com.tridium.videoDriver.ui.camera.BVideoCameraWidget#zoomKeepDownInterval
     */
    @Generated
    public void setZoomKeepDownInterval(BRelTime v) {
        set(zoomKeepDownInterval, v, null);
    }

    //endregion Property "zoomKeepDownInterval"

    //region Property "showActionsMenu"

    /**
     * Slot for the {@code showActionsMenu} property.
     *
     * @see com.tridium.videoDriver.ui.camera.BVideoCameraWidget#getShowActionsMenu
     * @see com.tridium.videoDriver.ui.camera.BVideoCameraWidget#setShowActionsMenu
     */
    @Generated
    public static final Property showActionsMenu = newProperty(0, false, null);

    /**
     * Get the {@code showActionsMenu} property.
     *
     * @see com.tridium.videoDriver.ui.camera.BVideoCameraWidget#showActionsMenu
     */
    @Generated
    public boolean getShowActionsMenu() {
        return getBoolean(showActionsMenu);
    }

    /**
     * Set the {@code showActionsMenu} property.
     *
     * @see com.tridium.videoDriver.ui.camera.BVideoCameraWidget#showActionsMenu
     */
    @Generated
    public void setShowActionsMenu(boolean v) {
        setBoolean(showActionsMenu, v, null);
    }

    //endregion Property "showActionsMenu"

    //region Property "refreshRate"

    /**
     * Slot for the {@code refreshRate} property.
     *
     * @see com.tridium.videoDriver.ui.camera.BVideoCameraWidget#getRefreshRate
     * @see com.tridium.videoDriver.ui.camera.BVideoCameraWidget#setRefreshRate
     */
    @Generated
    public static final Property refreshRate = newProperty(0, 50, BFacets.make(BFacets.MIN, BInteger.make(25), BFacets.MAX, BInteger.make(1000), BFacets.UNITS, BUnit.getUnit("millisecond")));

    /**
     * Get the {@code refreshRate} property.
     *
     * @see com.tridium.videoDriver.ui.camera.BVideoCameraWidget#refreshRate
     */
    @Generated
    public int getRefreshRate() {
        return getInt(refreshRate);
    }

    /**
     * Set the {@code refreshRate} property.
     *
     * @see com.tridium.videoDriver.ui.camera.BVideoCameraWidget#refreshRate
     */
    @Generated
    public void setRefreshRate(int v) {
        setInt(refreshRate, v, null);
    }

    //endregion Property "refreshRate"

    //region Property "resolution"

    /**
     * Slot for the {@code resolution} property.
     *
     * @see com.tridium.videoDriver.ui.camera.BVideoCameraWidget#getResolution
     * @see com.tridium.videoDriver.ui.camera.BVideoCameraWidget#setResolution
     */
    @Generated
    public static final Property resolution = newProperty(0, BVideoResolutionEnum.low, null);

    /**
     * Get the {@code resolution} property.
     *
     * @see com.tridium.videoDriver.ui.camera.BVideoCameraWidget#resolution
     */
    @Generated
    public BVideoResolutionEnum getResolution() {
        return (BVideoResolutionEnum) get(resolution);
    }

    /**
     * Set the {@code resolution} property.
     *
     * @see com.tridium.videoDriver.ui.camera.BVideoCameraWidget#resolution
     */
    @Generated
    public void setResolution(BVideoResolutionEnum v) {
        set(resolution, v, null);
    }

    //endregion Property "resolution"

    //region Property "frameRate"

    /**
     * Slot for the {@code frameRate} property.
     *
     * @see com.tridium.videoDriver.ui.camera.BVideoCameraWidget#getFrameRate
     * @see com.tridium.videoDriver.ui.camera.BVideoCameraWidget#setFrameRate
     */
    @Generated
    public static final Property frameRate = newProperty(0, BVideoFrameRateEnum.low, null);

    /**
     * Get the {@code frameRate} property.
     *
     * @see com.tridium.videoDriver.ui.camera.BVideoCameraWidget#frameRate
     */
    @Generated
    public BVideoFrameRateEnum getFrameRate() {
        return (BVideoFrameRateEnum) get(frameRate);
    }

    /**
     * Set the {@code frameRate} property.
     *
     * @see com.tridium.videoDriver.ui.camera.BVideoCameraWidget#frameRate
     */
    @Generated
    public void setFrameRate(BVideoFrameRateEnum v) {
        set(frameRate, v, null);
    }

    //endregion Property "frameRate"

    //region Property "compression"

    /**
     * Slot for the {@code compression} property.
     *
     * @see com.tridium.videoDriver.ui.camera.BVideoCameraWidget#getCompression
     * @see com.tridium.videoDriver.ui.camera.BVideoCameraWidget#setCompression
     */
    @Generated
    public static final Property compression = newProperty(0, BVideoCompressionEnum.medium, null);

    /**
     * Get the {@code compression} property.
     *
     * @see com.tridium.videoDriver.ui.camera.BVideoCameraWidget#compression
     */
    @Generated
    public BVideoCompressionEnum getCompression() {
        return (BVideoCompressionEnum) get(compression);
    }

    /**
     * Set the {@code compression} property.
     *
     * @see com.tridium.videoDriver.ui.camera.BVideoCameraWidget#compression
     */
    @Generated
    public void setCompression(BVideoCompressionEnum v) {
        set(compression, v, null);
    }

    //endregion Property "compression"

    //region Property "streamFacets"

    /**
     * Slot for the {@code streamFacets} property.
     *
     * @see com.tridium.videoDriver.ui.camera.BVideoCameraWidget#getStreamFacets
     * @see com.tridium.videoDriver.ui.camera.BVideoCameraWidget#setStreamFacets
     */
    @Generated
    public static final Property streamFacets = newProperty(0, BFacets.DEFAULT, null);

    /**
     * Get the {@code streamFacets} property.
     *
     * @see com.tridium.videoDriver.ui.camera.BVideoCameraWidget#streamFacets
     */
    @Generated
    public BFacets getStreamFacets() {
        return (BFacets) get(streamFacets);
    }

    /**
     * Set the {@code streamFacets} property.
     *
     * @see com.tridium.videoDriver.ui.camera.BVideoCameraWidget#streamFacets
     */
    @Generated
    public void setStreamFacets(BFacets v) {
        set(streamFacets, v, null);
    }

    //endregion Property "streamFacets"

    //region Property "videoStreamFox"

    /**
     * Slot for the {@code videoStreamFox} property.
     *
     * @see com.tridium.videoDriver.ui.camera.BVideoCameraWidget#getVideoStreamFox
     * @see com.tridium.videoDriver.ui.camera.BVideoCameraWidget#setVideoStreamFox
     */
    @Generated
    public static final Property videoStreamFox = newProperty(0, BFoxVideoStreamEnum.inherit, null);

    /**
     * Get the {@code videoStreamFox} property.
     *
     * @see com.tridium.videoDriver.ui.camera.BVideoCameraWidget#videoStreamFox
     */
    @Generated
    public BFoxVideoStreamEnum getVideoStreamFox() {
        return (BFoxVideoStreamEnum) get(videoStreamFox);
    }

    /**
     * Set the {@code videoStreamFox} property.
     *
     * @see com.tridium.videoDriver.ui.camera.BVideoCameraWidget#videoStreamFox
     */
    @Generated
    public void setVideoStreamFox(BFoxVideoStreamEnum v) {
        set(videoStreamFox, v, null);
    }

    //endregion Property "videoStreamFox"

    //region Type

    @Override
    @Generated
    public Type getType() {
        return TYPE;
    }

    @Generated
    public static final Type TYPE = Sys.loadType(BVideoCameraWidget.class);

    //endregion Type

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

    public BVideoCameraWidget() {
        super();
        setLayout(BLayout.makeAbs(1, 1, 60, 20));
    }

    /**
    * Paints the camera shape of the widget.
    */
    public void paint(Graphics g)
    {
        this.x = getX();
        this.y = getY();
        this.w = getWidth();
        this.h = getHeight();

        computeCameraTriangle(); //needs to be called before drawCamera rectangle
        drawCamera(g);
        super.paint(g);
    }

    protected void drawCameraUserImage(Graphics g, BImage cameraImage)
    {
        try
        {
            g.push();
            if (mouseOverWidget) //user has set a mouse over image
            {
                BBrush mouseOverBrush = getCameraRectangleFillMouseOver();
                BBrush.Paint mouseOverPaint = mouseOverBrush.getPaint();

                if (mouseOverPaint instanceof BBrush.Image)
                {
                    cameraImage = ((BBrush.Image) mouseOverPaint).getImage();
                }
            }

            BTransform transform = BTransform.makeScale(getWidth() / cameraImage.getWidth(), getHeight() / cameraImage.getHeight());
            g.transform(transform);
            g.drawImage(cameraImage, 0, 0);
        }
        finally
        {
            g.pop();
        }
    }

    protected void drawCamera(Graphics g)
    {
        BBrush cameraRectangleBrush = getCameraRectangleFill();
        BBrush.Paint cameraRectangleGxPaint = cameraRectangleBrush.getPaint();

        if (cameraRectangleGxPaint instanceof BBrush.Image)
        {
            BImage cameraImage = ((BBrush.Image) cameraRectangleGxPaint).getImage();
            drawCameraUserImage(g, cameraImage);
        }
        else
        {
            strokeCamera(g);
        }
    }

    protected void strokeCamera(Graphics g)
    {
        try
        {
            //stroke rectangle
            g.push();
            g.useAntiAliasing(true);
            g.setPen(getCameraOutline());
            if (mouseOverWidget)
            {
                g.setBrush(getCameraRectangleFillMouseOver());
            }
            else
            {
                g.setBrush(getCameraRectangleFill());
            }
            g.fillRect(0, 0, w * .8, h);
            g.strokeRect(0, 0, w * .8, h);

            //stroke triangle
            if (mouseOverWidget)
            {
                g.setBrush(getCameraTriangleFillMouseOver());
            }
            else
            {
                g.setBrush(getCameraTriangleFill());
            }
            g.fill(cameraTriangle);
            g.stroke(cameraTriangle);

            g.useAntiAliasing(false);
        }
        finally
        {
            g.pop();
        }
    }

    protected void computeCameraTriangle()
    {
        cameraTriangle = new PolygonGeom(new double[] {w * .8, w, w}, new double[] {h * .5, 0, h}, 3);
    }

    /**
    * No matter what function called this instance to be laid out, set the preferred size to 60px by 20px
    */
    public void computePreferredSize()
    {
        setPreferredSize(60, 20);
    }

    protected String getPtzDialogTitle()
    {
        String ptzDialogTitle = VideoDriverLexicon.LEX.getText(BVideoCameraWidget.PAN_TILT_ZOOM);
        BVideoPtzBinding cameraBinding = getCameraBinding();
        BWbShell wbShell = BWbShell.getWbShell(this);
        OrdTarget activeOrdTarget = wbShell.getActiveOrdTarget();
        BObject stationObject = activeOrdTarget.get();
        BIVideoCamera camera = (BIVideoCamera) cameraBinding.getOrd().get(stationObject);
        String cameraDescription = camera.getCameraDescription();
        if (cameraDescription.trim().length() > 0)
        {
            ptzDialogTitle = ptzDialogTitle + " - " + cameraDescription;
        }

        return ptzDialogTitle;
    }

    protected void showPtzDialog()
    {
            BVideoPtzBinding cameraBinding = getCameraBinding();
            BOrd cameraBindingOrd = cameraBinding.getOrd();
            BWbShell wbShell = BWbShell.getWbShell(this);
            OrdTarget activeOrdTarget = wbShell.getActiveOrdTarget();
            BIVideoCamera camera = (BIVideoCamera) cameraBindingOrd.get(activeOrdTarget.get());
            if (camera instanceof BComponent)
            {
                BLiveVideo liveView = new BLiveVideo();
                BVideoLayerPane videoLayerPane = new BVideoLayerPane();
                videoLayerPane.add("liveView", liveView);
                BDialog dlg = new BVideoCameraWidgetDialog(this, getPtzDialogTitle(), false, videoLayerPane);
                dlg.setBoundsCenteredOnOwner();
                dlg.open();
                BVideoCameraWidget.hookViewToCamera(camera.asObject(), liveView);
            }
    }

    /**
     * Initializes the view, loads the video camera into it and binds the view to the camera.
     *
     * @param videoCameraObject - the videoCamera for the Live Video view.
     * @param view - The BWbView is displaying the live video.
     * @return the Binder that binds the BWbView to the videoCamera
     */
    public static Binder hookViewToCamera(BObject videoCameraObject, final BWbView view)
    {
        ((BComponent) videoCameraObject).lease();
        view.fw(403);
        Context context = null;
        try
        {
            BISession session = BOrd.toSession(videoCameraObject);
            if (session != null)
            {
                context = session.getSessionContext();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        // complete the initialization of the view
        view.prime();
        view.relayout();
        view.start();
        view.loadValue(videoCameraObject, context);
        if (view.getLoadError() != null)
        {
            throw new BajaRuntimeException(view.getLoadError());
        }

        //Bind the view to the videoCamera
        Binder binder = (Binder) view.fw(302);
        binder.start(((BComponent) videoCameraObject).getNavOrd().resolve(), context);
        return binder;
    }

    public void showActionsMenu(BMouseEvent event)
    {
        try
        {
            BVideoPtzBinding cameraBinding = getCameraBinding();
            BWbShell wbShell = BWbShell.getWbShell(this);
            OrdTarget activeOrdTarget = wbShell.getActiveOrdTarget();
            BObject stationObject = activeOrdTarget.get();
            BIVideoCamera camera = (BIVideoCamera) cameraBinding.getOrd().get(stationObject);
            if (camera instanceof BComponent)
            {
                BMenu actionsMenu = NavMenuUtil.makeActionsMenu(this, (BComponent) camera);
                actionsMenu.open(event);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Repaint if mouse over.
     */
    public void mouseEntered(javax.baja.ui.event.BMouseEvent event)
    {
        BWidgetShell shell = getShell();
        if (shell != null)
        {
            setMouseCursor(MouseCursor.hand);
        }
        mouseOverWidget = true;
        repaint();
    }

    /**
     * Repaint if mouse exited.
     */
    public void mouseExited(javax.baja.ui.event.BMouseEvent event)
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
     * Detect a click on the PTZ preview icon.  If over, show PTZ dialog.
     */
    public void mousePressed(javax.baja.ui.event.BMouseEvent event)
    {

        if (getEnabled() && (event.getClickCount() >= 1))
        {
            // button 1 down mask
            if ((event.getModifiersEx() & 0x400) != 0)
            {
                showPtzDialog();
            }
            // button 3 down mask
            else if ((event.getClickCount() == 1) && (((event.getModifiersEx() & 0x1000) != 0)))
            {
                // For the right mouse button, pop up the actions menu
                if (getShowActionsMenu())
                {
                    showActionsMenu(event);
                }
            }
        }
    }

    public BVideoPtzDialogPane getPtzVideoPane()
    {
        BVideoPtzBinding cameraBinding = getCameraBinding();
        BIVideoCamera videoCamera = null;
        BWbShell wbShell = BWbShell.getWbShell(this);
        OrdTarget activeOrdTarget = wbShell.getActiveOrdTarget();
        BObject stationObject = activeOrdTarget.get();
        if (cameraBinding != null)
        {
            try
            {
                BObject target = cameraBinding.getOrd().get(stationObject);
                if (target instanceof BIVideoCamera)
                {
                    videoCamera = (BIVideoCamera) target;
                }
                else
                {
                    System.out.println("Camera widget is not bound to a BIVideoCamera. " +
                            "It is bound to a " + target.getType().getTypeSpec() +
                            ". Are the binding properties configured incorrectly? " +
                            "Please have my program examined.");
                    videoCamera = null;
                }
            }
            catch (Exception e)
            {
                videoCamera = null;
            }
        }

        BVideoPtzDialogPane ptzPane = new BVideoPtzDialogPane(this, videoCamera);
        return ptzPane;
    }

    protected BVideoPtzBinding getCameraBinding()
    {
        Object[] cameraBindings = getChildren(BVideoPtzBinding.class);
        if (cameraBindings != null && cameraBindings.length > 0)
        {
            BVideoPtzBinding cameraBinding = (BVideoPtzBinding) cameraBindings[0];
            return cameraBinding;
        }
        else
        {
            return null;
        }
    }

    public BIcon getIcon()
    {
        return icon;
    }

    private static final BIcon icon = BIcon.make("module://videoDriver/icons/camera.png");

    protected double x;

    protected double y;

    protected double w;

    protected double h;

    protected PolygonGeom cameraTriangle = null;

    protected PolygonGeom cameraRectangle = null;

    protected BVideoPtzCameraWidgetBinding binding = new BVideoPtzCameraWidgetBinding();

    protected BVideoPlayer videoPlayer;

    protected boolean mouseOverWidget;

    public static final String PAN_TILT_ZOOM = "PanTiltZoom";
}
