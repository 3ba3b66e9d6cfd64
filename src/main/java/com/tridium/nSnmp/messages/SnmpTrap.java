/*
 * Builds an SNMP trap PDU for either the network's default manager or a specific recipient, and
 * sends it through the network. Both constructors copy the manager address, trap port, SNMP
 * version and community, then init writes the version-dependent header fields and the leading
 * variable bindings. Callers may append more bindings with the add methods before calling send,
 * which stamps the current uptime and hands the PDU to the network.
 */
package com.tridium.nSnmp.messages;

import com.tridium.nSnmp.BSnmpNetwork;
import com.tridium.nSnmp.datatypes.BNetworkManagerConfiguration;
import com.tridium.nSnmp.services.BSnmpRecipient;
import com.tridium.nSnmp.snmptypes.SnmpInt;
import com.tridium.nSnmp.snmptypes.SnmpOID;
import com.tridium.nSnmp.snmptypes.SnmpString;
import com.tridium.nSnmp.snmptypes.SnmpTimeticks;
import com.tridium.nSnmp.snmptypes.SnmpVar;
import com.tridium.nSnmp.snmptypes.SnmpVarBind;

import java.net.InetAddress;

import javax.baja.sys.Sys;

public class SnmpTrap extends SnmpPDU
{
  /**
   * Takes destination, port, version and community from the network's default manager settings.
   */
  public SnmpTrap(BSnmpNetwork snmp, int genericType, int specificType)
  {
    this.genericType = genericType;
    this.specificType = specificType;

    this.snmp = snmp;
    managerIp = snmp.getManagerIp();
    port = snmp.getDefaultNetworkManagerTrapsPort();
    snmpVersion = snmp.getDefaultNetworkManagerSnmpVersion();
    community = snmp.getDefaultNetworkManagerTrapsCommunity();
    init();
  }
  /**
   * Same setup as the network constructor, but the destination settings come from the recipient's
   * manager configuration; snmp still comes from the recipient because init and send need it.
   */
  public SnmpTrap(BSnmpRecipient recipient, int genericType, int specificType)
  {
    this.genericType = genericType;
    this.specificType = specificType;

    this.snmp = recipient.snmp();
    BNetworkManagerConfiguration cnfig = recipient.getNetworkManagerConfig();
    managerIp = cnfig.getManagerIp();
    port = cnfig.getNetworkManagerTrapsPort();
    snmpVersion = cnfig.getNetworkManagerSnmpVersion();
    community = cnfig.getNetworkManagerTrapsCommunity();

    init();
  }
  private void init()
  {
    // SNMPv2c and v3 traps carry sysUpTime.0 and snmpTrapOID.0 as their first two bindings, so
    // they are added here before any caller binding.
    if ((snmpVersion == 2) || (snmpVersion == 3))
    {
      addVariableBinding(new SnmpVarBind(new SnmpOID("1.3.6.1.2.1.1.3.0"),new SnmpTimeticks(snmp.getTimeTick())));
      // snmpTrapOID.0: generic traps and enterprise specific traps get different trap OIDs
      if(genericType != 6)
        addVariableBinding(new SnmpVarBind(new SnmpOID("1.3.6.1.6.3.1.1.4.1.0"), new SnmpOID("1.3.6.1.6.3.1.1.5." + (genericType + 1))));
      else
        addVariableBinding(new SnmpVarBind(new SnmpOID("1.3.6.1.6.3.1.1.4.1.0"), new SnmpOID("1.3.6.1.4.1.4131.1.8.1")));
    }

    // Version 2 is encoded as wire version 1 (v2c) and 3 as 3, both with the SNMPv2-Trap tag 167
    // (0xA7); any other value falls back to version 0 with the SNMPv1 Trap-PDU tag 164 (0xA4).
    switch(snmpVersion)
    {
      case 2:
        setVersion(0x01);
        setCommand(167);
        break;
      case 3:
        setVersion(0x03);
        setCommand(167);
        break;
      default:
        setVersion(0x00);
        setCommand(164);
    }
    setCommunity(community);
    try {
      // Generic types 0 through 5 use the snmp MIB group as the enterprise; ENTERPRISE_SPECIFIC
      // and out-of-range values use the vendor OID.
      setEnterprise(new SnmpOID(genericType >= COLD_START && genericType <= EGP_NEIGHBOR_LOSS? "1.3.6.1.2.1.11" : "1.3.6.1.4.1.4131.1"));
      setSourceIp(Sys.getLocalHost(managerIp));
      setDestinationIp(managerIp);
      setTrapType(genericType);
      setSpecificType(specificType);
    } catch (Exception e) {
      if (snmp != null)
        snmp.log().severe("Unable to create SnmpTrap - "+e.toString());
    }
  }

  /**
   * Synchronized so concurrent sends of one trap don't interleave the port and uptime updates;
   * uptime is taken at send time, not construction time, and failures are logged rather than
   * thrown.
   */
  public synchronized void send()
  {
    try {
      setRemotePort(port);
      setUpTime(snmp.getTimeTick());
      this.snmp.sendTraps(this);
    } catch (Exception e) {
      if (snmp != null)
      snmp.log().severe("Unable to send SnmpTrap - "+e.toString());
    }
  }

  /**
   * Appends after the bindings init added, so for v2/v3 caller bindings always follow sysUpTime.0
   * and snmpTrapOID.0.
   */
  public void addStringVariable(String sOid, String value)
  {
    SnmpOID oid = new SnmpOID(sOid);
    SnmpVar var = new SnmpString(value);
    addVariableBinding(new SnmpVarBind(oid, var));
  }

  /*
	* adds an SnmpInt variable binding to this PDU.
	* @param sOid A string that is converted to an SnmpOID object.
	*/
  public void addIntegerVariable(String sOid, int value)
  {
    SnmpOID oid = new SnmpOID(sOid);
    SnmpVar var = new SnmpInt(value);
    addVariableBinding(new SnmpVarBind(oid, var));
  }

  /**
   * 162 is the standard trap port; both constructors overwrite it with the configured value.
   */
  private int port = 162;
  private InetAddress managerIp;
  private int snmpVersion;
  /**
   * Protected so subclasses can read the generic trap type.
   */
  protected int genericType;
  private int specificType;
  private String community;

  public static final int COLD_START = 0;
  public static final int WARM_START = 1;
  public static final int LINK_DOWN = 2;
  public static final int AUTHENTICATION_FAILURE = 4;
  public static final int LINK_UP = 3;
  public static final int EGP_NEIGHBOR_LOSS = 5;
  public static final int ENTERPRISE_SPECIFIC = 6;

  protected BSnmpNetwork snmp;
}
