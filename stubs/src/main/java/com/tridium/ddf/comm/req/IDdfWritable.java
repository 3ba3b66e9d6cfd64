// Stand-in for the host's dev-driver writable point: takes a write's outcome.
package com.tridium.ddf.comm.req;

import javax.baja.status.BStatusValue;

public interface IDdfWritable
{
  void writeOk(BStatusValue v);
  void writeFail(String cause);
}
