/*
 * Extends the alarm trap into an SNMPv3 message secured by the User-based Security Model. The make
 * factories resolve the manager address, look up the USM user configured for it, and copy that
 * user's name, context, protocols, passphrases and security level into the trap. encodeData then
 * assembles the v3 message (header, security parameters, and either a plaintext or an encrypted
 * scoped PDU). Before writing, it fills in a generated engine ID and, for authenticated levels,
 * calls UsmSecurity once to produce the authentication and privacy material. Getters and setters
 * expose the message fields for outside code to read and change.
 */
package com.tridium.nSnmp.messages;

import com.tridium.nSnmp.BSnmpNetwork;
import com.tridium.nSnmp.mib.table.AlarmEntry;
import com.tridium.nSnmp.services.BSnmpRecipient;
import com.tridium.nSnmp.snmptypes.ASNOutput;
import com.tridium.nSnmp.version3.securityModel.usm.UsmSecurity;
import com.tridium.nSnmp.version3.securityModel.usm.authentication.BUsmAuthenticationProtocol;
import com.tridium.nSnmp.version3.securityModel.usm.privacy.UsmPrivacyProtocol;
import com.tridium.nSnmp.version3.securityModel.usmUser.BUsmUser;
import com.tridium.nSnmp.version3.securityModel.usmUser.BUsmUserTable;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.Enumeration;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.LocalizableRuntimeException;

public class SnmpV3AlarmTrap extends AlarmTrap
{
  /**
   * Passphrases are read inside doPrivileged, so the lookup runs with this code's own permissions.
   * The security level is translated from the enum ordinal into msgFlags form, and model 3 selects
   * USM.
   */
  private SnmpV3AlarmTrap(BSnmpNetwork snmp, AlarmEntry entry, BUsmUser bUsmUser)
  {
    super(snmp, entry);
    userName = bUsmUser.getName();
    contextName = bUsmUser.getContextName();
    authProtocol = getStringValueFromFrozenEnum(bUsmUser.getAuthenticationProtocol());
    authKey =  AccessController.doPrivileged((PrivilegedAction<String>)bUsmUser.getAuthenticationPassphrase()::getValue);
    privacyProtocol = getStringValueFromFrozenEnum(bUsmUser.getPrivacyProtocol());
    privacykey = AccessController.doPrivileged((PrivilegedAction<String>)bUsmUser.getPrivacyPassphrase()::getValue);
    securityLevel = getCorrectSecurityLevel(bUsmUser.getSecurityLevel().getOrdinal());
    msgSecurityModel = 3;
  }
  /**
   * This path reads the authentication and privacy protocols and passphrases from the USM user.
   */
  private SnmpV3AlarmTrap(BSnmpRecipient recipient, AlarmEntry entry, BUsmUser bUsmUser)
  {
    // Identical to the network constructor apart from this call, which takes the destination from
    // the recipient.
    super(recipient, entry);
    userName = bUsmUser.getName();
    contextName = bUsmUser.getContextName();
    authProtocol = getStringValueFromFrozenEnum(bUsmUser.getAuthenticationProtocol());
    authKey =  AccessController.doPrivileged((PrivilegedAction<String>)bUsmUser.getAuthenticationPassphrase()::getValue);
    privacyProtocol = getStringValueFromFrozenEnum(bUsmUser.getPrivacyProtocol());
    privacykey = AccessController.doPrivileged((PrivilegedAction<String>)bUsmUser.getPrivacyPassphrase()::getValue);
    securityLevel = getCorrectSecurityLevel(bUsmUser.getSecurityLevel().getOrdinal());
    msgSecurityModel = 3;
  }

