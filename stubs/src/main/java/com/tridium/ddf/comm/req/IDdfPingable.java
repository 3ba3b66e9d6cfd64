// Stand-in for the host's dev-driver pingable: takes a ping's outcome.
package com.tridium.ddf.comm.req;

public interface IDdfPingable
{
  void pingOk();
  void pingFail(String cause);
}
