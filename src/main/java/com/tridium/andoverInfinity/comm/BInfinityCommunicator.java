package com.tridium.andoverInfinity.comm;

import com.tridium.andoverInfinity.BInfinityNetwork;
import com.tridium.andoverInfinity.comm.req.BInfinityKeystrokeRequest;
import com.tridium.andoverInfinity.comm.req.BInfinityReloadInfinetRequest;
import com.tridium.andoverInfinity.comm.req.BInfinityReloadLineRequest;
import com.tridium.ddf.comm.req.BIDdfRequest;
import com.tridium.ddf.poll.BDdfPollScheduler;
import com.tridium.ddfSerial.comm.singleTransaction.BDdfSerialSitCommunicator;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType

/**
 * This is the Communicator for Infinity
 *
 */
@NiagaraProperties({
  @NiagaraProperty(
    name = "receiver",
    type = "BDdfReceiver",
    defaultValue = "new BInfinitySerialReceiver()",
    override = true
  ),
  @NiagaraProperty(
    name = "transmitter",
    type = "BDdfTransmitter",
    defaultValue = "new BInfinityTransmitter()",
    override = true
  ),
  @NiagaraProperty(
    name = "pollScheduler",
    type = "BDdfPollScheduler",
    defaultValue = "new BDdfPollScheduler()",
    override = true
  )
})
public class BInfinityCommunicator
  extends BDdfSerialSitCommunicator
{
////////////////////////////////////////////////////////////////
// Properties
////////////////////////////////////////////////////////////////

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  //region Property "receiver"

  /**
   * Slot for the <code>receiver</code> property.
   * @see #getReceiver
   * @see #setReceiver
   */
  @Generated
  public static final Property receiver = newProperty(0, new BInfinitySerialReceiver(), null);
  
  //endregion Property "receiver"

  //region Property "transmitter"

  /**
   * Slot for the <code>transmitter</code> property.
   * @see #getTransmitter
   * @see #setTransmitter
   */
  @Generated
  public static final Property transmitter = newProperty(0, new BInfinityTransmitter(), null);
  
  //endregion Property "transmitter"

  //region Property "pollScheduler"

  /**
   * Slot for the <code>pollScheduler</code> property.
   * @see #getPollScheduler
   * @see #setPollScheduler
   */
  @Generated
  public static final Property pollScheduler = newProperty(0, new BDdfPollScheduler(), null);
  
  //endregion Property "pollScheduler"

  //region Type

  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BInfinityCommunicator.class);
  
  //endregion Type

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  // the communicator is always treated as a steady-state worker
  protected boolean isSteadyStateWorker() { return true; }
  
  protected boolean grantAccess(BIDdfRequest ddfRequest)
  {
    BInfinityNetwork net = (BInfinityNetwork)getParent();

    if (net.isTerminalModeActive()) 
    {
      return (ddfRequest instanceof BInfinityKeystrokeRequest);
    }
    else if (net.getBackupModeActive())
    {
      // during backup mode, the only valid request is a keystroke
      return (ddfRequest instanceof BInfinityKeystrokeRequest); 
    }
    else if (net.isReloadModeActive())
    {
      // during reload, the only valid requests are Reload or keystroke
     return ( (ddfRequest instanceof BInfinityReloadInfinetRequest) ||
              (ddfRequest instanceof BInfinityReloadLineRequest)    || 
              (ddfRequest instanceof BInfinityKeystrokeRequest) ); 
    }        
    else return true;
  }
}