  /**
   * Uses the network's default manager address both to check the destination and to find the USM
   * user; throws LocalizableRuntimeException instead of returning null when either is missing.
   */
  public static SnmpV3AlarmTrap make(BSnmpNetwork snmp, AlarmEntry entry)
  {
    InetAddress defaultNetworkManagerIpAddress = snmp.getManagerIp();

    // A null address stops here, since the user lookup below needs its host string.
    if(defaultNetworkManagerIpAddress == null)
      throw new LocalizableRuntimeException("nSnmp","recipient.sendTraps.defaultNetworkManagerIpAddressError",new Object[]{snmp.getName()});

    //No trap is sent unless a USM user is configured for the manager address.
    BUsmUser bUsmUser = BUsmUserTable.getUserforTrap(defaultNetworkManagerIpAddress.getHostAddress());
    if(bUsmUser == null)
      throw new LocalizableRuntimeException("nSnmp","recipient.sendTraps.noVacmUsmUser",new Object[]{defaultNetworkManagerIpAddress.getHostAddress()});

    return new SnmpV3AlarmTrap(snmp,entry,bUsmUser);
  }

  /**
   * Same checks as the network factory, keyed on the recipient's configured manager address.
   */
  public static SnmpV3AlarmTrap make(BSnmpRecipient recipient, AlarmEntry entry)
  {
    InetAddress networkManagerIpAddress = recipient.getNetworkManagerConfig().getManagerIp();
    if(networkManagerIpAddress == null)
      throw new LocalizableRuntimeException("nSnmp","recipient.sendTraps.networkManagerIpAddressError",new Object[]{recipient.getName()});

    BUsmUser bUsmUser = BUsmUserTable.getUserforTrap(networkManagerIpAddress.getHostAddress());
    if(bUsmUser == null)
      throw new LocalizableRuntimeException("nSnmp","recipient.sendTraps.noVacmUsmUser",new Object[]{networkManagerIpAddress.getHostAddress()});

    return new SnmpV3AlarmTrap(recipient,entry,bUsmUser);
  }

  /**
   * Maps the enum to a protocol name: sha gives "SHA", des and the three AES sizes give their
   * names, and any other value, including other authentication protocols, yields the empty string.
   */
  private String getStringValueFromFrozenEnum(BFrozenEnum enumVal)
  {
    String stringVal = "";
    if(enumVal instanceof BUsmAuthenticationProtocol)
    {
      BUsmAuthenticationProtocol val = (BUsmAuthenticationProtocol)enumVal;
      if(val == BUsmAuthenticationProtocol.sha)
        return "SHA";
    }
    if(enumVal instanceof UsmPrivacyProtocol)
    {
      UsmPrivacyProtocol val = (UsmPrivacyProtocol)enumVal;
      if(val ==UsmPrivacyProtocol.des)
        return "DES";
      else if(val == UsmPrivacyProtocol.aes128)
        return "AES128";
      else if(val == UsmPrivacyProtocol.aes192)
        return "AES192";
      else if(val == UsmPrivacyProtocol.aes256)
        return "AES256";
    }
    return stringVal;
  }

  /**
   * Converts the user's security-level ordinal into msgFlags bits, where 1 marks authentication
   * and 2 privacy; AuthPriv therefore becomes 3, and unrecognized ordinals fall back to 0, meaning
   * no security.
   */
  private int getCorrectSecurityLevel(int securityLevel)
  {
    switch(securityLevel)
    {
      case 0x012D://No Auth and No Priv
        return 0;

      case 0x012E://UsmAuthNoPriv
        return 1;

      case 0x0130://AuthPriv
        return 3;

      default :
           return 0;
    }
  }
  /**
   * Either factory exception propagates to the caller, so no trap is built or sent when the
   * address or user lookup fails.
   */
  public static void sendAlarmTrap(BSnmpNetwork snmp,AlarmEntry entry)
  {
    AlarmTrap trap=null;
    trap = make(snmp,entry);
    trap.send();
  }

  public static void sendAlarmTrap(BSnmpRecipient recipient,AlarmEntry entry)
  {
    AlarmTrap trap=null;
    trap = make(recipient,entry);
    trap.send();
  }

