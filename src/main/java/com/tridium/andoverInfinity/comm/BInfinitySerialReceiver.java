package com.tridium.andoverInfinity.comm;

import com.tridium.andoverInfinity.BInfinityNetwork;
import com.tridium.ddf.DdfFacets;
import com.tridium.ddf.comm.IDdfDataFrame;
import com.tridium.ddfSerial.comm.BDdfSerialNullReceiver;

import java.util.logging.Level;

import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BFacets;
import javax.baja.sys.BRelTime;
import javax.baja.sys.Clock;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType

/**
 * This is the serial receiver for Infinity.
 *
 */
@NiagaraProperties({
  
  @NiagaraProperty(
    name = "responseTimeout",
    type = "BRelTime",
    defaultValue = "BRelTime.makeSeconds(25)",
    facets = 
      {
        @Facet(
          "DdfFacets.combine(DdfFacets.MGR_INCLUDE, "+
                           "BFacets.make(BFacets.SHOW_MILLISECONDS,BBoolean.FALSE), "+
                           "BFacets.make(BFacets.MIN,BRelTime.SECOND), "+
                           "BFacets.make(BFacets.MAX,BRelTime.MINUTE)" +
          ")"
        )
      },
    override = true
  ),    

  @NiagaraProperty(
    name = "elapsedTimeForEndOfMessage",
    type = "BRelTime",
    defaultValue = "BRelTime.makeSeconds(3)",
    facets = 
      {
        @Facet(
          "BFacets.make(BFacets.SHOW_MILLISECONDS, BBoolean.FALSE, "+
          "BFacets.MIN, BRelTime.makeSeconds(1), "+
          "BFacets.MAX, BRelTime.MINUTE)"
        )
      }
  ),  
  
  @NiagaraProperty(
    name = "elapsedTimeAfterPromptForEndOfMessage",
    type = "BRelTime",
    defaultValue = "BRelTime.make(100)",
    facets = 
      {
        @Facet(
          "BFacets.make(BFacets.SHOW_MILLISECONDS, BBoolean.TRUE, "+
          "BFacets.MIN, BRelTime.make(5), "+
          "BFacets.MAX, BRelTime.make(2000))"
        )
      }
  ),  
  
  @NiagaraProperty(
    name = "elapsedTimeWhileInBackupModeForEndOfMessage",
    type = "BRelTime",
    defaultValue = "BRelTime.makeSeconds(15)",
    facets = 
      {
        @Facet(
          "BFacets.make(BFacets.MIN, BRelTime.makeSeconds(4), "+
          "BFacets.MAX, BRelTime.MINUTE)"
        )
      }
  ),  
  
  @NiagaraProperty(
    name = "elapsedTimeWhileInBuildingListForEndOfMessage",
    type = "BRelTime",
    defaultValue = "BRelTime.makeSeconds(15)",
    facets = 
      {
        @Facet(
          "BFacets.make(BFacets.MIN, BRelTime.makeSeconds(4), "+
          "BFacets.MAX, BRelTime.MINUTE)"
        )
      }
  ),  
  
  @NiagaraProperty(
    name = "trackBufferUtilization",
    type = "boolean",
    defaultValue = "false"
  ),
  @NiagaraProperty(
    name = "bufferUtilization",
    type = "int",
    defaultValue = "0",
    flags = 3
  ),
  @NiagaraProperty(
    name = "bufferUtilizationMax",
    type = "int",
    defaultValue = "0",
    flags = 3
  )
})

