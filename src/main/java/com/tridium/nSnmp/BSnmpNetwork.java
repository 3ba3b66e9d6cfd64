package com.tridium.nSnmp;

import com.tridium.nSnmp.datatypes.BNetworkManagerConfiguration;
import com.tridium.nSnmp.messages.SnmpPDU;
import com.tridium.nSnmp.mib.table.AlarmEntry;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;
import javax.baja.alarm.BAlarmRecord;
import javax.baja.driver.BDeviceNetwork;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Clock;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The SNMP network: its devices, the station's local agent, the alarm
 * table the agent serves, and the default network manager that traps go to.
 */
@NiagaraType
@NiagaraProperty(name = "defaultNetworkManagerIpAddress", type = "String", defaultValue = "")
@NiagaraProperty(name = "defaultNetworkManagerTrapsPort", type = "int", defaultValue = "162")
@NiagaraProperty(name = "defaultNetworkManagerSnmpVersion", type = "int", defaultValue = "1")
@NiagaraProperty(name = "defaultNetworkManagerTrapsCommunity", type = "String", defaultValue = "public")
public class BSnmpNetwork
  extends BDeviceNetwork
{
  @Generated
  public static final Property defaultNetworkManagerIpAddress = newProperty(0, "", null);
  @Generated
  public String getDefaultNetworkManagerIpAddress() { return getString(defaultNetworkManagerIpAddress); }
  @Generated
  public void setDefaultNetworkManagerIpAddress(String v) { setString(defaultNetworkManagerIpAddress, v, null); }

  @Generated
  public static final Property defaultNetworkManagerTrapsPort = newProperty(0, 162, null);
  @Generated
  public int getDefaultNetworkManagerTrapsPort() { return getInt(defaultNetworkManagerTrapsPort); }
  @Generated
  public void setDefaultNetworkManagerTrapsPort(int v) { setInt(defaultNetworkManagerTrapsPort, v, null); }

  @Generated
  public static final Property defaultNetworkManagerSnmpVersion = newProperty(0, 1, null);
  @Generated
  public int getDefaultNetworkManagerSnmpVersion() { return getInt(defaultNetworkManagerSnmpVersion); }
  @Generated
  public void setDefaultNetworkManagerSnmpVersion(int v) { setInt(defaultNetworkManagerSnmpVersion, v, null); }

  @Generated
  public static final Property defaultNetworkManagerTrapsCommunity = newProperty(0, "public", null);
  @Generated
  public String getDefaultNetworkManagerTrapsCommunity() { return getString(defaultNetworkManagerTrapsCommunity); }
  @Generated
  public void setDefaultNetworkManagerTrapsCommunity(String v) { setString(defaultNetworkManagerTrapsCommunity, v, null); }

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BSnmpNetwork.class);

  public Type getDeviceType() { return BSnmpDevice.TYPE; }

  public Type getDeviceFolderType() { return BSnmpDeviceFolder.TYPE; }

  public void started() throws Exception
  {
    super.started();
    startTicks = Clock.ticks();
  }

  /** The default network manager's address, or null where none is set or it does not resolve. */
  public InetAddress getManagerIp()
  {
    return BNetworkManagerConfiguration.toInetAddress(getDefaultNetworkManagerIpAddress());
  }

  /** Time since the network started, in hundredths of a second (sysUpTime). */
  public long getTimeTick() { return (Clock.ticks() - startTicks) / 10; }

  /** Comms are on while the network runs, enabled and without fault. */
  public boolean isCommActive() { return isRunning() && !isDisabled() && !isFault(); }

  /** Send a trap to its destination over UDP. */
  public void sendTraps(SnmpPDU pdu) throws IOException
  {
    if (pdu.getDestinationIp() == null) throw new IOException("no network manager address");
    byte[] data = pdu.encodeData();
    try (DatagramSocket socket = new DatagramSocket())
    {
      socket.send(new DatagramPacket(data, data.length, pdu.getDestinationIp(), pdu.getRemotePort()));
    }
    log().fine("trap sent to " + pdu.getDestinationIp().getHostAddress() + ":" + pdu.getRemotePort());
  }

  public Logger log() { return getLogger(); }

  /** The agent's alarm table. */
  public AlarmTable alarms() { return alarms; }

  /** The alarms the local agent serves, indexed from 1 in the order they came. */
  public static class AlarmTable
  {
    public synchronized AlarmEntry addAlarmEntry(BAlarmRecord record)
    {
      AlarmEntry entry = new AlarmEntry(record, entries.size() + 1);
      entries.add(entry);
      return entry;
    }

    public synchronized AlarmEntry[] getEntries() { return entries.toArray(new AlarmEntry[0]); }

    private final List<AlarmEntry> entries = new ArrayList<>();
  }

  private final AlarmTable alarms = new AlarmTable();
  private long startTicks = Clock.ticks();
}
