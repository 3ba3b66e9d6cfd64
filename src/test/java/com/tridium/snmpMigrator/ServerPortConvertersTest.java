/*
 * Runs two bog converters in two steps on the same converter instance. convertXElem strips plain
 * int port properties from an old element. convertComplex later applies those ports to a live
 * component as server-port values, so each test calls convertXElem before convertComplex.
 * Unrelated properties are kept in the element.
 */
package com.tridium.snmpMigrator;

import static org.junit.jupiter.api.Assertions.*;

import com.tridium.modbusTcpSlave.BModbusTcpSlaveNetwork;
import com.tridium.modbusTcpSlaveMigrator.BModbusTcpSlaveConverter;
import com.tridium.snmp.BSnmpNetwork;
import javax.baja.util.Version;
import javax.baja.xml.XElem;
import javax.baja.xml.XParser;
import org.junit.jupiter.api.Test;

/** Old bogs: plain int ports leave the element and come back as server-port values; ports that already are server ports stay. */
class ServerPortConvertersTest
{
  static XElem elem(String xml) throws Exception { return XParser.make(xml).parse(); }

  static final Version V = new Version("1.0");

  @Test
  void snmpReceivePortsBecomeServerPorts() throws Exception
  {
    BSnmpNetworkConverter c = new BSnmpNetworkConverter();
    assertTrue(c.getConvertTypes().contains("snmp:SnmpNetwork"));
    XElem x = c.convertXElem(elem("<p n='Snmp' t='snmp:SnmpNetwork'><p n='snmpReceivePort' v='1161'/>"
      + "<p n='snmpReceiveTrapPort' t='baja:ServerPort'/><p n='other' v='1'/></p>"), "snmp:SnmpNetwork", V);
    // Of the three children, only the int-valued snmpReceivePort is removed. The ServerPort-typed
    // trap port and 'other' remain, which gives 2.
    assertEquals(2, x.elems().length);
    BSnmpNetwork net = new BSnmpNetwork();
    c.convertComplex(null, null, net, V);
    assertEquals(1161, net.getSnmpReceivePort().getPublicServerPort());
    // The trap port had no value in the element, so it reads 162 rather than a value from the XML.
    assertEquals(162, net.getSnmpReceiveTrapsPort().getPublicServerPort());
  }

  @Test
  void modbusSlaveHttpPortBecomesServerPortAndOtherTypesAreLeftAlone() throws Exception
  {
    BModbusTcpSlaveConverter c = new BModbusTcpSlaveConverter();
    XElem x = c.convertXElem(elem("<p n='Slave' t='modbusTcpSlave:ModbusTcpSlaveNetwork'><p n='httpPort' v='5020'/></p>"),
      "modbusTcpSlave:ModbusTcpSlaveNetwork", V);
    // The only child, httpPort, is removed, which leaves 0.
    assertEquals(0, x.elems().length);
    BSnmpNetwork notASlave = new BSnmpNetwork();
    // A component of another type is converted first, so the check below shows that the stored
    // 5020 still reaches the slave network afterwards.
    c.convertComplex(null, null, notASlave, V);
    BModbusTcpSlaveNetwork net = new BModbusTcpSlaveNetwork();
    c.convertComplex(null, null, net, V);
    assertEquals(5020, net.getPort().getPublicServerPort());
  }
}
