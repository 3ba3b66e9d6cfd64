/*
 * Tests that station alarms leave an SNMP recipient as BER-encoded traps in v1, v2 and v3 form.
 * Before each test, a loopback UDP socket is opened to act as the network manager, and the station
 * script points the network's trap settings at that socket's port. Each test runs a Launcher
 * script, routes or hands over alarms, receives one datagram and decodes it with the small Tlv
 * parser at the end. In v3, that parse checks the USM HMAC and decrypts the AES scoped PDU with
 * keys localized through UsmSecurity.
 */
package com.tridium.nSnmp;

import static org.junit.jupiter.api.Assertions.*;

import com.tridium.nSnmp.services.BSnmpRecipient;
import com.tridium.nSnmp.version3.securityModel.usm.BUsmSecurityLevel;
import com.tridium.nSnmp.version3.securityModel.usm.UsmSecurity;
import com.tridium.nSnmp.version3.securityModel.usmUser.BUsmUser;
import com.tridium.nSnmp.version3.securityModel.usmUser.BUsmUserTable;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import javax.baja.alarm.BAlarmRecord;
import javax.baja.security.BPassword;
import javax.baja.sys.Launcher;
import javax.baja.sys.Sys;
import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Station alarms go out as BER-encoded SNMP traps over UDP; a loopback socket plays the network manager. */
class SnmpAlarmTrapTest
{
  DatagramSocket manager;

  @BeforeEach
  void open() throws Exception
  {
    // Port 0 takes a free ephemeral port, which the station script reads back through
    // getLocalPort.
    manager = new DatagramSocket(0, InetAddress.getByName("127.0.0.1"));
    // A 3-second timeout turns a trap that never arrives into a SocketTimeoutException instead of
    // a hung test.
    manager.setSoTimeout(3000);
  }

  @AfterEach
  void close() { manager.close(); }

  String run(String script) throws Exception
  {
    ByteArrayOutputStream buf = new ByteArrayOutputStream();
    try (PrintStream out = new PrintStream(buf, true, "UTF-8"))
    {
      // The script's output is the failure message, so a bad script shows what the Launcher
      // printed.
      assertEquals(0, new Launcher(out).run(new StringReader(script)), buf.toString("UTF-8"));
    }
    return buf.toString("UTF-8");
  }

  String station(int version)
  {
    // The version argument goes straight into the network's default manager SNMP version, and the
    // community is "plant".
    return "add /Drivers javax.baja.driver.BDriverContainer\n"
      + "add /Drivers/Snmp com.tridium.nSnmp.BSnmpNetwork\n"
      + "set /Drivers/Snmp.defaultNetworkManagerIpAddress 127.0.0.1\n"
      + "set /Drivers/Snmp.defaultNetworkManagerTrapsPort " + manager.getLocalPort() + "\n"
      + "set /Drivers/Snmp.defaultNetworkManagerSnmpVersion " + version + "\n"
      + "set /Drivers/Snmp.defaultNetworkManagerTrapsCommunity plant\n"
      + "add /Drivers/Snmp/Recipient com.tridium.nSnmp.services.BSnmpRecipient\n"
      + "start\n";
  }

  byte[] receive() throws Exception
  {
    DatagramPacket p = new DatagramPacket(new byte[2000], 2000);
    manager.receive(p);
    // Only the bytes actually received are kept, not the whole 2000-byte buffer.
    return Arrays.copyOf(p.getData(), p.getLength());
  }

  @Test
  void v1AlarmTrapCarriesTheAlarmEntry() throws Exception
  {
    run(station(1) + "invoke /Drivers/Snmp/Recipient.routeAlarm\n");
    Tlv msg = Tlv.parse(receive(), 0);
    // 0x30 is a BER SEQUENCE. Version 0 is how SNMPv1 encodes itself.
    assertEquals(0x30, msg.tag);
    assertEquals(0, msg.kid(0).asInt());
    assertEquals("plant", new String(msg.kid(1).value));
    Tlv pdu = msg.kid(2);
    // 0xA4 is the SNMPv1 Trap-PDU. Its children are enterprise, agent address, generic trap,
    // specific trap, timestamp and varbinds, so the timestamp at index 4 is skipped.
    assertEquals(0xA4, pdu.tag);
    assertEquals("1.3.6.1.4.1.4131.1", pdu.kid(0).asOid());
    assertArrayEquals(new byte[] { 127, 0, 0, 1 }, pdu.kid(1).value);
    // Generic trap 6 is enterpriseSpecific, qualified by specific trap 1.
    assertEquals(6, pdu.kid(2).asInt());
    assertEquals(1, pdu.kid(3).asInt());
    Tlv binds = pdu.kid(5);
    assertEquals(7, binds.kids.size());
    assertEquals("1.3.6.1.4.1.4131.1.8.2.1.1.1", binds.kid(0).kid(0).asOid());
    // The first varbind's value is the alarm's entry index, 1 for the first alarm routed.
    assertEquals(1, binds.kid(0).kid(1).asInt());
    assertEquals("unacked", new String(binds.kid(5).kid(1).value));
  }

