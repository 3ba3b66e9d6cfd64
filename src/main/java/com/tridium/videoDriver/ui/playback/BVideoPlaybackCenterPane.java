package com.tridium.videoDriver.ui.playback;

import com.tridium.videoDriver.ui.BVideoPlayer;
import com.tridium.videoDriver.ui.camera.BVideoLayerPane;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;

/**
 * This center pane includes the video player and it's overlays
 * (playback time display).
 *
 */
@NiagaraType
@NiagaraProperties(
  {
    @NiagaraProperty(
      name = "videoPlayer",
      type = "BVideoPlayer",
      defaultValue = "new BVideoPlayer()"
    ),
    @NiagaraProperty(
      name = "statusOverlayTop",
      type = "BVideoPlaybackOverlay",
      defaultValue = "new BVideoPlaybackOverlay()"
    ),
    @NiagaraProperty(
      name = "statusOverlayBottom",
      type = "BVideoPlaybackOverlay",
      defaultValue = "new BVideoPlaybackOverlay()"
    )
  }
)
public class BVideoPlaybackCenterPane
    extends BVideoLayerPane
{
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
//region Property "videoPlayer"

    /**
     * Slot for the <code>videoPlayer</code> property.
     * @see #getVideoPlayer
     * @see #setVideoPlayer
     */
    @Generated
    public static final Property videoPlayer = newProperty(0, new BVideoPlayer(), null);

    /**
     * Get the <code>videoPlayer</code> property.
     * @see #videoPlayer
     */
    @Generated
    public BVideoPlayer getVideoPlayer() { return (BVideoPlayer)get(videoPlayer); }

    /**
     * Set the <code>videoPlayer</code> property.
     * @see #videoPlayer
     */
    @Generated
    public void setVideoPlayer(BVideoPlayer v) { set(videoPlayer, v, null); }

//endregion

//region Property "statusOverlayTop"

    /**
     * Slot for the <code>statusOverlayTop</code> property.
     * @see #getStatusOverlayTop
     * @see #setStatusOverlayTop
     */
    @Generated
    public static final Property statusOverlayTop = newProperty(0, new BVideoPlaybackOverlay(), null);

    /**
     * Get the <code>statusOverlayTop</code> property.
     * @see #statusOverlayTop
     */
    @Generated
    public BVideoPlaybackOverlay getStatusOverlayTop() { return (BVideoPlaybackOverlay)get(statusOverlayTop); }

    /**
     * Set the <code>statusOverlayTop</code> property.
     * @see #statusOverlayTop
     */
    @Generated
    public void setStatusOverlayTop(BVideoPlaybackOverlay v) { set(statusOverlayTop, v, null); }

//endregion

//region Property "statusOverlayBottom"

    /**
     * Slot for the <code>statusOverlayBottom</code> property.
     * @see #getStatusOverlayBottom
     * @see #setStatusOverlayBottom
     */
    @Generated
    public static final Property statusOverlayBottom = newProperty(0, new BVideoPlaybackOverlay(), null);

    /**
     * Get the <code>statusOverlayBottom</code> property.
     * @see #statusOverlayBottom
     */
    @Generated
    public BVideoPlaybackOverlay getStatusOverlayBottom() { return (BVideoPlaybackOverlay)get(statusOverlayBottom); }

    /**
     * Set the <code>statusOverlayBottom</code> property.
     * @see #statusOverlayBottom
     */
    @Generated
    public void setStatusOverlayBottom(BVideoPlaybackOverlay v) { set(statusOverlayBottom, v, null); }

//endregion

//region Type

    @Override
    @Generated
    public Type getType() { return TYPE; }

    @Generated
    public static final Type TYPE = Sys.loadType(BVideoPlaybackCenterPane.class);

//endregion Type

///////////////////////////////////////////////////////////////////////
// Layout
///////////////////////////////////////////////////////////////////////

     public void doLayout(BWidget[] children)
     {
        BWidget[] childrenMinusTheTopAndBottomOverlay = new BWidget[children.length - 2];
        int i2 = 0;
        for (int i = 0; i < children.length; ++i) {
            if (!(children[i] instanceof BVideoPlaybackOverlay)) { // put all but the overlays into this layer pane
                childrenMinusTheTopAndBottomOverlay[i2++] = children[i];
            }
        }

        super.doLayout(childrenMinusTheTopAndBottomOverlay);

        getStatusOverlayTop().computePreferredSize();
        getStatusOverlayBottom().computePreferredSize();

        BVideoPlayer videoPlayer = getVideoPlayer();

        videoPlayer.layout();

        // overlay the time where it should go.
        getStatusOverlayTop().setBounds(
            0.0d, // x
                videoPlayer.getY() + videoPlayer.getHeight() * 0.05d, // y
            getWidth(),  // w
            getStatusOverlayTop().getPreferredHeight() // h
        );

        // overlay the time where it should go.
        getStatusOverlayBottom().setBounds(
            0.0d, // x
                videoPlayer.getY() + videoPlayer.getHeight() * 0.95d - getStatusOverlayBottom().getPreferredHeight(), // y
            getWidth(),  // w
            getStatusOverlayBottom().getPreferredHeight() // h
        );
    }

}
