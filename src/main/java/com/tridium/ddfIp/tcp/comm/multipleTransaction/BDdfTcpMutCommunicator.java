package com.tridium.ddfIp.tcp.comm.multipleTransaction;

import com.tridium.ddf.comm.multipleTransaction.BDdfMultipleTransactionMgr;
import com.tridium.ddfIp.tcp.comm.BDdfTcpCommunicator;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The TCP communicator that handles several concurrent transactions.
 */
@NiagaraType
@NiagaraProperty
(
  name = "transactionManager",
  type = "BDdfTransactionMgr",
  defaultValue = "new BDdfMultipleTransactionMgr()",
  override = true
)
public class BDdfTcpMutCommunicator
  extends BDdfTcpCommunicator
{

  @Generated
  public static final Property transactionManager = newProperty(0, new BDdfMultipleTransactionMgr(), null);

////////////////////////////////////////////////////////////////
// BlackBox Interface
////////////////////////////////////////////////////////////////

  @Override
  @Generated
  public Type getType() { return TYPE; }

  @Generated
  public static final Type TYPE = Sys.loadType(BDdfTcpMutCommunicator.class);

}
