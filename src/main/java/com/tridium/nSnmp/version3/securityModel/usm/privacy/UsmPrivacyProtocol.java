/*
 * Frozen enum of the USM privacy protocols with four members: des, aes128, aes192 and aes256, at
 * the fixed ordinals 0 to 3 given by the int constants. The annotation makes aes128 the default.
 * Both make methods resolve an ordinal or a tag through the range held by the aes128 instance, and
 * that range covers all four members.
 */
package com.tridium.nSnmp.version3.securityModel.usm.privacy;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * USM privacy protocol: DES-CBC, or AES-CFB with a 128, 192 or 256 bit key.
 */
@NiagaraType
@NiagaraEnum(range = {@Range("des"), @Range("aes128"), @Range("aes192"), @Range("aes256")}, defaultValue = "aes128")
public final class UsmPrivacyProtocol
  extends BFrozenEnum
{
  public static final int DES = 0;
  public static final int AES128 = 1;
  public static final int AES192 = 2;
  public static final int AES256 = 3;

  public static final UsmPrivacyProtocol des = new UsmPrivacyProtocol(DES);
  public static final UsmPrivacyProtocol aes128 = new UsmPrivacyProtocol(AES128);
  public static final UsmPrivacyProtocol aes192 = new UsmPrivacyProtocol(AES192);
  public static final UsmPrivacyProtocol aes256 = new UsmPrivacyProtocol(AES256);

  // For example, make(2) yields aes192, and make("des") is answered by the tag lookup below.
  public static UsmPrivacyProtocol make(int ordinal) { return (UsmPrivacyProtocol)aes128.getRange().get(ordinal, false); }

  public static UsmPrivacyProtocol make(String tag) { return (UsmPrivacyProtocol)aes128.getRange().get(tag); }

  private UsmPrivacyProtocol(int ordinal) { super(ordinal); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(UsmPrivacyProtocol.class);
}