  /**
   * Each wrapped block relies on insertTag putting a tag and length in front of everything written
   * from the given position onward, so a block's contents must be written before its tag is
   * inserted. Example: the header writes msgID, max size, flags and model, then one insertTag(48,
   * pos) turns them into a single SEQUENCE.
   */
  @Override
  public byte[] encodeData()
  {
    ASNOutput out = new ASNOutput();
    // Message version 3 is written first; the header starts right after it.
    out.addInt(3);
    int v3specificDataPos = out.getPosition();
    // Must run before the security call and the writes below, since both read the engine ID and
    // context ID it fills in.
    populateV3Data();
    // Levels 1 and 3 need UsmSecurity to produce authentication and, for level 3, privacy
    // material; the flag limits that to one call per trap even if encodeData runs again.
    if(securityLevel >= 1 && !generateRequestMsgAlreadyCalled)
    {
      generateRequestMsgAlreadyCalled = true;
      UsmSecurity.getUsmSecurityInstance().generateTrapMsg(this);
    }
    out.addInt(msgID);
    out.addInt(msgMaxSize);
    // The single flags byte is securityLevel itself, which getCorrectSecurityLevel already shaped
    // as 0, 1 or 3.
    out.addOctetString(new byte[]{(byte)securityLevel});
    out.addInt(msgSecurityModel);
    out.insertTag(48,v3specificDataPos);

    // Both positions are equal: inserting the SEQUENCE tag first and the OCTET STRING tag second
    // at the same spot leaves the sequence wrapped inside the octet string.
    int octetStringTagPosForSecurity = out.getPosition();
    int sequenceTagPosForSecurity = out.getPosition();
    // msgAuthoritativeEngineID is non-null here because populateV3Data ran first.
    out.addOctetString(msgAuthoritativeEngineID!=null?msgAuthoritativeEngineID:null);
    out.addInt(msgAuthoritativeEngineBoots);
    out.addInt(msgAuthoritativeEngineTime);
    out.addOctetString(userName.getBytes());
    // Absent authentication or privacy parameters are written as zero-length octet strings.
    out.addOctetString(msgAuthenticationParameters!=null?msgAuthenticationParameters:"".getBytes());
    out.addOctetString(msgPrivacyParameter!=null?msgPrivacyParameter:"".getBytes());
    out.insertTag(48,sequenceTagPosForSecurity);
    out.insertTag(4,octetStringTagPosForSecurity);

    // With both bits set, the bytes stored through setEncryptedPdu replace the plaintext scoped
    // PDU.
    if((securityLevel & 3) == 3)
    {
      out.addOctetString(this.encryptedPdu); // add encrypted pdu
      // Wrapping from position 0 encloses the version, header and security parameters in the outer
      // message SEQUENCE.
      out.insertTag(48, 0); // total data size
      return out.getBytes();
    }
    else
    {
      // Plaintext scoped PDU: context engine ID, context name, then the trap PDU tagged 167, all
      // in one SEQUENCE.
      int scopedPduSquencePos = out.getPosition();
      out.addOctetString(contextId);
      out.addOctetString(contextName.getBytes());//contextname from config
      int pduSquencePos = out.getPosition();
      insertCommandBasedData(out);
      out.insertTag(167, pduSquencePos);// pdutag
      out.insertTag(48, scopedPduSquencePos);
      out.insertTag(48, 0);
      return out.getBytes();
    }
  }
  /**
   * Max size and model are reset on every encode; the engine ID is generated only the first time,
   * and the context ID defaults to it unless set beforehand.
   */
  private void populateV3Data()
  {
    msgMaxSize=328987;
    msgSecurityModel = 3;
    msgAuthoritativeEngineID = msgAuthoritativeEngineID == null ? createLocalEngineID() : msgAuthoritativeEngineID;
    contextId = contextId != null ? contextId : msgAuthoritativeEngineID;
  }
  public byte[] createLocalEngineID()
  {
    byte[] engineID = new byte[12];
    int enterpriseID = 4131;

    engineID[0] = (byte) (0x80 | (enterpriseID >> 24) & 0xFF);
    engineID[1] = (byte) ((enterpriseID >> 16) & 0xFF);
    engineID[2] = (byte) ((enterpriseID >> 8) & 0xFF);
    engineID[3] = (byte) (enterpriseID & 0xFF);
    engineID[4] = (byte) 0x80;
    byte[] address = null;

    address = getCurrentIp().getAddress();

    // The j bound stops after four address bytes, so i only reaches 8.
    for (int i = 5, j = 0; i < 12 && j < 4; i++, j++)
    {
      engineID[i] = address[j];
    }
    return engineID;
  }
  /**
   * Returns the first IPv4 address, in interface enumeration order, that is neither loopback nor
   * link-local. Returns null if none qualifies, and wraps a SocketException in a RuntimeException.
   */
  private InetAddress getCurrentIp()
  {
    try
    {
      Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();

      while (networkInterfaces.hasMoreElements())
      {
        NetworkInterface ni = networkInterfaces.nextElement();
        Enumeration<InetAddress> nias = ni.getInetAddresses();

        while (nias.hasMoreElements())
        {
          InetAddress ia = nias.nextElement();
          if (!ia.isLinkLocalAddress() && !ia.isLoopbackAddress() && ia instanceof Inet4Address)
          {
            return ia;
          }
        }
      }
    }
    catch (SocketException e)
    {
      throw new RuntimeException("unable to get current IP " + e.getMessage());
    }
    return null;
  }
  //Instance variables
  boolean generateRequestMsgAlreadyCalled=false;
  private int msgID;
  private int msgMaxSize;// Corresponds to msgMaxSize which is required in SNMPv3Message
  private byte msgFlags;
  private int msgSecurityModel;
  private byte[] msgAuthoritativeEngineID;
  /**
   * Boots and time stay 0 unless set through the setters before encoding.
   */
  private int msgAuthoritativeEngineBoots;
  private int msgAuthoritativeEngineTime;
  private String userName;
  private byte[] msgAuthenticationParameters;
  private byte[] msgPrivacyParameter;
  private byte[] contextId;//defaults to the authoritative engine ID
  private String contextName;//from the USM user
  /**
   * Holds 0, 1 or 3 after construction; only 3 passes the (securityLevel & 3) == 3 test that
   * selects the encrypted branch of encodeData.
   */
  private int securityLevel;