  @Test
  void alarmTableStartsWithTheOpenAlarmsOfTheRecipientsClasses() throws Exception
  {
    String station = station(1).replace("start\n", String.join("\n",
      "add /Services javax.baja.util.BFolder",
      "add /Services/AlarmService javax.baja.alarm.BAlarmService",
      "add /Services/AlarmService/critical javax.baja.util.BFolder",
      "add /Drivers/Snmp/Recipient/fromCritical javax.baja.sys.BLink",
      "set /Drivers/Snmp/Recipient/fromCritical.sourceOrd slot:/Services/AlarmService/critical",
      "set /Drivers/Snmp/Recipient/fromCritical.sourceSlotName alarm",
      "set /Drivers/Snmp/Recipient/fromCritical.targetSlotName routeAlarm",
      "invoke /Services/AlarmService.routeAlarm alarmClass=critical",
      "invoke /Services/AlarmService.routeAlarm alarmClass=critical;acked=true;sourceState=normal",
      "invoke /Services/AlarmService.routeAlarm alarmClass=other",
      "start\n"));
    run(station + "invoke /Drivers/Snmp/Recipient.routeAlarm alarmClass=critical\n");
    // the one open alarm of its class took the first entry at start: the routed one is the second
    Tlv binds = Tlv.parse(receive(), 0).kid(2).kid(5);
    // An index of 2 shows the counter began after the one unacked, not-normal critical alarm. The
    // acked one and the other-class one took no entry.
    assertEquals(2, binds.kid(0).kid(1).asInt());
  }

  @Test
  void v2TrapStartsWithUpTimeAndTrapOidAndAckedAlarmsAreNotSent() throws Exception
  {
    run(station(2));
    BSnmpRecipient r = (BSnmpRecipient)Sys.getStation().get("Drivers").asComponent().get("Snmp").asComponent().get("Recipient");
    BAlarmRecord acked = new BAlarmRecord();
    acked.setAcked(true);
    r.handleAlarm(acked);
    r.handleAlarm(new BAlarmRecord());
    Tlv msg = Tlv.parse(receive(), 0);
    assertEquals(1, msg.kid(0).asInt());
    Tlv pdu = msg.kid(2);
    // 0xA7 is the SNMPv2-Trap PDU. Its varbinds are at index 3, after request id, error status and
    // error index.
    assertEquals(0xA7, pdu.tag);
    Tlv binds = pdu.kid(3);
    // The first varbind is sysUpTime.0, whose value has tag 0x43, TimeTicks.
    assertEquals("1.3.6.1.2.1.1.3.0", binds.kid(0).kid(0).asOid());
    assertEquals(0x43, binds.kid(0).kid(1).tag);
    // The second varbind's value is the snmpTrapOID for this alarm trap.
    assertEquals("1.3.6.1.4.1.4131.1.8.1", binds.kid(1).kid(1).asOid());
    assertEquals(1, binds.kid(2).kid(1).asInt(), "the acked alarm took no entry");
    // Only one datagram was sent, because the acked alarm produced none.
    assertThrows(SocketTimeoutException.class, this::receive);
  }