public class BInfinitySerialReceiver
  extends BDdfSerialNullReceiver
  implements Vt100Const
{
////////////////////////////////////////////////////////////////
// Properties
////////////////////////////////////////////////////////////////

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  //region Property "responseTimeout"

  /**
   * Slot for the <code>responseTimeout</code> property.
   * @see #getResponseTimeout
   * @see #setResponseTimeout
   */
  @Generated
  public static final Property responseTimeout = newProperty(0, BRelTime.makeSeconds(25), DdfFacets.combine(DdfFacets.MGR_INCLUDE, BFacets.make("showMilliseconds", BBoolean.FALSE), BFacets.make("min", BRelTime.SECOND), BFacets.make("max", BRelTime.MINUTE)));
  
  //endregion Property "responseTimeout"

  //region Property "elapsedTimeForEndOfMessage"

  /**
   * Slot for the <code>elapsedTimeForEndOfMessage</code> property.
   * @see #getElapsedTimeForEndOfMessage
   * @see #setElapsedTimeForEndOfMessage
   */
  @Generated
  public static final Property elapsedTimeForEndOfMessage = newProperty(0, BRelTime.makeSeconds(3), BFacets.make("showMilliseconds", BBoolean.FALSE, "min", BRelTime.makeSeconds(1), "max", BRelTime.MINUTE));
  
  /**
   * Get the <code>elapsedTimeForEndOfMessage</code> property.
   * @see #elapsedTimeForEndOfMessage
   */
  @Generated
  public BRelTime getElapsedTimeForEndOfMessage() { return (BRelTime)get(elapsedTimeForEndOfMessage); }
  
  /**
   * Set the <code>elapsedTimeForEndOfMessage</code> property.
   * @see #elapsedTimeForEndOfMessage
   */
  @Generated
  public void setElapsedTimeForEndOfMessage(BRelTime v) { set(elapsedTimeForEndOfMessage, v, null); }
  
  //endregion Property "elapsedTimeForEndOfMessage"

  //region Property "elapsedTimeAfterPromptForEndOfMessage"

  /**
   * Slot for the <code>elapsedTimeAfterPromptForEndOfMessage</code> property.
   * @see #getElapsedTimeAfterPromptForEndOfMessage
   * @see #setElapsedTimeAfterPromptForEndOfMessage
   */
  @Generated
  public static final Property elapsedTimeAfterPromptForEndOfMessage = newProperty(0, BRelTime.make(100), BFacets.make("showMilliseconds", BBoolean.TRUE, "min", BRelTime.make(5), "max", BRelTime.make(2000)));
  
  /**
   * Get the <code>elapsedTimeAfterPromptForEndOfMessage</code> property.
   * @see #elapsedTimeAfterPromptForEndOfMessage
   */
  @Generated
  public BRelTime getElapsedTimeAfterPromptForEndOfMessage() { return (BRelTime)get(elapsedTimeAfterPromptForEndOfMessage); }
  
  /**
   * Set the <code>elapsedTimeAfterPromptForEndOfMessage</code> property.
   * @see #elapsedTimeAfterPromptForEndOfMessage
   */
  @Generated
  public void setElapsedTimeAfterPromptForEndOfMessage(BRelTime v) { set(elapsedTimeAfterPromptForEndOfMessage, v, null); }
  
  //endregion Property "elapsedTimeAfterPromptForEndOfMessage"

  //region Property "elapsedTimeWhileInBackupModeForEndOfMessage"

  /**
   * Slot for the <code>elapsedTimeWhileInBackupModeForEndOfMessage</code> property.
   * @see #getElapsedTimeWhileInBackupModeForEndOfMessage
   * @see #setElapsedTimeWhileInBackupModeForEndOfMessage
   */
  @Generated
  public static final Property elapsedTimeWhileInBackupModeForEndOfMessage = newProperty(0, BRelTime.makeSeconds(15), BFacets.make("min", BRelTime.makeSeconds(4), "max", BRelTime.MINUTE));
  
  /**
   * Get the <code>elapsedTimeWhileInBackupModeForEndOfMessage</code> property.
   * @see #elapsedTimeWhileInBackupModeForEndOfMessage
   */
  @Generated
  public BRelTime getElapsedTimeWhileInBackupModeForEndOfMessage() { return (BRelTime)get(elapsedTimeWhileInBackupModeForEndOfMessage); }
  
  /**
   * Set the <code>elapsedTimeWhileInBackupModeForEndOfMessage</code> property.
   * @see #elapsedTimeWhileInBackupModeForEndOfMessage
   */
  @Generated
  public void setElapsedTimeWhileInBackupModeForEndOfMessage(BRelTime v) { set(elapsedTimeWhileInBackupModeForEndOfMessage, v, null); }
  
  //endregion Property "elapsedTimeWhileInBackupModeForEndOfMessage"

  //region Property "elapsedTimeWhileInBuildingListForEndOfMessage"

  /**
   * Slot for the <code>elapsedTimeWhileInBuildingListForEndOfMessage</code> property.
   * @see #getElapsedTimeWhileInBuildingListForEndOfMessage
   * @see #setElapsedTimeWhileInBuildingListForEndOfMessage
   */
  @Generated
  public static final Property elapsedTimeWhileInBuildingListForEndOfMessage = newProperty(0, BRelTime.makeSeconds(15), BFacets.make("min", BRelTime.makeSeconds(4), "max", BRelTime.MINUTE));
  
  /**
   * Get the <code>elapsedTimeWhileInBuildingListForEndOfMessage</code> property.
   * @see #elapsedTimeWhileInBuildingListForEndOfMessage
   */
  @Generated
  public BRelTime getElapsedTimeWhileInBuildingListForEndOfMessage() { return (BRelTime)get(elapsedTimeWhileInBuildingListForEndOfMessage); }
  
  /**
   * Set the <code>elapsedTimeWhileInBuildingListForEndOfMessage</code> property.
   * @see #elapsedTimeWhileInBuildingListForEndOfMessage
   */
  @Generated
  public void setElapsedTimeWhileInBuildingListForEndOfMessage(BRelTime v) { set(elapsedTimeWhileInBuildingListForEndOfMessage, v, null); }
  
  //endregion Property "elapsedTimeWhileInBuildingListForEndOfMessage"

  //region Property "trackBufferUtilization"

  /**
   * Slot for the <code>trackBufferUtilization</code> property.
   * @see #getTrackBufferUtilization
   * @see #setTrackBufferUtilization
   */
  @Generated
  public static final Property trackBufferUtilization = newProperty(0, false, null);
  
  /**
   * Get the <code>trackBufferUtilization</code> property.
   * @see #trackBufferUtilization
   */
  @Generated
  public boolean getTrackBufferUtilization() { return getBoolean(trackBufferUtilization); }
  
  /**
   * Set the <code>trackBufferUtilization</code> property.
   * @see #trackBufferUtilization
   */
  @Generated
  public void setTrackBufferUtilization(boolean v) { setBoolean(trackBufferUtilization, v, null); }
  
  //endregion Property "trackBufferUtilization"

  //region Property "bufferUtilization"

  /**
   * Slot for the <code>bufferUtilization</code> property.
   * @see #getBufferUtilization
   * @see #setBufferUtilization
   */
  @Generated
  public static final Property bufferUtilization = newProperty(3, 0, null);
  
  /**
   * Get the <code>bufferUtilization</code> property.
   * @see #bufferUtilization
   */
  @Generated
  public int getBufferUtilization() { return getInt(bufferUtilization); }
  
  /**
   * Set the <code>bufferUtilization</code> property.
   * @see #bufferUtilization
   */
  @Generated
  public void setBufferUtilization(int v) { setInt(bufferUtilization, v, null); }
  
  //endregion Property "bufferUtilization"

  //region Property "bufferUtilizationMax"

  /**
   * Slot for the <code>bufferUtilizationMax</code> property.
   * @see #getBufferUtilizationMax
   * @see #setBufferUtilizationMax
   */
  @Generated
  public static final Property bufferUtilizationMax = newProperty(3, 0, null);
  
  /**
   * Get the <code>bufferUtilizationMax</code> property.
   * @see #bufferUtilizationMax
   */
  @Generated
  public int getBufferUtilizationMax() { return getInt(bufferUtilizationMax); }
  
  /**
   * Set the <code>bufferUtilizationMax</code> property.
   * @see #bufferUtilizationMax
   */
  @Generated
  public void setBufferUtilizationMax(int v) { setInt(bufferUtilizationMax, v, null); }
  
  //endregion Property "bufferUtilizationMax"

  //region Type

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BInfinitySerialReceiver.class);
  
  //endregion Type

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  public void resetStatistics()
  {
    setBufferUtilization(0);
    setBufferUtilizationMax(0);
    super.resetStatistics();
  }

  private void updateBufferUtilization()
    throws Exception
  {
    if (getTrackBufferUtilization())
    {
      int bytesInBuffer = getSerialCommunicator().getSerialInputStream().available();
      setBufferUtilization(bytesInBuffer);
      if (bytesInBuffer > getBufferUtilizationMax())
      {
        setBufferUtilizationMax(bytesInBuffer);
      }
    }
  }

  /**
   * Do the actual serial frame receive, reading until the end of the
   * message is detected.
   */
  protected IDdfDataFrame doReceiveFrame()
    throws Exception
  {
    resetReceiveBuffer();
    if (state == TERMINAL_MODE)
    {
      updateBufferUtilization();
      readByteToBuffer();
      return getInternalBuffer();
    }
    
    state = WAITING_FOR_MORE;
    
    while (state != FRAME_DONE)
    {
      updateBufferUtilization();
      readByteToBuffer();
      
      // the end of the message is only checked once the input stream
      // is drained and something has been received
      boolean bufferEmpty = (getSerialCommunicator().getSerialInputStream().available() == 0);
      
      if (bufferEmpty && getInternalBuffer().getFrameSize() > 0)
      {
        if (getNetwork().getBackupModeActive())
        {
          if ((Clock.ticks() - lastCharTime) > getElapsedTimeWhileInBackupModeForEndOfMessage().getMillis())
          {
            if (getNetwork().getLogger().isLoggable(Level.FINE))
              getNetwork().getLogger().fine("SerialReceiver timed out while backup mode active");
            state = FRAME_DONE;
          }
          else if (getNetwork().getScreen().isBackupmodeNewLine())
          {
            // this is the case where backupcontroller screen indicates new line          
            state = FRAME_DONE;
          }
        }
        else if (getNetwork().getScreen().getMode() == 139) // building list mode
        {
          if ((Clock.ticks() - lastCharTime) > getElapsedTimeWhileInBuildingListForEndOfMessage().getMillis())
          {
            if (getNetwork().getLogger().isLoggable(Level.FINE))
              getNetwork().getLogger().fine("SerialReceiver timed out on BUILDING_LIST clause");
            state = FRAME_DONE;
          }
        }
        else 
        {
          if (getNetwork().getScreen().isCursorOnPrompt())
          {
            if ((Clock.ticks() - lastCharTime) > getElapsedTimeAfterPromptForEndOfMessage().getMillis())
            {
              if (getNetwork().getLogger().isLoggable(Level.FINE))
                getNetwork().getLogger().fine("SerialReceiver end of message because prompt detected");
              state = FRAME_DONE;
            }
          }
          else if ((Clock.ticks() - lastCharTime) > getElapsedTimeForEndOfMessage().getMillis())
          {
            if (getNetwork().getLogger().isLoggable(Level.FINE))
              getNetwork().getLogger().fine("SerialReceiver end of message because of normal time out");
            state = FRAME_DONE;
          }
        }
      }
    }
    return getInternalBuffer();
    
  }
  
  protected int readByte()
    throws Exception
  {
    return getSerialCommunicator().getSerialInputStream().read();
  }
  
  /**
   * Read one byte into the receive buffer and pass it to the screen.
   */
  protected void readByteToBuffer()
    throws Exception
  {
    int b;
    try
    {
      b = readByte();
      if (b != -1)
      {
        lastCharTime = Clock.ticks();
        getInternalBuffer().write(b);
        getNetwork().getScreen().processByte((char) (b & 0xff));
      }
    }
    catch (Exception ex)
    {
      throw ex;
    }  
  }
    
  ////////////////////////////////////////////////////////////////
  // Implementation
  ////////////////////////////////////////////////////////////////
  

  private BInfinityNetwork getNetwork()
  {
    return (BInfinityNetwork)getSerialCommunicator().getDdfSerialNetwork();
  }
  

  private int state = 0;
  private static final int FRAME_DONE = 6;
  private static final int WAITING_FOR_MORE = 7;
  private static final int TERMINAL_MODE = 8;
  long lastCharTime;
}
