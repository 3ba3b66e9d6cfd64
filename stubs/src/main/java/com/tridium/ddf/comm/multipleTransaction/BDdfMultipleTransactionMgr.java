// Stand-in for the host's dev-driver multiple-transaction manager; the communicator stand-in still runs its requests one at a time.
package com.tridium.ddf.comm.multipleTransaction;

import javax.baja.sys.*;

public class BDdfMultipleTransactionMgr
  extends BStruct
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDdfMultipleTransactionMgr.class);
}