  @Test
  void v3TrapNeedsAUsmUserAndIsAuthenticatedAndEncrypted() throws Exception
  {
    run(station(3));
    BSnmpRecipient r = (BSnmpRecipient)Sys.getStation().get("Drivers").asComponent().get("Snmp").asComponent().get("Recipient");
    // With the table of trap users emptied, no user matches the manager, so the alarm below sends
    // nothing.
    BUsmUserTable.getUsmUserForTrapTable().clear();
    r.handleAlarm(new BAlarmRecord());
    // A shorter timeout keeps the expected silence from costing the full 3 seconds.
    manager.setSoTimeout(500);
    assertThrows(SocketTimeoutException.class, this::receive, "no USM user for the manager: no trap");

    BUsmUserTable users = new BUsmUserTable();
    BUsmUser user = new BUsmUser();
    users.add("ops", user);
    user.setSecurityLevel(BUsmSecurityLevel.AuthPriv);
    user.setAuthenticationPassphrase(BPassword.make("authPass123"));
    user.setPrivacyPassphrase(BPassword.make("privPass123"));
    // A user at AuthPriv with both passphrases and the manager's address is what the next alarm
    // needs to go out as a v3 trap.
    user.setIpAddress("127.0.0.1");
    r.handleAlarm(new BAlarmRecord());
    manager.setSoTimeout(3000);
    byte[] wire = receive();
    Tlv msg = Tlv.parse(wire, 0);
    assertEquals(3, msg.kid(0).asInt());
    // msgFlags 3 sets both the authentication and the privacy bits.
    assertEquals(3, msg.kid(1).kid(2).value[0]);
    // msgSecurityParameters is an OCTET STRING wrapping a BER sequence of engine ID, boots, time,
    // user name, authentication parameters and privacy parameters.
    Tlv sec = Tlv.parse(msg.kid(2).value, 0);
    byte[] engine = sec.kid(0).value;
    assertEquals("ops", new String(sec.kid(3).value));
    byte[] mac = sec.kid(4).value;
    int at = indexOf(wire, mac);
    // HMAC-SHA1-96 is computed over the whole message with its 12-byte MAC field zeroed, so it is
    // blanked in place before recomputing.
    Arrays.fill(wire, at, at + 12, (byte)0);
    Mac hmac = Mac.getInstance("HmacSHA1");
    hmac.init(new SecretKeySpec(UsmSecurity.localizeKey("authPass123", engine), "HmacSHA1"));
    // Only the first 12 bytes of the HMAC are sent, so only those are compared.
    assertArrayEquals(Arrays.copyOf(hmac.doFinal(wire), 12), mac);
    byte[] iv = new byte[16];
    // The AES-CFB IV is boots, then time, then the 8-byte salt. Leaving the first eight bytes zero
    // expects the agent to send boots and time as zero.
    System.arraycopy(sec.kid(5).value, 0, iv, 8, 8);
    Cipher aes = Cipher.getInstance("AES/CFB/NoPadding");
    // The first 16 bytes of the localized privacy key form the AES-128 key.
    aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Arrays.copyOf(UsmSecurity.localizeKey("privPass123", engine), 16), "AES"), new IvParameterSpec(iv));
    // The decrypted scoped PDU holds the context engine ID, the context name and then the PDU, so
    // index 2 is the trap.
    Tlv scoped = Tlv.parse(aes.doFinal(msg.kid(3).value), 0);
    assertEquals(0xA7, scoped.kid(2).tag);
  }

  /**
   * Returns the first offset at which part occurs in b, or -1 if it never does.
   */
  static int indexOf(byte[] b, byte[] part)
  {
    for (int i = 0; i + part.length <= b.length; i++)
      if (Arrays.equals(Arrays.copyOfRange(b, i, i + part.length), part)) return i;
    return -1;
  }

  /** A BER value and, where constructed, its parts. */
  static class Tlv
  {
    /**
     * headLen counts the tag and length bytes, so headLen plus the value length is the element's
     * full size.
     */
    int tag, headLen;
    byte[] value;
    List<Tlv> kids = new ArrayList<>();

    Tlv kid(int i) { return kids.get(i); }
    /**
     * Reads the value as a big-endian two's-complement integer. For example, {0x00, 0xFF} gives
     * 255 and {0xFF} gives -1.
     */
    int asInt() { int v = value[0]; for (int i = 1; i < value.length; i++) v = (v << 8) | (value[i] & 0xFF); return v; }
    String asOid()
    {
      // The first byte packs the first two arcs as 40 * x + y. For example, 0x2B = 43 gives "1.3".
      StringBuilder sb = new StringBuilder((value[0] & 0xFF) / 40 + "." + (value[0] & 0xFF) % 40);
      long n = 0;
      // Later arcs are base-128 with the high bit meaning that more bytes follow. For example,
      // 0xA0 0x23 gives (32 << 7) | 35 = 4131.
      for (int i = 1; i < value.length; i++) { n = (n << 7) | (value[i] & 0x7F); if ((value[i] & 0x80) == 0) { sb.append('.').append(n); n = 0; } }
      return sb.toString();
    }

    static Tlv parse(byte[] b, int pos)
    {
      Tlv t = new Tlv();
      t.tag = b[pos] & 0xFF;
      int len = b[pos + 1] & 0xFF, p = pos + 2;
      // In the long form, the low bits give the count of length bytes that follow. For example,
      // 0x82 0x01 0x2C gives 300.
      if (len >= 0x80) { int n = len & 0x7F; len = 0; for (int i = 0; i < n; i++) len = (len << 8) | (b[p++] & 0xFF); }
      t.headLen = p - pos;
      t.value = Arrays.copyOfRange(b, p, p + len);
      // Bit 0x20 marks a constructed type. Its children are parsed from the copied value, and each
      // one advances q by its own full size.
      if ((t.tag & 0x20) != 0)
        for (int q = 0; q < len; ) { Tlv k = parse(t.value, q); t.kids.add(k); q += k.headLen + k.value.length; }
      return t;
    }
  }
}
