package com.tridium.nvideo.camera;

import com.tridium.ndriver.util.SfUtil;
import com.tridium.nvideo.BVideoNetwork;
import com.tridium.nvideo.camera.controlHelper.BCameraControlHelper;
import com.tridium.nvideo.camera.controlHelper.BCameraControlTimings;
import com.tridium.nvideo.camera.controlHelper.BFocusControlHelper;
import com.tridium.nvideo.camera.controlHelper.BIrisControlHelper;
import com.tridium.nvideo.camera.controlHelper.BMovementControlHelper;
import com.tridium.nvideo.camera.controlHelper.BZoomControlHelper;
import com.tridium.nvideo.datatypes.BVideoCameraInfo;
import com.tridium.nvideo.datatypes.BVideoDeviceId;
import com.tridium.nvideo.display.BVideoDisplay;
import com.tridium.nvideo.display.BVideoDisplayChooser;
import com.tridium.nvideo.dvr.BVideoDvr;
import com.tridium.util.PxUtil;
import com.tridium.videoDriver.BIVideoDeviceSystem;
import com.tridium.videoDriver.BIVideoNetwork;
import com.tridium.videoDriver.camera.BIVideoPtzCamera;
import com.tridium.videoDriver.camera.control.BIVideoFocusControl;
import com.tridium.videoDriver.camera.control.BIVideoIrisControl;
import com.tridium.videoDriver.camera.control.BIVideoStorePresetControl;
import com.tridium.videoDriver.display.BIVideoDisplay;
import com.tridium.videoDriver.dvr.BIVideoDvr;
import com.tridium.videoDriver.enums.BFoxVideoStreamEnum;
import com.tridium.videoDriver.enums.BVideoAspectRatioEnum;
import com.tridium.videoDriver.enums.BVideoCompressionEnum;
import com.tridium.videoDriver.enums.BVideoFocusEnum;
import com.tridium.videoDriver.enums.BVideoFrameRateEnum;
import com.tridium.videoDriver.enums.BVideoIrisEnum;
import com.tridium.videoDriver.enums.BVideoPanTiltEnum;
import com.tridium.videoDriver.enums.BVideoResolutionEnum;
import com.tridium.videoDriver.enums.BVideoZoomEnum;
import com.tridium.videoDriver.videoStream.BIVideoSource;
import com.tridium.videoDriver.videoStream.BPlaybackParams;
import com.tridium.videoDriver.videoStream.IVideoDestination;

