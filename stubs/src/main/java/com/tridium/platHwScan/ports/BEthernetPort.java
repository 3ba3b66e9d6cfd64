// Stand-in for the host framework's Ethernet port of a board, named by its interface.
package com.tridium.platHwScan.ports;

import com.tridium.platHwScan.enums.BHwScanStatusEnum;
import com.tridium.platHwScan.enums.BPortTypeEnum;

import java.net.NetworkInterface;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BEthernetPort
  extends BPort
{
  public BEthernetPort() {}

  public BEthernetPort(String interfaceName)
  {
    super(BPortTypeEnum.ethernet, "", "LAN");
    this.interfaceName = interfaceName;
  }

  public String getInterfaceName() { return interfaceName; }

  /** Available where this machine has the interface. */
  public void initStatus()
  {
    try { setStatus(NetworkInterface.getByName(interfaceName) != null ? BHwScanStatusEnum.available : BHwScanStatusEnum.notPresent); }
    catch (Exception e) { setStatus(BHwScanStatusEnum.notPresent); }
  }

  private String interfaceName = "";

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BEthernetPort.class);
}
