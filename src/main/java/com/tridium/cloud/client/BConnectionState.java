/*
 * A frozen enum of the cloud connection's three states: disconnected, pendingConnect and
 * connected, with ordinals 0 to 2. The default is disconnected, and each isX method tests the
 * state by comparing ordinals.
 */
package com.tridium.cloud.client;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The state of the cloud connector's connection.
 */
@NiagaraType
@NiagaraEnum(
  range = {
    @Range("disconnected"),
    @Range("pendingConnect"),
    @Range("connected")
  },
  defaultValue = "disconnected"
)
public final class BConnectionState extends BFrozenEnum
{
  // These ordinals follow the order of the ranges in the annotation.
  public static final int DISCONNECTED = 0;
  public static final int PENDING_CONNECT = 1;
  public static final int CONNECTED = 2;

  public static final BConnectionState disconnected = new BConnectionState(DISCONNECTED);
  public static final BConnectionState pendingConnect = new BConnectionState(PENDING_CONNECT);
  public static final BConnectionState connected = new BConnectionState(CONNECTED);

  // Both make methods resolve through the enum's range, so for a known ordinal or tag each returns
  // one of the three shared instances.
  public static BConnectionState make(int ordinal) { return (BConnectionState)disconnected.getRange().get(ordinal, false); }
  public static BConnectionState make(String tag) { return (BConnectionState)disconnected.getRange().get(tag); }

  private BConnectionState(int ordinal)
  {
    super(ordinal);
  }

  public static final BConnectionState DEFAULT = disconnected;

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BConnectionState.class);

  // Compares ordinals rather than instances, so it is true for any BConnectionState whose ordinal
  // is 2.
  public boolean isConnected() { return getOrdinal() == CONNECTED; }

  public boolean isDisconnected() { return getOrdinal() == DISCONNECTED; }

  public boolean isConnectionPending() { return getOrdinal() == PENDING_CONNECT; }
}
