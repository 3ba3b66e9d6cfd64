// Stand-in for the host's dev-driver marker of a transaction manager with one request on the line at a time.
package com.tridium.ddf.comm.singleTransaction;

import javax.baja.sys.*;

public interface BIDdfSingleTransactionMgr
  extends BInterface
{
  Type TYPE = Sys.loadType(BIDdfSingleTransactionMgr.class);
}
