package com.tridium.platwifi.security;

import javax.baja.naming.SlotPath;
import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.security.BPassword;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BFacets;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * WPA/WPA2 security settings for a wifi connection, including the
 * EAP identity, certificate and tunnel phase configuration.
 */
@NiagaraType
@NiagaraProperties(
{
  @NiagaraProperty(
    name = "authentication",
    type = "BWifiAuthenticationMethod",
    defaultValue = "BWifiAuthenticationMethod.auto",
    flags = Flags.READONLY,
    facets = {@Facet("BFacets.make(" +
                       "BFacets.RANGE, " +
                         "BEnumRange.make(null, " +
                         "new int[] { BWifiAuthenticationMethod.OPEN, " +
                                      "BWifiAuthenticationMethod.LEAP, " +
                                      "BWifiAuthenticationMethod.AUTO }, " +
                         "new String[] { BWifiAuthenticationMethod.open.getDisplayTag(null), " +
                                         "BWifiAuthenticationMethod.leap.getDisplayTag(null), " +
                                         "BWifiAuthenticationMethod.auto.getDisplayTag(null) }))")}
  ),
  @NiagaraProperty(
    name = "encryption",
    type = "BWifiEncryptionMethod",
    defaultValue = "BWifiEncryptionMethod.tkip",
    flags = Flags.READONLY,
    facets = {@Facet("BFacets.make(" +
                       "BFacets.RANGE, " +
                         "BEnumRange.make(null, " +
                         "new int[] { BWifiEncryptionMethod.CCMP, " +
                                      "BWifiEncryptionMethod.TKIP, " +
                                      "BWifiEncryptionMethod.CCMP_TKIP }, " +
                         "new String[] { BWifiEncryptionMethod.ccmp.getDisplayTag(null), " +
                                         "BWifiEncryptionMethod.tkip.getDisplayTag(null), " +
                                         "SlotPath.escape(BWifiEncryptionMethod.ccmpTkip.getDisplayTag(null)) }))")}
  ),
  @NiagaraProperty(
    name = "eap",
    type = "BWifiEAPMethod",
    defaultValue = "BWifiEAPMethod.tls",
    flags = Flags.READONLY,
    facets = {@Facet("BFacets.make(" +
                       "BFacets.RANGE, " +
                         "BEnumRange.make(null, " +
                         "new int[] { BWifiEAPMethod.TLS, " +
                                      "BWifiEAPMethod.LEAP, " +
                                      "BWifiEAPMethod.TTLS, " +
                                      "BWifiEAPMethod.PEAP }, " +
                         "new String[] { BWifiEAPMethod.tls.getDisplayTag(null), " +
                                         "BWifiEAPMethod.leap.getDisplayTag(null), " +
                                         "BWifiEAPMethod.ttls.getDisplayTag(null), " +
                                         "BWifiEAPMethod.peap.getDisplayTag(null) }))")}
  ),
  @NiagaraProperty(
    name = "eapIdentity",
    type = "String",
    defaultValue = "",
    flags = Flags.READONLY
  ),
  @NiagaraProperty(
    name = "eapAnonymousIdentity",
    type = "String",
    defaultValue = "",
    flags = Flags.READONLY
  ),
  @NiagaraProperty(
    name = "eapPassword",
    type = "BPassword",
    defaultValue = "BPassword.make(\"\")",
    flags = Flags.READONLY
  ),
  @NiagaraProperty(
    name = "certAuthCertificate",
    type = "String",
    defaultValue = "",
    flags = Flags.READONLY
  ),
  @NiagaraProperty(
    name = "certAuthDirectoryPath",
    type = "String",
    defaultValue = "",
    flags = Flags.READONLY
  ),
  @NiagaraProperty(
    name = "clientCertificate",
    type = "String",
    defaultValue = "",
    flags = Flags.READONLY
  ),
  @NiagaraProperty(
    name = "privateKeyFile",
    type = "String",
    defaultValue = "",
    flags = Flags.READONLY
  ),
  @NiagaraProperty(
    name = "privateKeyPassword",
    type = "BPassword",
    defaultValue = "BPassword.make(\"\")",
    flags = Flags.READONLY
  ),
  @NiagaraProperty(
    name = "tunnelPhase1",
    type = "String",
    defaultValue = "",
    flags = Flags.READONLY
  ),
  @NiagaraProperty(
    name = "tunnelPhase2",
    type = "String",
    defaultValue = "",
    flags = Flags.READONLY
  ),
  @NiagaraProperty(
    name = "certAuthCertificate2",
    type = "String",
    defaultValue = "",
    flags = Flags.READONLY
  ),
  @NiagaraProperty(
    name = "certAuthDirectoryPath2",
    type = "String",
    defaultValue = "",
    flags = Flags.READONLY
  ),
  @NiagaraProperty(
    name = "clientCertificate2",
    type = "String",
    defaultValue = "",
    flags = Flags.READONLY
  ),
  @NiagaraProperty(
    name = "privateKeyFile2",
    type = "String",
    defaultValue = "",
    flags = Flags.READONLY
  ),
  @NiagaraProperty(
    name = "privateKeyPassword2",
    type = "BPassword",
    defaultValue = "BPassword.make(\"\")",
    flags = Flags.READONLY
  )
})
public class BWifiWPASettings
  extends BWifiSecuritySettings
{
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------+*/

////////////////////////////////////////////////////////////////
// Property "authentication"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the <code>authentication</code> property.
   * @see #getAuthentication
   * @see #setAuthentication
   */
  @Generated
  public static final Property authentication = newProperty(Flags.READONLY,
   BWifiAuthenticationMethod.auto,
   BFacets.make(BFacets.RANGE,
   BEnumRange.make(null,
   new int[] { BWifiAuthenticationMethod.OPEN,
  BWifiAuthenticationMethod.LEAP,
  BWifiAuthenticationMethod.AUTO },
   new String[] { BWifiAuthenticationMethod.open.getDisplayTag(null),
  BWifiAuthenticationMethod.leap.getDisplayTag(null),
  BWifiAuthenticationMethod.auto.getDisplayTag(null) })));
  
  /**
   * Get the <code>authentication</code> property.
   * @see #authentication
   */
  @Generated
  public BWifiAuthenticationMethod getAuthentication() { return (BWifiAuthenticationMethod)get(authentication); }
  
  /**
   * Set the <code>authentication</code> property.
   * @see #authentication
   */
  @Generated
  public void setAuthentication(BWifiAuthenticationMethod v) { set(authentication, v, null); }

////////////////////////////////////////////////////////////////
// Property "encryption"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the <code>encryption</code> property.
   * @see #getEncryption
   * @see #setEncryption
   */
  @Generated
  public static final Property encryption = newProperty(Flags.READONLY,
   BWifiEncryptionMethod.tkip,
   BFacets.make(BFacets.RANGE,
   BEnumRange.make(null,
   new int[] { BWifiEncryptionMethod.CCMP,
  BWifiEncryptionMethod.TKIP,
  BWifiEncryptionMethod.CCMP_TKIP },
   new String[] { BWifiEncryptionMethod.ccmp.getDisplayTag(null),
  BWifiEncryptionMethod.tkip.getDisplayTag(null),
  SlotPath.escape(BWifiEncryptionMethod.ccmpTkip.getDisplayTag(null)) })));
  
  /**
   * Get the <code>encryption</code> property.
   * @see #encryption
   */
  @Generated
  public BWifiEncryptionMethod getEncryption() { return (BWifiEncryptionMethod)get(encryption); }
  
  /**
   * Set the <code>encryption</code> property.
   * @see #encryption
   */
  @Generated
  public void setEncryption(BWifiEncryptionMethod v) { set(encryption, v, null); }

////////////////////////////////////////////////////////////////
// Property "eap"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the <code>eap</code> property.
   * @see #getEap
   * @see #setEap
   */
  @Generated
  public static final Property eap = newProperty(Flags.READONLY,
   BWifiEAPMethod.tls,
   BFacets.make(BFacets.RANGE,
   BEnumRange.make(null,
   new int[] { BWifiEAPMethod.TLS,
  BWifiEAPMethod.LEAP,
  BWifiEAPMethod.TTLS,
  BWifiEAPMethod.PEAP },
   new String[] { BWifiEAPMethod.tls.getDisplayTag(null),
  BWifiEAPMethod.leap.getDisplayTag(null),
  BWifiEAPMethod.ttls.getDisplayTag(null),
  BWifiEAPMethod.peap.getDisplayTag(null) })));
  
  /**
   * Get the <code>eap</code> property.
   * @see #eap
   */
  @Generated
  public BWifiEAPMethod getEap() { return (BWifiEAPMethod)get(eap); }
  
  /**
   * Set the <code>eap</code> property.
   * @see #eap
   */
  @Generated
  public void setEap(BWifiEAPMethod v) { set(eap, v, null); }

////////////////////////////////////////////////////////////////
// Property "eapIdentity"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the <code>eapIdentity</code> property.
   * @see #getEapIdentity
   * @see #setEapIdentity
   */
  @Generated
  public static final Property eapIdentity = newProperty(Flags.READONLY, "", null);
  
  /**
   * Get the <code>eapIdentity</code> property.
   * @see #eapIdentity
   */
  @Generated
  public String getEapIdentity() { return getString(eapIdentity); }
  
  /**
   * Set the <code>eapIdentity</code> property.
   * @see #eapIdentity
   */
  @Generated
  public void setEapIdentity(String v) { setString(eapIdentity, v, null); }

////////////////////////////////////////////////////////////////
// Property "eapAnonymousIdentity"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the <code>eapAnonymousIdentity</code> property.
   * @see #getEapAnonymousIdentity
   * @see #setEapAnonymousIdentity
   */
  @Generated
  public static final Property eapAnonymousIdentity = newProperty(Flags.READONLY, "", null);
  
  /**
   * Get the <code>eapAnonymousIdentity</code> property.
   * @see #eapAnonymousIdentity
   */
  @Generated
  public String getEapAnonymousIdentity() { return getString(eapAnonymousIdentity); }
  
  /**
   * Set the <code>eapAnonymousIdentity</code> property.
   * @see #eapAnonymousIdentity
   */
  @Generated
  public void setEapAnonymousIdentity(String v) { setString(eapAnonymousIdentity, v, null); }

////////////////////////////////////////////////////////////////
// Property "eapPassword"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the <code>eapPassword</code> property.
   * @see #getEapPassword
   * @see #setEapPassword
   */
  @Generated
  public static final Property eapPassword = newProperty(Flags.READONLY, BPassword.make(""), null);
  
  /**
   * Get the <code>eapPassword</code> property.
   * @see #eapPassword
   */
  @Generated
  public BPassword getEapPassword() { return (BPassword)get(eapPassword); }
  
  /**
   * Set the <code>eapPassword</code> property.
   * @see #eapPassword
   */
  @Generated
  public void setEapPassword(BPassword v) { set(eapPassword, v, null); }

////////////////////////////////////////////////////////////////
// Property "certAuthCertificate"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the <code>certAuthCertificate</code> property.
   * @see #getCertAuthCertificate
   * @see #setCertAuthCertificate
   */
  @Generated
  public static final Property certAuthCertificate = newProperty(Flags.READONLY, "", null);
  
  /**
   * Get the <code>certAuthCertificate</code> property.
   * @see #certAuthCertificate
   */
  @Generated
  public String getCertAuthCertificate() { return getString(certAuthCertificate); }
  
  /**
   * Set the <code>certAuthCertificate</code> property.
   * @see #certAuthCertificate
   */
  @Generated
  public void setCertAuthCertificate(String v) { setString(certAuthCertificate, v, null); }

////////////////////////////////////////////////////////////////
// Property "certAuthDirectoryPath"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the <code>certAuthDirectoryPath</code> property.
   * @see #getCertAuthDirectoryPath
   * @see #setCertAuthDirectoryPath
   */
  @Generated
  public static final Property certAuthDirectoryPath = newProperty(Flags.READONLY, "", null);
  
  /**
   * Get the <code>certAuthDirectoryPath</code> property.
   * @see #certAuthDirectoryPath
   */
  @Generated
  public String getCertAuthDirectoryPath() { return getString(certAuthDirectoryPath); }
  
  /**
   * Set the <code>certAuthDirectoryPath</code> property.
   * @see #certAuthDirectoryPath
   */
  @Generated
  public void setCertAuthDirectoryPath(String v) { setString(certAuthDirectoryPath, v, null); }

////////////////////////////////////////////////////////////////
// Property "clientCertificate"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the <code>clientCertificate</code> property.
   * @see #getClientCertificate
   * @see #setClientCertificate
   */
  @Generated
  public static final Property clientCertificate = newProperty(Flags.READONLY, "", null);
  
  /**
   * Get the <code>clientCertificate</code> property.
   * @see #clientCertificate
   */
  @Generated
  public String getClientCertificate() { return getString(clientCertificate); }
  
  /**
   * Set the <code>clientCertificate</code> property.
   * @see #clientCertificate
   */
  @Generated
  public void setClientCertificate(String v) { setString(clientCertificate, v, null); }

////////////////////////////////////////////////////////////////
// Property "privateKeyFile"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the <code>privateKeyFile</code> property.
   * @see #getPrivateKeyFile
   * @see #setPrivateKeyFile
   */
  @Generated
  public static final Property privateKeyFile = newProperty(Flags.READONLY, "", null);
  
  /**
   * Get the <code>privateKeyFile</code> property.
   * @see #privateKeyFile
   */
  @Generated
  public String getPrivateKeyFile() { return getString(privateKeyFile); }
  
  /**
   * Set the <code>privateKeyFile</code> property.
   * @see #privateKeyFile
   */
  @Generated
  public void setPrivateKeyFile(String v) { setString(privateKeyFile, v, null); }

////////////////////////////////////////////////////////////////
// Property "privateKeyPassword"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the <code>privateKeyPassword</code> property.
   * @see #getPrivateKeyPassword
   * @see #setPrivateKeyPassword
   */
  @Generated
  public static final Property privateKeyPassword = newProperty(Flags.READONLY, BPassword.make(""), null);
  
  /**
   * Get the <code>privateKeyPassword</code> property.
   * @see #privateKeyPassword
   */
  @Generated
  public BPassword getPrivateKeyPassword() { return (BPassword)get(privateKeyPassword); }
  
  /**
   * Set the <code>privateKeyPassword</code> property.
   * @see #privateKeyPassword
   */
  @Generated
  public void setPrivateKeyPassword(BPassword v) { set(privateKeyPassword, v, null); }

////////////////////////////////////////////////////////////////
// Property "tunnelPhase1"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the <code>tunnelPhase1</code> property.
   * @see #getTunnelPhase1
   * @see #setTunnelPhase1
   */
  @Generated
  public static final Property tunnelPhase1 = newProperty(Flags.READONLY, "", null);
  
  /**
   * Get the <code>tunnelPhase1</code> property.
   * @see #tunnelPhase1
   */
  @Generated
  public String getTunnelPhase1() { return getString(tunnelPhase1); }
  
  /**
   * Set the <code>tunnelPhase1</code> property.
   * @see #tunnelPhase1
   */
  @Generated
  public void setTunnelPhase1(String v) { setString(tunnelPhase1, v, null); }

////////////////////////////////////////////////////////////////
// Property "tunnelPhase2"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the <code>tunnelPhase2</code> property.
   * @see #getTunnelPhase2
   * @see #setTunnelPhase2
   */
  @Generated
  public static final Property tunnelPhase2 = newProperty(Flags.READONLY, "", null);
  
  /**
   * Get the <code>tunnelPhase2</code> property.
   * @see #tunnelPhase2
   */
  @Generated
  public String getTunnelPhase2() { return getString(tunnelPhase2); }
  
  /**
   * Set the <code>tunnelPhase2</code> property.
   * @see #tunnelPhase2
   */
  @Generated
  public void setTunnelPhase2(String v) { setString(tunnelPhase2, v, null); }

////////////////////////////////////////////////////////////////
// Property "certAuthCertificate2"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the <code>certAuthCertificate2</code> property.
   * @see #getCertAuthCertificate2
   * @see #setCertAuthCertificate2
   */
  @Generated
  public static final Property certAuthCertificate2 = newProperty(Flags.READONLY, "", null);
  
  /**
   * Get the <code>certAuthCertificate2</code> property.
   * @see #certAuthCertificate2
   */
  @Generated
  public String getCertAuthCertificate2() { return getString(certAuthCertificate2); }
  
  /**
   * Set the <code>certAuthCertificate2</code> property.
   * @see #certAuthCertificate2
   */
  @Generated
  public void setCertAuthCertificate2(String v) { setString(certAuthCertificate2, v, null); }

////////////////////////////////////////////////////////////////
// Property "certAuthDirectoryPath2"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the <code>certAuthDirectoryPath2</code> property.
   * @see #getCertAuthDirectoryPath2
   * @see #setCertAuthDirectoryPath2
   */
  @Generated
  public static final Property certAuthDirectoryPath2 = newProperty(Flags.READONLY, "", null);
  
  /**
   * Get the <code>certAuthDirectoryPath2</code> property.
   * @see #certAuthDirectoryPath2
   */
  @Generated
  public String getCertAuthDirectoryPath2() { return getString(certAuthDirectoryPath2); }
  
  /**
   * Set the <code>certAuthDirectoryPath2</code> property.
   * @see #certAuthDirectoryPath2
   */
  @Generated
  public void setCertAuthDirectoryPath2(String v) { setString(certAuthDirectoryPath2, v, null); }

////////////////////////////////////////////////////////////////
// Property "clientCertificate2"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the <code>clientCertificate2</code> property.
   * @see #getClientCertificate2
   * @see #setClientCertificate2
   */
  @Generated
  public static final Property clientCertificate2 = newProperty(Flags.READONLY, "", null);
  
  /**
   * Get the <code>clientCertificate2</code> property.
   * @see #clientCertificate2
   */
  @Generated
  public String getClientCertificate2() { return getString(clientCertificate2); }
  
  /**
   * Set the <code>clientCertificate2</code> property.
   * @see #clientCertificate2
   */
  @Generated
  public void setClientCertificate2(String v) { setString(clientCertificate2, v, null); }

////////////////////////////////////////////////////////////////
// Property "privateKeyFile2"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the <code>privateKeyFile2</code> property.
   * @see #getPrivateKeyFile2
   * @see #setPrivateKeyFile2
   */
  @Generated
  public static final Property privateKeyFile2 = newProperty(Flags.READONLY, "", null);
  
  /**
   * Get the <code>privateKeyFile2</code> property.
   * @see #privateKeyFile2
   */
  @Generated
  public String getPrivateKeyFile2() { return getString(privateKeyFile2); }
  
  /**
   * Set the <code>privateKeyFile2</code> property.
   * @see #privateKeyFile2
   */
  @Generated
  public void setPrivateKeyFile2(String v) { setString(privateKeyFile2, v, null); }

////////////////////////////////////////////////////////////////
// Property "privateKeyPassword2"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the <code>privateKeyPassword2</code> property.
   * @see #getPrivateKeyPassword2
   * @see #setPrivateKeyPassword2
   */
  @Generated
  public static final Property privateKeyPassword2 = newProperty(Flags.READONLY, BPassword.make(""), null);
  
  /**
   * Get the <code>privateKeyPassword2</code> property.
   * @see #privateKeyPassword2
   */
  @Generated
  public BPassword getPrivateKeyPassword2() { return (BPassword)get(privateKeyPassword2); }
  
  /**
   * Set the <code>privateKeyPassword2</code> property.
   * @see #privateKeyPassword2
   */
  @Generated
  public void setPrivateKeyPassword2(BPassword v) { set(privateKeyPassword2, v, null); }

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////
  
  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BWifiWPASettings.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------+*/

////////////////////////////////////////////////////////////////////////////////

  //Phase1 Peap
  public static final String PHASE1_BLANK = "";
  public static final String PHASE1_PEAPLABEL_0 = "peaplabel=0";
  public static final String PHASE1_PEAPLABEL_1 = "peaplabel=1";
  public static final String PHASE1_PEAPVER_0 = "peapver=0";
  public static final String PHASE1_PEAPVER_1 = "peapver=1";
  //Phase1 Peap Combinations
  public static final String PHASE1_PEAPVER_0_PEAPLABEL_0 = "peapver=0 peaplabel=0";
  public static final String PHASE1_PEAPVER_1_PEAPLABEL_0 = "peapver=1 peaplabel=0";
  public static final String PHASE1_PEAPVER_0_PEAPLABEL_1 = "peapver=0 peaplabel=1";
  public static final String PHASE1_PEAPVER_1_PEAPLABEL_1 = "peapver=1 peaplabel=1";
  //Phase1 PAC
  public static final String PHASE1_FAST_PROVISIONING_1 = "fast_provisioning=1";
  public static final String PHASE1_FAST_PROVISIONING_3 = "fast_provisioning=3";
  
  //Phase 2 Peap
  public static final String PHASE2_BLANK = "";
  public static final String PHASE2_PEAP_AUTH_MSCHAPV2 = "auth=MSCHAPV2";
  public static final String PHASE2_PEAP_AUTH_TLS = "auth=TLS";
  public static final String PHASE2_PEAP_AUTH_MD5 = "auth=MD5";
  public static final String PHASE2_PEAP_AUTH_GTC = "auth=GTC";
  

  //Phase 2 Ttls
  public static final String PHASE2_TTLS_AUTHEAP_MSCHAPV2 = "autheap=MSCHAPV2";
  public static final String PHASE2_TTLS_AUTHEAP_TLS = "autheap=TLS";
  public static final String PHASE2_TTLS_AUTHEAP_MD5 = "autheap=MD5";
  public static final String PHASE2_TTLS_AUTHEAP_GTC = "autheap=GTC";
  //Non-EAP
  public static final String PHASE2_TTLS_AUTH_MSCHAPV2 = "auth=MSCHAPV2";
  public static final String PHASE2_TTLS_AUTH_MSCHAP = "auth=MSCHAP";
  public static final String PHASE2_TTLS_AUTH_CHAP = "auth=CHAP";
  public static final String PHASE2_TTLS_AUTH_PAP = "auth=PAP";

}
