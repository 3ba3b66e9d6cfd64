/*
 * Holds the fields of one outgoing SNMP message and turns them into BER bytes in encodeData.
 * Version and community come first, then the body from insertCommandBasedData wrapped in the
 * command tag, then everything in a SEQUENCE. The command picks the body: v1 trap fields, or
 * request id with zero error status and index.
 */
package com.tridium.nSnmp.messages;

import com.tridium.nSnmp.snmptypes.ASNOutput;
import com.tridium.nSnmp.snmptypes.SnmpOID;
import com.tridium.nSnmp.snmptypes.SnmpTimeticks;
import com.tridium.nSnmp.snmptypes.SnmpVarBind;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * An SNMP message: version, community and one PDU with its variable
 * bindings. The command is the PDU's tag: 164 an SNMPv1 trap (enterprise,
 * agent address, generic and specific type, time stamp), any other a PDU
 * with request id, error status and error index (167 an SNMPv2 trap).
 */
public class SnmpPDU
{
  public int getVersion() { return version; }
  public void setVersion(int version) { this.version = version; }

  public int getCommand() { return pduType; }
  public void setCommand(int command) { this.pduType = command; }

  public String getCommunity() { return community; }
  /**
   * Null becomes empty so encodeData can call getBytes without a check.
   */
  public void setCommunity(String community) { this.community = community == null ? "" : community; }

  public SnmpOID getEnterprise() { return enterprise; }
  public void setEnterprise(SnmpOID enterprise) { this.enterprise = enterprise; }

  public InetAddress getSourceIp() { return sourceIp; }
  public void setSourceIp(InetAddress sourceIp) { this.sourceIp = sourceIp; }

  public InetAddress getDestinationIp() { return destinationIp; }
  public void setDestinationIp(InetAddress destinationIp) { this.destinationIp = destinationIp; }

  public int getTrapType() { return trapType; }
  public void setTrapType(int trapType) { this.trapType = trapType; }

  public int getSpecificType() { return specificType; }
  public void setSpecificType(int specificType) { this.specificType = specificType; }

  public int getRemotePort() { return remotePort; }
  public void setRemotePort(int remotePort) { this.remotePort = remotePort; }

  public long getUpTime() { return upTime; }
  public void setUpTime(long upTime) { this.upTime = upTime; }

  public int getRequestId() { return requestId; }
  public void setRequestId(int requestId) { this.requestId = requestId; }

  public void addVariableBinding(SnmpVarBind bind) { varBinds.add(bind); }
  public SnmpVarBind[] getVariableBindings() { return varBinds.toArray(new SnmpVarBind[0]); }

  /** The whole message, BER encoded: SEQUENCE { version, community, PDU }. */
  public byte[] encodeData()
  {
    ASNOutput out = new ASNOutput();
    out.addInt(version);
    out.addOctetString(community.getBytes(StandardCharsets.UTF_8));
    int pduPos = out.getPosition();
    insertCommandBasedData(out);
    // The PDU tag goes in before the outer SEQUENCE because insertTag wraps from its position to
    // the end; reversed, the sequence length would miss the PDU header. Example: version 0,
    // community "public", command 167, request id 5, no bindings: 11 bytes precede pduPos, the
    // 11-byte body gets A7 0B, and the 24 bytes get 30 18.
    out.insertTag(pduType, pduPos);
    out.insertTag(ASNOutput.SEQUENCE, 0);
    return out.getBytes();
  }

  /** The PDU's content (without its tag), as its command has it. */
  protected void insertCommandBasedData(ASNOutput out)
  {
    // Enterprise falls back to 0.0 when unset, and the uptime is written as unsigned 32-bit
    // TimeTicks.
    if (pduType == TRAP_V1)
    {
      (enterprise == null ? new SnmpOID("0.0") : enterprise).encode(out);
      byte[] a = sourceIp == null ? null : sourceIp.getAddress();
      out.addIpAddress(a == null || a.length != 4 ? new byte[4] : a);
      out.addInt(trapType);
      out.addInt(specificType);
      new SnmpTimeticks(upTime).encode(out);
    }
    else
    {
      out.addInt(requestId);
      out.addInt(0);
      out.addInt(0);
    }
    // Bindings get their own SEQUENCE, encoded as 30 00 when there are none.
    int pos = out.getPosition();
    for (SnmpVarBind b : varBinds) b.encode(out);
    out.insertTag(ASNOutput.SEQUENCE, pos);
  }

  public static final int TRAP_V1 = 164;
  public static final int TRAP_V2 = 167;

  /**
   * Defaults to the v1 trap layout when no command is set.
   */
  protected int pduType = TRAP_V1;
  private int version;
  private String community = "";
  private SnmpOID enterprise;
  private InetAddress sourceIp;
  private InetAddress destinationIp;
  private int trapType;
  private int specificType;
  private int remotePort = 162;
  private long upTime;
  private int requestId;
  private final List<SnmpVarBind> varBinds = new ArrayList<>();
}
