package com.tridium.nrio.components;

import com.tridium.nrio.enums.BNrioIoTypeEnum;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * An entry of an input/output module's point template (di, sdi and ro points): the kind of
 * I/O channel and its channel number, starting at 1 within that kind, as a board's entry holds them.
 */
@NiagaraType
public class BNrioIOPointEntry
  extends BUIPointEntry
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BNrioIOPointEntry.class);

  /**
   * No-argument constructor, for the type system to create and decode instances.
   */
  public BNrioIOPointEntry() {}

  /**
   * Instance counts from 1 within ioType: relay output 3 is (relayOutput, 3) and shows as
   * "relayOutput3".
   */
  public BNrioIOPointEntry(BNrioIoTypeEnum type, int instance) { super(type, instance); }
}
