package com.tridium.ddfIp.udp.comm.multipleTransaction;

import com.tridium.ddf.comm.multipleTransaction.BDdfMultipleTransactionMgr;
import com.tridium.ddfIp.udp.comm.BDdfUdpCommunicator;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType

@NiagaraProperty(
  name = "transactionManager",
  type = "BDdfTransactionMgr",
  defaultValue = "new BDdfMultipleTransactionMgr()",
  override = true
)
public class BDdfUdpMutCommunicator extends BDdfUdpCommunicator
{ 

/*-----------------------------------------------------------------------------
 ** Generated code, do not modify outside of define regions
 **-----------------------------------------------------------------------------*/

//region /*+------------ BEGIN BAJA AUTO GENERATED CODE -------------+*/
//@formatter:off

////////////////////////////////////////////////////////////////
// Property "transactionManager"
////////////////////////////////////////////////////////////////

  @Generated
  public static final Property transactionManager = newProperty(0, new BDdfMultipleTransactionMgr(), null);

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BDdfUdpMutCommunicator.class);

//@formatter:on
//endregion /*+------------ END BAJA AUTO GENERATED CODE -------------+*/

}
