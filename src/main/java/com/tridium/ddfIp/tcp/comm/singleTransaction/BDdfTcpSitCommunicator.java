package com.tridium.ddfIp.tcp.comm.singleTransaction;

import com.tridium.ddf.comm.singleTransaction.BDdfSingleTransactionMgr;
import com.tridium.ddfIp.tcp.comm.BDdfTcpCommunicator;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
@NiagaraProperty
(
  name = "transactionManager",
  type = "BDdfTransactionMgr",
  defaultValue = "new BDdfSingleTransactionMgr()",
  override = true
)
public class BDdfTcpSitCommunicator
  extends BDdfTcpCommunicator
{

  @Generated
  public static final Property transactionManager = newProperty(0, new BDdfSingleTransactionMgr(), null);

////////////////////////////////////////////////////////////////
// BlackBox Interface
////////////////////////////////////////////////////////////////

  @Override
  @Generated
  public Type getType() { return TYPE; }

  @Generated
  public static final Type TYPE = Sys.loadType(BDdfTcpSitCommunicator.class);

}
