package com.tridium.videoDriver.ui.playback;

import com.tridium.ui.theme.Theme;
import com.tridium.videoDriver.camera.BIVideoCamera;
import com.tridium.videoDriver.ui.BVideoPlayer;
import com.tridium.videoDriver.ui.camera.BVideoLayerPane;
import com.tridium.videoDriver.ui.camera.BVideoPtzDialogPane;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.baja.gx.BImage;
import javax.baja.gx.BInsets;
import javax.baja.naming.UnresolvedException;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.BIcon;
import javax.baja.sys.BObject;
import javax.baja.sys.BRelTime;
import javax.baja.sys.BStruct;
import javax.baja.sys.Clock;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BBorder;
import javax.baja.ui.BLabel;
import javax.baja.ui.BWidget;
import javax.baja.ui.pane.BBorderPane;
import javax.baja.ui.pane.BEdgePane;
import javax.baja.util.Lexicon;
import javax.baja.workbench.view.BWbView;

/**
 * BLiveVideo displays live video in a video player widget.
 */
@NiagaraType
public class BLiveVideo
    extends BWbView
{
    /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
//region Type

    @Override
    @Generated
    public Type getType() { return TYPE; }
    @Generated
    public static final Type TYPE = Sys.loadType(BLiveVideo.class);

//endregion Type

    public BLiveVideo()
    {
    }

    Thread loadViewAsyncThread;

    /**
     * Load the view asynchronously (in a separate thread) to continuously
     * try to load a video camera into a viewer.
     */
    protected void loadViewAsync()
    {
        if (loadViewAsyncThread != null && loadViewAsyncThread.isAlive()) {
            try {
                loadViewAsyncThread.join(5000 /*millis*/);
            }
            catch (InterruptedException e) {
                if (log.isLoggable(Level.FINE)) {
                    log.log(Level.FINE, "LiveVideo.UpdateView - Thread interrupted.", e);
                }
            }

            if (loadViewAsyncThread.isAlive()) {
                loadViewAsyncThread.interrupt();
            }
        }

        loadViewAsyncThread = new Thread("LiveVideo.UpdateView") {
            @Override
            public void run()
            {
                if (log.isLoggable(Level.FINE)) {
                    log.fine("LiveVideo.UpdateView - Thread running.");
                }
                viewLoaded = false;

                if (!isRunning()) {
                    BLiveVideo.this.start();
                }

                while(isRunning() && !viewLoaded) {
                    // Start time of this attempt, used to pace the retries.
                    long startOfWhileLoopTicks = Clock.ticks();
                    try {
                        if (log.isLoggable(Level.FINE)) {
                            log.fine("Attempting to re-draw the view.");
                        }

                        if (log.isLoggable(Level.FINE)) {
                            log.fine("Attempting to hook up the view.");
                        }

                        tryLoadViewAsync();

                        if (log.isLoggable(Level.FINE)) {
                            log.fine("View is loaded.");
                        }

                        hideLoadingLabel();

                        viewLoaded = true;
                    }
                    catch (UnresolvedException ue) {
                        if (log.isLoggable(Level.FINE)) {
                            log.log(Level.FINE, "Unable to resolve video camera at this time", ue);
                        }
                        viewLoaded = false;

                        try {
                            long nowTicks = Clock.ticks();
                            long elapsedTimeUntilException = nowTicks - startOfWhileLoopTicks;

                            // If the attempt failed in under fifteen seconds, sleep until
                            // sixteen seconds after it started; otherwise retry right away.
                            if (elapsedTimeUntilException < 15000l) {
                                long sleepTime = 16000l - elapsedTimeUntilException;
                                if (isRunning()) {
                                    if (log.isLoggable(Level.FINE)) {
                                        log.fine("Will sleep for " + sleepTime + " millis and then retry");
                                    }
                                    Thread.sleep(sleepTime);
                                }
                            }
                            else {
                                if (log.isLoggable(Level.FINE)) {
                                    log.fine("Will retry immediately");
                                }
                            }
                        }
                        catch (InterruptedException ie) {
                            if (log.isLoggable(Level.FINE)) {
                                log.fine("LiveVideo.UpdateView - Thread Interrupted");
                            }
                            // If this work has been interrupted, we must
                            // bail out so that we don't end up in an
                            // infinite loop.
                            break;
                        }
                    }
                    finally {
                        if (log.isLoggable(Level.FINE)) {
                            log.fine("LiveVideo.UpdateView - Thread Finished");
                        }
                    }
                }
            }
        };

        loadViewAsyncThread.start();
    }


    /**
     * Try to draw the view for the resolved video camera.
     */
    protected void tryLoadViewAsync()
    {
        try {
            drawView(FULLY_RESOLVED_LAYOUT);
            viewLoaded = true;
        }
        catch (UnresolvedException ue) {
            throw ue;
        }
        catch (Exception e) {
            if (log.isLoggable(Level.FINE)) {
                log.log(Level.FINE, "LiveVideo.UpdateView - Exception calling tryLoadViewAsync", e);
            }
        }
    }


    /**
     * @param def <code>true</code> draws a placeholder video player; <code>false</code>
     * draws the PTZ pane for the video camera.
     */
    protected void drawView(boolean def)
    {
        BVideoLayerPane content = new BVideoLayerPane();
        if (def) {
            BVideoPlayer p = new BVideoPlayer();
            BBorderPane bp = new BBorderPane(p, BBorder.inset, BInsets.NULL);
            content.add("borderPane", bp);
        }
        else {
            videoPtzPane = new BVideoPtzDialogPane( videoCamera, // a pointer to the video camera
                                                    this, // that's me! I'm the context
                                                    getPanTiltKeepDownInterval(videoCamera),
                                                    getZoomKeepDownInterval(videoCamera));
            content.add("videoPtzPane", videoPtzPane);
        }

        BEdgePane loadingPane = new BEdgePane();
        loadingLabel = new BLabel(
            BImage.make(LEX.getText("VideoMultistreamViewer.Loading.Icon")),
                        LEX.getText("VideoMultistreamViewer.Loading.Label"));
        loadingLabel.setFont(Theme.label().getLargeBoldFont());
        loadingPane.setCenter(loadingLabel);
        content.add("loadingPane", loadingPane);

        setContent(content);
    }

    /**
     * Returns the Pan Tilt keep down interval for the video camera
     */
    private BRelTime getPanTiltKeepDownInterval(BIVideoCamera videoCamera)
    {
        try {
            if (videoCamera != null) {
                if (videoCamera instanceof BComponent) {
                    BComponent videoCameraComponent = (BComponent)videoCamera;
                    BStruct controlTiming = (BStruct)videoCameraComponent.get("controlTiming");
                    if (controlTiming != null) {
                        BRelTime interval = (BRelTime)controlTiming.get("moveInterval");
                        if (interval != null) {
                            return interval;
                        }
                    }
                }
            }
        }
        catch (Exception ex) { /* eat */
        }
        return BRelTime.makeSeconds(1);
    }

    /**
     * Returns the Zoom keep down interval for the video camera
     */
    private BRelTime getZoomKeepDownInterval(BIVideoCamera videoCamera)
    {

        try {
            if (videoCamera != null) {
                if (videoCamera instanceof BComponent) {
                    BComponent videoCameraComponent = (BComponent)videoCamera;
                    BStruct controlTiming = (BStruct)videoCameraComponent.get("controlTiming");
                    if (controlTiming != null) {
                        BRelTime interval = (BRelTime)controlTiming.get("zoomInterval");
                        if (interval != null) {
                            return interval;
                        }
                    }
                }
            }
        }
        catch (Exception ex) { /* eat */
        }
        return BRelTime.makeSeconds(1);
    }

    /**
     * Hide the loading panel once the viewer has been put
     * in the loading panel's place.
     */
    protected void hideLoadingLabel()
    {
        try {
            loadingLabel.setVisible(false);
            ((BWidget)loadingLabel.getParent()).setVisible(false);
        }
        catch (Exception e) {
            if (log.isLoggable(Level.FINE)) {
                log.log(Level.FINE, "LiveVideo.UpdateView - Exception calling hideLoadingLabel()", e);
            }
        }
    }

    @Override
    protected void doLoadValue(BObject value, Context context)
        throws Exception
    {
        if (value instanceof BIVideoCamera) {
            videoCamera = BVideoPlayback.getVideoSource((BIVideoCamera)value);
            drawView(DEFAULT_LAYOUT);
            loadViewAsync();
        }
    }

    @Override
    public void stopped()
        throws Exception
    {
        if (log.isLoggable(Level.FINE)) {
            log.fine("Stopped");
        }
        super.stopped();

        if (loadViewAsyncThread != null && loadViewAsyncThread.isAlive()) {
            if (log.isLoggable(Level.FINE)) {
                log.fine("Stopping async load thread");
            }
            loadViewAsyncThread.interrupt();
        }
    }

//////////////////////////////////////////////////////////////////
// Mapping
//////////////////////////////////////////////////////////////////

    public BIcon getIcon()
    {
        return icon;
    }

//////////////////////////////////////////////////////////////////
// Fields
//////////////////////////////////////////////////////////////////

    private static final BIcon icon = BIcon.std("video.png");
    protected BIVideoCamera videoCamera;
    protected boolean viewLoaded = false;
    protected BLabel loadingLabel;
    protected BVideoPtzDialogPane videoPtzPane;

    // These are the constants used by the drawView method
    // to choose between the placeholder layout and the
    // layout for the resolved camera.
    protected static final boolean DEFAULT_LAYOUT = true;
    protected static final boolean FULLY_RESOLVED_LAYOUT = false;

    public static final Lexicon LEX = Lexicon.make(BLiveVideo.class);
    public static final Logger log = Logger.getLogger("videoDriver.liveVideoView");
}
