package com.tridium.andoverInfinity.comm;

import com.tridium.andoverInfinity.BInfinityNetwork;
import com.tridium.andoverInfinity.comm.req.RequiresNetworkAccess;
import com.tridium.ddf.comm.req.BIDdfRequest;
import com.tridium.ddfSerial.comm.BDdfSerialTransmitter;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
/**
 * This is the transmitter for Infinity. 
 */
public class BInfinityTransmitter
  extends BDdfSerialTransmitter
{
////////////////////////////////////////////////////////////////
// Properties
////////////////////////////////////////////////////////////////

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  //region Type

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BInfinityTransmitter.class);
  
  //endregion Type

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

////////////////////////////////////////////////////////////////
// Class-specific implementaion
////////////////////////////////////////////////////////////////
  
  public void forceTransmit(BIDdfRequest devRequest)
    throws Exception
  {
    if (devRequest instanceof RequiresNetworkAccess)
    {
      // give the request access to the network before it is transmitted
      BInfinityNetwork net = (BInfinityNetwork)getSerialCommunicator().getParent();
      ((RequiresNetworkAccess)devRequest).setNetwork(net);
    }
    super.forceTransmit(devRequest);
  }
}
