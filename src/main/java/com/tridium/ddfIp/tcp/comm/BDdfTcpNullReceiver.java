package com.tridium.ddfIp.tcp.comm;

import com.tridium.ddf.comm.IDdfDataFrame;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The Null Receiver is used when the Communicator is configured as 
 * wanting no feedback from the operation of its BDdfTransmitter.
 *
 */
@NiagaraType
public class BDdfTcpNullReceiver
  extends BDdfTcpReceiver
{
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  /**
   * Get the {@code TYPE} constant that identifies this BDdfTcpNullReceiver class.
   * @return TYPE
   */
  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BDdfTcpNullReceiver.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

 /**
  * A frame is never complete.
  */
 protected boolean isCompleteFrame(  IDdfDataFrame frameSoFar)
 {
  return (false);
 }

 /**
  * Always reports 1.
  */
 protected int isStartOfFrame(  IDdfDataFrame frameSoFar)
 {
  return (1);
 }

 /**
  * A frame never checks out.
  */
 protected boolean checkFrame(  IDdfDataFrame completeFrame)
 {
  return (false);
 }

}
