package com.tridium.ddfIp.tcp;

import com.tridium.ddf.BDdfCommNetwork;
import com.tridium.ddfIp.tcp.comm.multipleTransaction.BDdfTcpMutCommunicator;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * This class represents a DdfBus TCP/IP gateway network.
 *
 */
@NiagaraType
@NiagaraProperty(
  name = "communicator",
  type = "BValue",
  defaultValue = "new BDdfTcpMutCommunicator()",
  override = true
)
public abstract class BDdfTcpGatewayNetwork
  extends BDdfCommNetwork
{
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

////////////////////////////////////////////////////////////////
// Property "communicator"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code communicator} property.
   * Overrides the inherited property with a TCP communicator default.
   */
  @Generated
  public static final Property communicator = newProperty(0, new BDdfTcpMutCommunicator(), null);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  /**
   * Get the {@code TYPE} constant that identifies this BDdfTcpGatewayNetwork class.
   * @return TYPE
   */
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BDdfTcpGatewayNetwork.class);


}
