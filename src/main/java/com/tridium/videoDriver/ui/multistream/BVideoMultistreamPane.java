package com.tridium.videoDriver.ui.multistream;

import com.tridium.videoDriver.BIVideoPlayer;
import com.tridium.videoDriver.VideoDriverLexicon;
import com.tridium.videoDriver.camera.BIVideoCamera;
import com.tridium.videoDriver.enums.BFoxVideoStreamEnum;
import com.tridium.videoDriver.enums.BVideoCompressionEnum;
import com.tridium.videoDriver.enums.BVideoFrameRateEnum;
import com.tridium.videoDriver.enums.BVideoResolutionEnum;
import com.tridium.videoDriver.ui.BVideoPlayer;
import com.tridium.videoDriver.ui.videoStream.BVideoMultistreamBinding;
import com.tridium.videoDriver.videoStream.BPlaybackParams;
import com.tridium.videoDriver.videoStream.decoder.IVideoDecoder;
import com.tridium.videoDriver.videoStream.decoder.IVideoMultistreamDecoder;
import com.tridium.videoDriver.videoStream.decoder.VidFrame;

import javax.baja.driver.BDevice;
import javax.baja.naming.BOrd;
import javax.baja.naming.BOrdList;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraTopic;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.util.Array;
import javax.baja.sys.BFacets;
import javax.baja.sys.BIcon;
import javax.baja.sys.BObject;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Topic;
import javax.baja.sys.Type;
import javax.baja.ui.BNullWidget;
import javax.baja.ui.BWidget;
import javax.baja.ui.pane.BBorderPane;
import javax.baja.ui.pane.BCanvasPane;

/**
 * BVideoMultistreamPane
 * <p>A widget that shows the video of multiple cameras</p>
 */
