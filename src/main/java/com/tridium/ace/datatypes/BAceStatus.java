/*
 * BAceStatus wraps the slot's status bits as an int and encodes them as decimal text. make reuses
 * the shared ok instance when the bits are 0.
 */
package com.tridium.ace.datatypes;

import java.io.IOException;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.status.BStatus;
import javax.baja.sys.BObject;
import javax.baja.sys.BSimple;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BAceStatus is the status of an ACE component slot: the status bits as the device keeps them.
 */
@NiagaraType
public final class BAceStatus
  extends BSimple
{
  /**
   * Zero bits return DEFAULT, so ok is never allocated twice.
   */
  public static BAceStatus make(int bits) { return bits == 0 ? DEFAULT : new BAceStatus(bits); }

  public static BAceStatus make(BStatus status) { return make(status.getBits()); }

  /** The default: ok. */
  public BAceStatus() { this(0); }

  private BAceStatus(int bits) { this.bits = bits; }

  /** The status bits. */
  public int getValue() { return bits; }

  public String encodeToString() { return Integer.toString(bits); }

  public BObject decodeFromString(String s) throws IOException
  {
    // Text that is not a decimal int, such as "abc", becomes an IOException; surrounding spaces
    // are trimmed first.
    try { return make(Integer.parseInt(s.trim())); }
    catch (NumberFormatException e) { throw new IOException("invalid ACE status: " + s); }
  }

  public static final BAceStatus DEFAULT = new BAceStatus(0);

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BAceStatus.class);

  private final int bits;
}
