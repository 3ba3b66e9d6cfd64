package com.tridium.videoDriver.ui.multistream;

import com.tridium.videoDriver.BIVideoPlayer;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BVideoMultistreamPaneForView
 * <p>A multistream pane whose video players are set from outside instead of found among its children</p>
 */
@NiagaraType
public class BVideoMultistreamPaneForView
  extends BVideoMultistreamPane

{
////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////
  @Override
  @Generated
  public Type getType() { return TYPE; }

  @Generated
  public static final Type TYPE = Sys.loadType( BVideoMultistreamPaneForView.class );
  
  
////////////////////////////////////////////////////////////////
// Attributes
////////////////////////////////////////////////////////////////

  protected BIVideoPlayer[] videoPlayersForView;

////////////////////////////////////////////////////////////////       
// Methods
////////////////////////////////////////////////////////////////
   public void setVideoPlayersForView( BIVideoPlayer[] videoPlayersForView )
   {
     this.videoPlayersForView = videoPlayersForView;
     loadVideoPlayers();
   }
   
  @Override
  protected void loadVideoPlayers()
  {
    videoPlayers = videoPlayersForView;
  }
}
