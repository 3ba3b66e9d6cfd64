package com.tridium.ddfIp.tcp;

import com.tridium.ddf.BDdfCommDevice;
import com.tridium.ddfIp.tcp.comm.multipleTransaction.BDdfTcpMutCommunicator;

import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * This class represents a DdfBus TCP/IP device.
 *
 */
@NiagaraType
@NiagaraProperty(
  name = "communicator",
  type = "BValue",
  defaultValue = "new BDdfTcpMutCommunicator()",
  override = true,
  facets = @Facet("MGR_INCLUDE")
)
public abstract class BDdfTcpDevice
  extends BDdfCommDevice
{
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

////////////////////////////////////////////////////////////////
// Property "communicator"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code communicator} property.
   * Holds the communicator that provides communications
   * to the items below this device.
   */
  @Generated
  public static final Property communicator = newProperty(0, new BDdfTcpMutCommunicator(), MGR_INCLUDE);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  /**
   * Get the {@code TYPE} constant that identifies this BDdfTcpDevice class.
   * @return TYPE
   */
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BDdfTcpDevice.class);


}
