// Stand-in for the host's dev-driver single-transaction manager: one request on the line at a time (as the communicator stand-in runs every request).
package com.tridium.ddf.comm.singleTransaction;

import javax.baja.sys.*;

public class BDdfSingleTransactionMgr
  extends BStruct
  implements BIDdfSingleTransactionMgr
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDdfSingleTransactionMgr.class);
}
