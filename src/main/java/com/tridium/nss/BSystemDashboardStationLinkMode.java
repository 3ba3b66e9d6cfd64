package com.tridium.nss;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BSystemDashboardStationLinkMode defines the enum values for the Link Mode property of the
 * station Link type in System Dashboard widgets.
 */
@NiagaraType
@NiagaraEnum(
  range = {
    @Range( value = "remote", ordinal = 0 ),
    @Range( value = "local", ordinal = 1 ),
    @Range( value = "remoteAndReachable", ordinal = 2 )
  }
)
public final class BSystemDashboardStationLinkMode extends BFrozenEnum
{
  /** remote constant for enum. */
  @Generated
  public static final int REMOTE = 0;

  /** local constant for enum. */
  @Generated
  public static final int LOCAL = 1;

  /** remoteAndReachable constant for enum. */
  @Generated
  public static final int REMOTE_AND_REACHABLE = 2;

  /** remote key singleton. */
  @Generated
  public static final BSystemDashboardStationLinkMode remote = new BSystemDashboardStationLinkMode(REMOTE);

  /** local key singleton. */
  @Generated
  public static final BSystemDashboardStationLinkMode local = new BSystemDashboardStationLinkMode(LOCAL);

  /** remoteAndReachable key singleton. */
  @Generated
  public static final BSystemDashboardStationLinkMode remoteAndReachable = new BSystemDashboardStationLinkMode(REMOTE_AND_REACHABLE);

  /** Return the key for an ordinal. */
  @Generated
  public static BSystemDashboardStationLinkMode make(int ordinal)
  {
    return (BSystemDashboardStationLinkMode) remote.getRange().get(ordinal, false);
  }

  /** Return the key for a tag name. */
  @Generated
  public static BSystemDashboardStationLinkMode make(String tag)
  {
    return (BSystemDashboardStationLinkMode) remote.getRange().get(tag);
  }

  /** Private constructor. */
  @Generated
  private BSystemDashboardStationLinkMode(int ordinal) { super(ordinal); }
  @Generated
  public static final BSystemDashboardStationLinkMode DEFAULT = remote;

  /** Get the type. */
  @Generated
  public Type getType() { return TYPE; }

  /** Type for this enum. */
  @Generated
  public static final Type TYPE = Sys.loadType( BSystemDashboardStationLinkMode.class);
}
