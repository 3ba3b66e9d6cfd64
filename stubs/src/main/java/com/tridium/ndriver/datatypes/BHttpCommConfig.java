// Stand-in for the host framework's driver-toolkit HTTP communication settings: hands out the network's HTTP comm.
package com.tridium.ndriver.datatypes;

import com.tridium.ndriver.comm.http.HttpComm;
import javax.baja.sys.BStruct;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BHttpCommConfig
  extends BStruct
{
  public synchronized Object comm()
  {
    if (comm == null) comm = new HttpComm();
    return comm;
  }
  private HttpComm comm;

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BHttpCommConfig.class);
}