  public String getUserSecurityName()
  {
    return userName;
  }
  private boolean allowReplay;

  public void setUserSecurityName(String userSecurityName)
  {
    this.userName = userSecurityName;
  }

  public String getContextName()
  {
    return contextName;
  }

  public void setContextName(String contextName)
  {
    this.contextName = contextName;
  }

  public int getSecurityLevel()
  {
    return securityLevel;
  }

  public void setSecurityLevel(int securityLevel)
  {
    this.securityLevel = securityLevel;
  }

  public int getMsgSecurityModel()
  {
    return msgSecurityModel;
  }

  public void setMsgSecurityModel(int msgSecurityModel)
  {
    this.msgSecurityModel = msgSecurityModel;
  }

  public int getMsgID()
  {
    return msgID;
  }

  public void setMsgID(int msgID)
  {
    this.msgID = msgID;
  }

  public int getMsgMaxSize()
  {
    return msgMaxSize;
  }

  public void setMsgMaxSize(int msgMaxSize)
  {
    this.msgMaxSize = msgMaxSize;
  }

  public byte getMsgFlags()
  {
    return msgFlags;
  }

  public void setMsgFlags(byte msgFlags)
  {
    this.msgFlags = msgFlags;
  }

  public byte[] getMsgAuthoritativeEngineID()
  {
    return msgAuthoritativeEngineID;
  }

