package com.tridium.ddfIp.tcp.comm;

import com.tridium.ddf.DdfFacets;
import com.tridium.ddf.comm.defaultComm.BDdfReceiver;

import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BFacets;
import javax.baja.sys.BRelTime;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Provides the basis for all TCP style receive operations.
 *
 */
@NiagaraType
@NiagaraProperty(
  name = "responseTimeout",
  type = "BRelTime",
  defaultValue = "BRelTime.makeSeconds(1)",
  facets = @Facet("DdfFacets.combine(DdfFacets.MGR_INCLUDE,\n                                        BFacets.make(BFacets.SHOW_MILLISECONDS,BBoolean.TRUE), \n                                        BFacets.make(BFacets.MIN,BRelTime.make(0)))"),
  override = true
)
public abstract class BDdfTcpReceiver
  extends BDdfReceiver
{
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

////////////////////////////////////////////////////////////////
// Property "responseTimeout"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code responseTimeout} property.
   * Time out value for Tx/Rx communication.
   */
  @Generated
  public static final Property responseTimeout = newProperty(0, BRelTime.makeSeconds(1),DdfFacets.combine(DdfFacets.MGR_INCLUDE,
                                        BFacets.make(BFacets.SHOW_MILLISECONDS,BBoolean.TRUE), 
                                        BFacets.make(BFacets.MIN,BRelTime.make(0))));

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  /**
   * Get the {@code TYPE} constant that identifies this BDdfTcpReceiver class.
   * @return TYPE
   */
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BDdfTcpReceiver.class);


 /**
  * Read a byte from the socket.
  */
 protected int readByte()
 throws Exception
 {
  return (((BDdfTcpCommunicator)this.getDdfCommunicator()).getTcpSocketManager().readByte());
 }

}