@NiagaraType
@NiagaraProperties
({
  @NiagaraProperty (
    name = "label",
    type = "BWidget",
    defaultValue = "new BNullWidget()",
    flags = Flags.HIDDEN,
    override = true
  ),
  @NiagaraProperty (
    name = "content",
    type = "BWidget",
    defaultValue = "new BCanvasPane()",
    override = true
  ),
  @NiagaraProperty (
    name = "videoStreamFox",
    type = "BFoxVideoStreamEnum",
    defaultValue = "BFoxVideoStreamEnum.inherit"
  ),
  @NiagaraProperty (
    name = "resolution",
    type = "BVideoResolutionEnum",
    defaultValue = "BVideoResolutionEnum.low"
  ),
  @NiagaraProperty (
    name = "frameRate",
    type = "BVideoFrameRateEnum",
    defaultValue = "BVideoFrameRateEnum.low"
  ),
  @NiagaraProperty (
    name = "compression",
    type = "BVideoCompressionEnum",
    defaultValue = "BVideoCompressionEnum.medium"
  ),
  @NiagaraProperty (
    name = "streamFacets",
    type = "BFacets",
    defaultValue = "BFacets.DEFAULT"
  )
})
@NiagaraTopic (
        name = "reloadVideo",
        eventType = "BPlaybackParams"
)
public class BVideoMultistreamPane
  extends BBorderPane
  implements BIVideoPlayer 
{

  
////////////////////////////////////////////////////////////////
// Properties
////////////////////////////////////////////////////////////////

   /**
     * The widget used for labels
     */
    @Generated
    public static final Property label = newProperty(Flags.HIDDEN, new BNullWidget(), null);

   /**
    * The content of the border pane.
    */
   @Generated
   public static final Property content = newProperty(0, new BCanvasPane(), null);

   /**
     * Slot for the {@code videoStreamFox} property.
     * @see #getVideoStreamFox
     * @see #setVideoStreamFox
     */
    @Generated
    public static final Property videoStreamFox = newProperty(0, BFoxVideoStreamEnum.inherit, null);

    /**
     * Get the {@code videoStreamFox} property.
     * @see #videoStreamFox
     */
    @Override
    @Generated
    public BFoxVideoStreamEnum getVideoStreamFox() { return (BFoxVideoStreamEnum)get(videoStreamFox); }

    /**
     * Set the {@code videoStreamFox} property.
     * @see #videoStreamFox
     */
    @Generated
    public void setVideoStreamFox(BFoxVideoStreamEnum v) { set(videoStreamFox, v, null); }

  /**
     * Slot for the {@code resolution} property.
     * @see #getResolution
     * @see #setResolution
     */
    @Generated
    public static final Property resolution = newProperty(0, BVideoResolutionEnum.low, null);

    /**
     * Get the {@code resolution} property.
     * @see #resolution
     */
    @Generated
    public BVideoResolutionEnum getResolution() { return (BVideoResolutionEnum)get(resolution); }

    /**
     * Set the {@code resolution} property.
     * @see #resolution
     */
    @Generated
    public void setResolution(BVideoResolutionEnum v) { set(resolution, v, null); }

    /**
     * Slot for the {@code frameRate} property.
     * @see #getFrameRate
     * @see #setFrameRate
     */
    @Generated
    public static final Property frameRate = newProperty(0, BVideoFrameRateEnum.low, null);

    /**
     * Get the {@code frameRate} property.
     * @see #frameRate
     */
    @Generated
    public BVideoFrameRateEnum getFrameRate() { return (BVideoFrameRateEnum)get(frameRate); }

    /**
     * Set the {@code frameRate} property.
     * @see #frameRate
     */
    @Generated
    public void setFrameRate(BVideoFrameRateEnum v) { set(frameRate, v, null); }

 /**
     * Slot for the {@code compression} property.
     * @see #getCompression
     * @see #setCompression
     */
    @Generated
    public static final Property compression = newProperty(0, BVideoCompressionEnum.medium, null);

    /**
     * Get the {@code compression} property.
     * @see #compression
     */
    @Generated
    public BVideoCompressionEnum getCompression() { return (BVideoCompressionEnum)get(compression); }

    /**
     * Set the {@code compression} property.
     * @see #compression
     */
    @Generated
    public void setCompression(BVideoCompressionEnum v) { set(compression, v, null); }

   /**
     * Slot for the {@code streamFacets} property.
     * @see #getStreamFacets
     * @see #setStreamFacets
     */
    @Generated
    public static final Property streamFacets = newProperty(0, BFacets.DEFAULT, null);

    /**
     * Get the {@code streamFacets} property.
     * @see #streamFacets
     */
    @Generated
    public BFacets getStreamFacets() { return (BFacets)get(streamFacets); }

    /**
     * Set the {@code streamFacets} property.
     * @see #streamFacets
     */
    @Generated
    public void setStreamFacets(BFacets v) { set(streamFacets, v, null); }

    /**
     * Slot for the {@code reloadVideo} topic.
     * @see #fireReloadVideo
     */
    @Generated
    public static final Topic reloadVideo = newTopic(0, null);

    /**
     * Fire an event for the {@code reloadVideo} topic.
     * @see #reloadVideo
     */
    @Generated
    public void fireReloadVideo(BPlaybackParams event) { fire(reloadVideo, event, null); }

  
////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////
  @Override
  @Generated
  public Type getType() { return TYPE; }

  @Generated
  public static final Type TYPE = Sys.loadType( BVideoMultistreamPane.class );

////////////////////////////////////////////////////////////////    
// Lifecycle
////////////////////////////////////////////////////////////////         

    public void started() throws Exception
    {   
      loadVideoPlayers();
    }
  
////////////////////////////////////////////////////////////////
// Attributes
////////////////////////////////////////////////////////////////
 
  private static final BIcon icon = BIcon.make( "module://videoDriver/icons/multistreamPane.png" );

 
  protected String message;

  protected IVideoMultistreamDecoder videoMultistreamDecoder;
  
  protected BPlaybackParams playBackParams = new BPlaybackParams();
      
  protected BIVideoPlayer[] videoPlayers = new BIVideoPlayer[0];
  
////////////////////////////////////////////////////////////////
// load methods 
////////////////////////////////////////////////////////////////
  
  protected void loadVideoPlayers()
  {
    videoPlayers = getVideoPlayers( this );
  }


  protected void dispatchMessage( String message )
  {
    BIVideoPlayer[] players = getVideoPlayers();
    for( int i = 0; i < players.length; i++ )
    {
       players[i].setMessage( message );
    }
  }
  
////////////////////////////////////////////////////////////////
// make methods 
////////////////////////////////////////////////////////////////
  
  /**
   * Turn an ord into a station:| ord by adding the prefix if it is missing.
   *
   * @param ord
   * @return the ord with "station:|" as a prefix, or null if ord is null
   */
  private static BOrd makeStationOrd( BOrd ord )
  {
    if (ord == null)
    {
      return null;
    }

    if (!ord.toString().startsWith( "station:|" ))
    {
      ord = BOrd.make( "station:|" + ord.toString() );
    }
    return ord;
  }

  
////////////////////////////////////////////////////////////////
// update and get methods 
////////////////////////////////////////////////////////////////
  private void updateNextFrame( VidFrame newFrame )
  {
    BIVideoPlayer[] players = getVideoPlayers();
    IVideoMultistreamDecoder.MultistreamFrame nextMultistreamFrame = (IVideoMultistreamDecoder.MultistreamFrame) newFrame;
    
    // Pass the frame to every player whose camera is one of the frame's cameras
    BOrdList camerasToUpdate = nextMultistreamFrame.videoCameras ;
    for( int i = 0; i < camerasToUpdate.size(); i++ )
    {
      BOrd particularCameraForFrame = makeStationOrd( camerasToUpdate.get(i) );
      for( int j = 0; j < players.length; j++ )
      {
        BOrd cameraForVideoPlayer = makeStationOrd( BVideoMultistreamBinding.getCameraOrdForVideoPlayer( players[j] ) );
        if( cameraForVideoPlayer != null && cameraForVideoPlayer.equals( particularCameraForFrame ) )
        {
          BObject multistreamSourceObject = videoMultistreamDecoder.getVideoSource().asObject();
          BObject videoCameraObject = cameraForVideoPlayer.get( multistreamSourceObject );
          if ( videoCameraObject instanceof BDevice )
          {
            BDevice videoCameraDevice = (BDevice) videoCameraObject;
            if( videoCameraDevice.isFault() )
            { 
              if(videoCameraObject instanceof BIVideoCamera)
              {
                players[j].setMessage(VideoDriverLexicon.getLexString("VideoStreamBinding.cameraDeviceFault",  ((BIVideoCamera)videoCameraObject).getCameraDescription(), videoCameraDevice.getFaultCause()));
              }
              else
              {
                players[j].setMessage(VideoDriverLexicon.getLexString("VideoStreamBinding.cameraDeviceFault",  videoCameraDevice.getName(), videoCameraDevice.getFaultCause()));
              }
              continue;
            }
          }
          players[j].setVideoDecoder( videoMultistreamDecoder );
          players[j].updateVideoFrame( newFrame );
        }
      }
    }
  }

  
  /**
   * @return the video players loaded for this pane
   */
  public BIVideoPlayer[] getVideoPlayers() {
    return videoPlayers;
  }

  
  public static BVideoMultistreamPane getVideoMultistreamPane(BWidget videoPlayer) {
    if (videoPlayer == null) {
      return null;
    }
    if (videoPlayer instanceof BVideoMultistreamPane) {
      return (BVideoMultistreamPane) videoPlayer;
    } 
    else if (videoPlayer instanceof BVideoPlayer) {
      BVideoMultistreamPaneForView multistreamPaneForView = ((BVideoPlayer) videoPlayer).getMultistreamPaneForView();
      if(multistreamPaneForView != null) {
        return multistreamPaneForView;
      }
      return getVideoMultistreamPane(videoPlayer.getParentWidget());
    } else {
      return getVideoMultistreamPane(videoPlayer.getParentWidget());
    }
  }

  /**
   * Recursively search the widget tree below root to find all the video player children.
   * @param root
   * @return all video players below root
   */
  protected static BIVideoPlayer[] getVideoPlayers( BWidget root )
  {
    BWidget[] childWidgets = root.getChildWidgets();
    if ( childWidgets == null )
    {// no child widgets, return an empty array
      return new BIVideoPlayer[0];
    }
    else
    {
      // collect the players in a typed array
      Array< BIVideoPlayer > videoPlayers = new Array<>( BIVideoPlayer.class );

      for( int i = 0; i < childWidgets.length; i++ )
      {
        if ( childWidgets[i] instanceof BIVideoPlayer )
        {  // single video player
          videoPlayers.add((BIVideoPlayer) childWidgets[i] );
        }
        else
        { // check next level 
          videoPlayers.addAll(getVideoPlayers( childWidgets[i] ) );
        }
      }
      // return the video players in the array trimmed to the active players
      return (BIVideoPlayer[])videoPlayers.trim();
    }
  }

    
////////////////////////////////////////////////////////////////
// BIVideoPlayer
////////////////////////////////////////////////////////////////
  
    @Override
    public void resetImage()
    {
      for(int i = 0; i < videoPlayers.length; ++i)
      {
        videoPlayers[i].resetImage();
      }
    }
  
    public String getMessage()
    {
      return message;
    }
    
    @Override
    public void setMessage( String message )
    {
      this.message = message;
      dispatchMessage( message );        
    }    
  
    @Override
    public void setVideoDecoder( IVideoDecoder videoDecoder )
    {
      this.videoMultistreamDecoder = videoDecoder.getMultistreamDecoder();
    }
  
    public IVideoDecoder getVideoDecoder()
    {
      return videoMultistreamDecoder;
    }

    
    /**
     * Update video processed by a new frame
     */
    @Override
    public void updateVideoFrame(VidFrame newFrame)
    {
      updateNextFrame(newFrame);
    }
  
    @Override
    public BPlaybackParams getPlaybackParams()
    {
      playBackParams.setResolution( getResolution() );
      playBackParams.setFrameRate( getFrameRate() );
      playBackParams.setCompression( getCompression() );
      playBackParams.setVideoFacets( BFacets.make( playBackParams.getVideoFacets(), getStreamFacets() ) );
      
      return playBackParams;
    }

    @Override
    public Topic getReloadVideoTopic()
    {
      return reloadVideo;
    }
    
    @Override
    public BIcon getIcon()
    {
      return icon;
    }
}
