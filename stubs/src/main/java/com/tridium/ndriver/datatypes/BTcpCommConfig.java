// Stand-in for the host framework's driver-toolkit TCP communication settings: builds the TCP comm from the driver's link and message factories.
package com.tridium.ndriver.datatypes;

import com.tridium.ndriver.comm.IMessageFactory;
import com.tridium.ndriver.comm.NLinkMessageFactory;
import com.tridium.ndriver.comm.tcp.TcpComm;
import javax.baja.sys.BStruct;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BTcpCommConfig
  extends BStruct
{
  protected NLinkMessageFactory makeLinkMessageFactory() { return null; }
  protected IMessageFactory makeMessageFactory() { return null; }

  public synchronized Object comm()
  {
    if (comm == null) comm = new TcpComm(makeLinkMessageFactory(), makeMessageFactory());
    return comm;
  }
  private TcpComm comm;

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BTcpCommConfig.class);
}