import javax.baja.agent.AgentInfo;
import javax.baja.agent.AgentList;
import javax.baja.gx.BColor;
import javax.baja.naming.BOrd;
import javax.baja.naming.NullOrdException;
import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraActions;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Action;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BIcon;
import javax.baja.sys.BRelTime;
import javax.baja.sys.BString;
import javax.baja.sys.BValue;
import javax.baja.sys.BajaRuntimeException;
import javax.baja.sys.Context;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BVideoCamera represents a camera on the network.  A camera provides support for
 * PTZ ({@link com.tridium.videoDriver.camera.BIVideoPtzCamera}),
 * Focus ({@link com.tridium.videoDriver.camera.control.BIVideoFocusControl}),
 * Iris ({@link com.tridium.videoDriver.camera.control.BIVideoIrisControl}), and
 * StorePreset ({@link com.tridium.videoDriver.camera.control.BIVideoStorePresetControl}).
 * A camera may express the level of support for any of these with
 * {@link #getCameraInfo}.
 */
@NiagaraType
@NiagaraProperties({
        @NiagaraProperty(name = "ptzSupport", type = "BVideoCameraInfo", defaultValue = "new BVideoCameraInfo()", facets = @Facet("SfUtil.incl(SfUtil.MGR_EDIT_UNSEEN)")),
        @NiagaraProperty(name = "controlTiming", type = "BCameraControlTimings", defaultValue = "new BCameraControlTimings()"),
        @NiagaraProperty(name = "videoPreferences", type = "BVideoSourcePreferences", defaultValue = "new BVideoSourcePreferences()", facets = {@Facet("SfUtil.incl()")}),

})
@NiagaraActions({
        @NiagaraAction(name = "move", parameterType = "BVideoPanTiltEnum", defaultValue = "BVideoPanTiltEnum.none", flags = 20),
        @NiagaraAction(name = "zoom", parameterType = "BVideoZoomEnum", defaultValue = "BVideoZoomEnum.none", flags = 20),
        @NiagaraAction(name = "moveToPreset", parameterType = "BValue", defaultValue = "BString.make(\"-\")", flags = 20),
        @NiagaraAction(name = "storePreset", parameterType = "BValue", defaultValue = "BString.make(\"-\")", flags = 20),
        @NiagaraAction(name = "makeActive", parameterType = "BVideoDisplayChooser", defaultValue = "new BVideoDisplayChooser()", flags = 20),
        @NiagaraAction(name = "irisControl", parameterType = "BVideoIrisEnum", defaultValue = "BVideoIrisEnum.none", flags = 20),
        @NiagaraAction(name = "focusControl", parameterType = "BVideoFocusEnum", defaultValue = "BVideoFocusEnum.none", flags = 20),
        @NiagaraAction(name = "reevaluate", parameterType = "BCameraControlHelper", defaultValue = "new BMovementControlHelper(null)", flags = 20),
        @NiagaraAction(name = "sendToDisplay")
})
public abstract class BVideoCamera
        extends BSimpleVideoCamera
        implements
        BIVideoPtzCamera,
        BIVideoFocusControl,
        BIVideoIrisControl,
        BIVideoStorePresetControl,
        BIVideoSource
{
    @Override
    public AgentList getAgents(Context cx)
    {
        AgentList result = super.getAgents(cx);
        if(addLiveVideoView())
        {
            String cameraViewTypeSpec = getCameraViewTypeSpec();
            AgentInfo cameraView = Sys.getRegistry().getType(cameraViewTypeSpec).getAgentInfo();
            result.add(cameraView);
            if(areCameraViewsTopMost()){
                result.toTop(cameraView);
            }
        }
        if(addPlaybackView())
        {
            String playbackViewTypeSpec = getPlaybackViewTypeSpec();
            AgentInfo playbackView = Sys.getRegistry().getType(playbackViewTypeSpec).getAgentInfo();
            result.add(playbackView);
            if(areCameraViewsTopMost()){
                result.toTop(playbackView);
            }
        }
        try {
          AgentInfo accessControlView = Sys.getRegistry().getType("accessControl:HxWbAccessView").getAgentInfo();
          result.add(accessControlView);
        }
        catch(Exception e) {
          // Ignore: the accessControl view is optional
        }

        return PxUtil.movePxViewsToTop(result);
    }

    /**
     * Override to suppress the addition of the live video view.
     *
     * @return {@code true} by default.
     */
    protected boolean addLiveVideoView()
    {
        return true;
    }

    /**
     * Override to suppress the addition of the playback video view.
     *
     * @return {@code true} by default.
     */
    protected boolean addPlaybackView()
    {
        return true;
    }

    /**
     * The ord spec that is needed to resolve the view based on the live video
     * viewer.
     */
    protected String getCameraViewTypeSpec()
    {
        return "videoDriver:LiveVideo";
    }

    /**
     *
     * The ord spec that is needed to resolve the view based on the playback video
     * viewer.
     */
    protected String getPlaybackViewTypeSpec()
    {
      return "videoDriver:VideoPlayback";
    }

    /**
     * Override to change the top-most view.
     * <p/>
     * By default, the live view and playback views are top-most.
     *
     * @return {@code true} by default.
     */
    protected boolean areCameraViewsTopMost()
    {
        return true;
    }

    /**
     * Provide the default moveToPreset entry.  Override this
     * method if your camera implementation has a table of moveToPreset values.
     */
    protected BValue getMoveToPresetActionDefault()
    {
        return BString.make("-");
    }

    /**
     * Provide the default storePreset entry.  Override this
     * method if your camera implementation has a table of storePreset values.
     */
    protected BValue getStorePresetActionDefault()
    {
        return BString.make("-");
    }

    //region PTZ support
    public BVideoCameraInfo getCameraInfo()
    {
        return getPtzSupport();
    }
    //endregion PTZ support

    /**
     * Returns {@code null} if not within the standard driver hierarchy or root of component tree.
     */
    public BIVideoDeviceSystem getVideoSystem()
    {
        BComplex curComp = getParent();
        while (curComp != null)
        {
            if (curComp instanceof BIVideoDeviceSystem)
            {
                return (BIVideoDeviceSystem)curComp;
            }
            curComp = curComp.getParent();
        }

        return null;
    }

    public void doReevaluate(BCameraControlHelper target)
    {
        target.doReevaluate();
    }
    
    public void doMove(BVideoPanTiltEnum panTiltAction)
    {
        if (getCameraInfo().getSupportsPanTilt())
        {
            movementControlHelper.controlCamera(panTiltAction);
        }
    }

    public void doZoom(BVideoZoomEnum zoomAction)
    {
        if (getCameraInfo().getSupportsZoom())
        {
            zoomControlHelper.controlCamera(zoomAction);
        }
    }

    public void doMoveToPreset(BValue presetPosition)
    {
    }

    public void doStorePreset(BValue presetPosition)
    {
    }

    public void doMakeActive(BVideoDisplayChooser videoDisplayChooser)
    {
        BOrd displaySlotPathOrd = videoDisplayChooser.getVideoDisplayOrd();

        try
        {
            BOrd displayOrd = BOrd.make(getOrdInHost(), displaySlotPathOrd);

            BVideoDisplay display = (BVideoDisplay)displayOrd.get();
            display.makeActiveCamera(getAbsoluteOrd());
        }
        catch (NullOrdException noe)
        {
            throw new LocalizableRuntimeException("nvideo", "makeCameraActive.noDisplays");
        }
    }

    public void doIrisControl(BVideoIrisEnum irisEnum)
    {
        if (getCameraInfo().getSupportsIris())
        {
            irisControlHelper.controlCamera(irisEnum);
        }
    }

    public void doFocusControl(BVideoFocusEnum focusEnum)
    {
        if (getCameraInfo().getSupportsFocus())
        {
            focusControlHelper.controlCamera(focusEnum);
        }
    }

    public void doSendToDisplay()
    {
        BIVideoDisplay[] displays = getDvr().getDisplayExt().getAllDisplays();

        // just use the first one
        if (displays.length == 0)
        {
            return;
        }

        BIVideoDisplay display = displays[0];

        display.mapCamerasToCurrentLayout(new BOrd[] {getHandleOrd()});
    }

    @Override
    public String getCameraDescription()
    {
        BVideoDeviceId deviceId = getVideoDeviceId();
        return deviceId.getDescription();
    }

    public abstract Action getMoveToPresetAction();

    public abstract Action getStorePresetAction();

    /**
     * Override this method to provide your custom action defaults to BComponent templates.
     */
    @Override
    public BValue getActionParameterDefault(Action action)
    {
        if (action.equals(makeActive))
        {
            BComponent videoSystem = (BComponent)getVideoSystem();
            BOrd videoSystemOrd = videoSystem.getAbsoluteOrd();
            BVideoDisplayChooser actionDefault = new BVideoDisplayChooser();
            actionDefault.setVideoSystemOrd(videoSystemOrd);

            return actionDefault;
        }
        else if (action.equals(moveToPreset))
        {
            return getMoveToPresetActionDefault();
        }
        else if (action.equals(storePreset))
        {
            return getStorePresetActionDefault();
        }

        // for all other actions
        return super.getActionParameterDefault(action);
    }

    public void onFocusControl(BVideoFocusEnum focusEnum)
    {

    }

    public void onIrisControl(BVideoIrisEnum irisEnum)
    {

    }

    public void onZoom(BVideoZoomEnum zoomAction)
    {


    }

    public void onMove(BVideoPanTiltEnum panTiltAction)
    {

    }

    public void streamToDestination(BPlaybackParams playbackParams, IVideoDestination videoDestination)
    {
        throw new BajaRuntimeException("streamToDestination not implemented");
    }

    //region control enablement

    public boolean isMoveToPresetEnabled()
    {
        BVideoCameraInfo cameraInfo = getCameraInfo();
        return cameraInfo != null && cameraInfo.getSupportsMoveToPreset();
    }

    public boolean isPanTiltEnabled()
    {
        BVideoCameraInfo cameraInfo = getCameraInfo();
        return cameraInfo != null && cameraInfo.getSupportsPanTilt();
    }

    public boolean isStorePresetEnabled()
    {
        BVideoCameraInfo cameraInfo = getCameraInfo();
        return cameraInfo != null && cameraInfo.getSupportsStorePreset();
    }

    public boolean isZoomEnabled()
    {
        BVideoCameraInfo cameraInfo = getCameraInfo();
        return cameraInfo != null && cameraInfo.getSupportsZoom();
    }

    public boolean isFocusEnabled()
    {
        BVideoCameraInfo cameraInfo = getCameraInfo();
        return cameraInfo != null && cameraInfo.getSupportsFocus();
    }

    public boolean isIrisEnabled()
    {
        BVideoCameraInfo cameraInfo = getCameraInfo();
        return cameraInfo != null && cameraInfo.getSupportsIris();
    }
    //endregion control enablement

    public boolean supportsPlaybackControl()
    {
        return true;
    }

    public boolean isTimestampPreferred()
    {
        return getVideoPreferences().getTimestampPreferred();
    }

    public BRelTime getInterframeTimeout()
    {
        if (isDown())
        {
            return ONE_SECOND;
        }
        else
        {
            BVideoSourcePreferences preferences = getVideoPreferences();
            return preferences.getInterframeTimeout();
        }
    }

    /**
     * Retrieves the fox video stream preference from the nearest video network.
     */
    protected boolean recurseFoxVideoStreamPreferredToNet()
    {
        BIVideoNetwork net = getVideoNetwork();
        if ((net != null) && (net instanceof BVideoNetwork))
        {
            if (net instanceof BComponent)
            {
                ((BComponent)net).lease();
                try
                {
                    ((BComponent)net).getComponentSpace().sync();
                }
                catch (Exception e)
                {
                    return false;
                }
            }

            return ((BVideoNetwork)net).getFoxVideoStreamPreferred();
        }
        return false;
    }

    /**
     * Recurses up from this camera to the dvr and then the network, checking each for the fox video stream setting.
     */
    protected boolean recurseFoxVideoStreamPreferredToDvr()
    {
        BIVideoDvr dvr = getDvr();
        if ((dvr != null) && (dvr instanceof BVideoDvr))
        {
            BVideoDvr nDvr = (BVideoDvr)dvr;
            BFoxVideoStreamEnum dvrFoxStreamEnum = nDvr.getFoxVideoStreamPreferred();

            if (dvr instanceof BComponent)
            {
                ((BComponent)dvr).lease();
                try
                {
                    ((BComponent)dvr).getComponentSpace().sync();
                }
                catch (Exception e)
                {
                    return false;
                }
            }

            if (dvrFoxStreamEnum == BFoxVideoStreamEnum.inherit)
            {
                return recurseFoxVideoStreamPreferredToNet();
            }

            //No recursion necessary. State is definitively known this level.
            else if (dvrFoxStreamEnum == BFoxVideoStreamEnum.no)
            {
                return false;
            }
            else if (dvrFoxStreamEnum == BFoxVideoStreamEnum.yes)
            {
                return true;
            }
            else
            {
                throw new IllegalStateException("Unrecognized foxStreamEnum: " + dvrFoxStreamEnum);
            }
        }
        else
        {
            //There is no nvideo DVR, so check the network.
            if (recurseFoxVideoStreamPreferredToNet())
            {
                return true;
            }
        }

        return false;
    }

    public boolean isFoxVideoStreamPreferred()
    {
        BFoxVideoStreamEnum foxStreamEnum = getFoxVideoStreamSetting();

        //The search will begin by considering the DVR.
        if (foxStreamEnum == BFoxVideoStreamEnum.inherit)
        {
            return recurseFoxVideoStreamPreferredToDvr();
        }

        //If the root is explicitly set, we don't need to recurse.
        else if (foxStreamEnum == BFoxVideoStreamEnum.no)
        {
            return false;
        }
        else if (foxStreamEnum == BFoxVideoStreamEnum.yes)
        {
            return true;
        }
        else
        {
            throw new IllegalStateException("Unrecognized foxStreamEnum: " + foxStreamEnum);
        }
    }

    public BFoxVideoStreamEnum getFoxVideoStreamSetting()
    {
        return getVideoPreferences().getPreferredVideoStreamFox();
    }

    @Override
    public BColor getPreferredBackgroundColor()
    {
        return getVideoPreferences().getPreferredBackgroundColor();
    }

    public BVideoAspectRatioEnum getPreferredAspectRatio()
    {
        return getVideoPreferences().getPreferredAspectRatio();
    }

    public BVideoFrameRateEnum getPreferredFrameRate()
    {
        return getVideoPreferences().getPreferredFrameRate();
    }

    public BVideoResolutionEnum getPreferredResolution()
    {
        return getVideoPreferences().getPreferredResolution();
    }

    public BVideoCompressionEnum getPreferredCompression()
    {
        return getVideoPreferences().getPreferredCompression();
    }

    //region icon

    @Override
    public BIcon getIcon()
    {
        return icon;
    }

    //endregion icon

//////////////////////////////////////////////////////////////////
// Fields
//////////////////////////////////////////////////////////////////
    protected static final BIcon icon = BIcon.make("module://videoDriver/icons/camera.png");
    protected int videoStreamThreadNumber = 1;

    protected BFocusControlHelper focusControlHelper = new BFocusControlHelper(this);
    protected BIrisControlHelper irisControlHelper = new BIrisControlHelper(this);
    protected BZoomControlHelper zoomControlHelper = new BZoomControlHelper(this);
    protected BMovementControlHelper movementControlHelper = new BMovementControlHelper(this);
    
    public static final BRelTime ONE_SECOND = BRelTime.makeSeconds(1);

    /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------+*/

    //region Property "ptzSupport"

    @Generated
    public static final Property ptzSupport = newProperty(0, new BVideoCameraInfo(), SfUtil.incl(SfUtil.MGR_EDIT_UNSEEN));

    /**
     * Get the {@code ptzSupport} property.
     *
     * @see #ptzSupport
     */
    @Generated
    public BVideoCameraInfo getPtzSupport() {return (BVideoCameraInfo)get(ptzSupport);}

    /**
     * Set the {@code ptzSupport} property.
     *
     * @see #ptzSupport
     */
    @Generated
    public void setPtzSupport(BVideoCameraInfo v) {set(ptzSupport, v, null);}

    //endregion Property "ptzSupport"

    //region Property "controlTiming"

    @Generated
    public static final Property controlTiming = newProperty(0, new BCameraControlTimings(), null);

    /**
     * Get the {@code controlTiming} property.
     *
     * @see #controlTiming
     */
    @Generated
    public BCameraControlTimings getControlTiming() {return (BCameraControlTimings)get(controlTiming);}

    /**
     * Set the {@code controlTiming} property.
     *
     * @see #controlTiming
     */
    @Generated
    public void setControlTiming(BCameraControlTimings v) {set(controlTiming, v, null);}

    //endregion Property "controlTiming"

    //region Property "videoPreferences"

    @Generated
    public static final Property videoPreferences = newProperty(0, new BVideoSourcePreferences(), SfUtil.incl());

    /**
     * Get the {@code videoPreferences} property.
     *
     * @see #videoPreferences
     */
    @Generated
    public BVideoSourcePreferences getVideoPreferences() {return (BVideoSourcePreferences)get(videoPreferences);}

    /**
     * Set the {@code videoPreferences} property.
     *
     * @see #videoPreferences
     */
    @Generated
    public void setVideoPreferences(BVideoSourcePreferences v) {set(videoPreferences, v, null);}

    //endregion Property "videoPreferences"

    //region Action "move"

    @Generated
    public static final Action move = newAction(20, BVideoPanTiltEnum.none, null);

    /**
     * Invoke the {@code move} action.
     *
     * @see #move
     */
    @Generated
    public void move(BVideoPanTiltEnum parameter) {invoke(move, parameter, null);}

    //endregion Action "move"

    //region Action "zoom"

    @Generated
    public static final Action zoom = newAction(20, BVideoZoomEnum.none, null);

    /**
     * Invoke the {@code zoom} action.
     *
     * @see #zoom
     */
    @Generated
    public void zoom(BVideoZoomEnum parameter) {invoke(zoom, parameter, null);}

    //endregion Action "zoom"

    //region Action "moveToPreset"

    @Generated
    public static final Action moveToPreset = newAction(20, BString.make("-"), null);

    /**
     * Invoke the {@code moveToPreset} action.
     *
     * @see #moveToPreset
     */
    @Generated
    public void moveToPreset(BValue parameter) {invoke(moveToPreset, parameter, null);}

    //endregion Action "moveToPreset"

    //region Action "storePreset"

    @Generated
    public static final Action storePreset = newAction(20, BString.make("-"), null);

    /**
     * Invoke the {@code storePreset} action.
     *
     * @see #storePreset
     */
    @Generated
    public void storePreset(BValue parameter) {invoke(storePreset, parameter, null);}

    //endregion Action "storePreset"

    //region Action "makeActive"

    @Generated
    public static final Action makeActive = newAction(20, new BVideoDisplayChooser(), null);

    /**
     * Invoke the {@code makeActive} action.
     *
     * @see #makeActive
     */
    @Generated
    public void makeActive(BVideoDisplayChooser parameter) {invoke(makeActive, parameter, null);}

    //endregion Action "makeActive"

    //region Action "irisControl"

    @Generated
    public static final Action irisControl = newAction(20, BVideoIrisEnum.none, null);

    /**
     * Invoke the {@code irisControl} action.
     *
     * @see #irisControl
     */
    @Generated
    public void irisControl(BVideoIrisEnum parameter) {invoke(irisControl, parameter, null);}

    //endregion Action "irisControl"

    //region Action "focusControl"

    @Generated
    public static final Action focusControl = newAction(20, BVideoFocusEnum.none, null);

    /**
     * Invoke the {@code focusControl} action.
     *
     * @see #focusControl
     */
    @Generated
    public void focusControl(BVideoFocusEnum parameter) {invoke(focusControl, parameter, null);}

    //endregion Action "focusControl"

    //region Action "reevaluate"

    @Generated
    public static final Action reevaluate = newAction(20, new BMovementControlHelper(null), null);

    /**
     * Invoke the {@code reevaluate} action.
     *
     * @see #reevaluate
     */
    @Generated
    public void reevaluate(BCameraControlHelper parameter) {invoke(reevaluate, parameter, null);}

    //endregion Action "reevaluate"

    //region Action "sendToDisplay"

    @Generated
    public static final Action sendToDisplay = newAction(0, null);

    /**
     * Invoke the {@code sendToDisplay} action.
     *
     * @see #sendToDisplay
     */
    @Generated
    public void sendToDisplay() {invoke(sendToDisplay, null, null);}

    //endregion Action "sendToDisplay"

    //region Type

    @Override
    @Generated
    public Type getType() {return TYPE;}
    @Generated
    public static final Type TYPE = Sys.loadType(BVideoCamera.class);

    //endregion Type

    /*+ ------------ END BAJA AUTO GENERATED CODE -------------+*/
}