  public void setMsgAuthoritativeEngineID(byte[] msgAuthoritativeEngineID)
  {
    this.msgAuthoritativeEngineID = msgAuthoritativeEngineID;
  }

  public int getMsgAuthoritativeEngineBoots()
  {
    return msgAuthoritativeEngineBoots;
  }

  public void setMsgAuthoritativeEngineBoots(int msgAuthoritativeEngineBoots)
  {
    this.msgAuthoritativeEngineBoots = msgAuthoritativeEngineBoots;
  }

  public int getMsgAuthoritativeEngineTime()
  {
    return msgAuthoritativeEngineTime;
  }

  public void setMsgAuthoritativeEngineTime(int msgAuthoritativeEngineTime)
  {
    this.msgAuthoritativeEngineTime = msgAuthoritativeEngineTime;
  }

  public String getUserName()
  {
    return userName;
  }

  public void setUserName(String userName)
  {
    this.userName = userName;
  }

  public byte[] getMsgAuthenticationParameters()
  {
    return msgAuthenticationParameters;
  }

  public void setMsgAuthenticationParameters(byte[] msgAuthenticationParameters)
  {
    this.msgAuthenticationParameters = msgAuthenticationParameters;
  }

  public byte[] getMsgPrivacyParameter()
  {
    return msgPrivacyParameter;
  }

  public void setMsgPrivacyParameter(byte[] msgPrivacyParameter)
  {
    this.msgPrivacyParameter = msgPrivacyParameter;
  }

  public byte[] getContextId()
  {
    return contextId;
  }

  public void setContextId(byte[] contextId)
  {
    this.contextId = contextId;
  }

  public boolean isAllowReplay()
  {
    return allowReplay;
  }

  public void setAllowReplay(boolean allowReplay)
  {
    this.allowReplay = allowReplay;
  }

  public String getAuthProtocol()
  {
    return authProtocol;
  }

  public void setAuthProtocol(String authProtocol)
  {
    this.authProtocol = authProtocol;
  }

  public String getAuthKey()
  {
    return authKey;
  }

  public void setAuthKey(String authKey)
  {
    this.authKey = authKey;
  }

  public String getPrivacyProtocol()
  {
    return privacyProtocol;
  }

  public void setPrivacyProtocol(String privacyProtocol)
  {
    this.privacyProtocol = privacyProtocol;
  }

  public String getPrivacykey()
  {
    return privacykey;
  }

  public void setPrivacykey(String privacykey)
  {
    this.privacykey = privacykey;
  }
  private String authProtocol;
  private String authKey;
  private String privacyProtocol;
  private String privacykey;
  /**
   * Package-private; encodeData reads it only when both security bits are set.
   */
  byte[] encryptedPdu;

  public byte[] getEncryptedPdu()
  {
    return encryptedPdu;
  }

  public void setEncryptedPdu(byte[] encryptedPdu)
  {
    this.encryptedPdu = encryptedPdu;
  }

  /**
   * Passes a null alarm entry to the network factory, so the same manager-address and USM-user
   * checks apply.
   */
  public static void sendColdStart(BSnmpNetwork snmp)
  {
    SnmpV3AlarmTrap trap=null;
    trap = make(snmp,null);
    trap.send();
  }
  /**
   * Encodes just the scoped PDU, with no version, header or security parameters, and tags it with
   * the inherited pduType rather than the fixed 167 that encodeData writes.
   */
  public byte[] encodeScopedPduData() {
    ASNOutput out  = new ASNOutput();
    int scopedPduSquencePos = out.getPosition();
    out.addOctetString(contextId);//context engine id
    out.addOctetString(contextName.getBytes());//contextname from config
    int pduSquencePos = out.getPosition();
    insertCommandBasedData(out);
    out.insertTag(pduType, pduSquencePos);// pdutag
    out.insertTag(48, scopedPduSquencePos);
    return out.getBytes();
  }
}
