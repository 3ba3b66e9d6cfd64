// Stand-in for the host's dev-driver readable point: takes a read's value or failure.
package com.tridium.ddf.comm.req;

import javax.baja.status.BStatusValue;

public interface IDdfReadable
{
  void readOk(BStatusValue v);
  void readFail(String cause);
}
