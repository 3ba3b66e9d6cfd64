package com.tridium.aapup.enums;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
@NiagaraEnum (
  range = {@Range("irresponsiblePeer"), @Range("fullAdminRoundRobin"), @Range("fullAdminPrioritized"), @Range("slave"), @Range("unknown")}
)
public final class BPupPeerTypeEnum
  extends BFrozenEnum
{
  /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  //region Ordinal Constants
  @Generated
  public static final int IRRESPONSIBLE_PEER = 0;
  @Generated
  public static final int FULL_ADMIN_ROUND_ROBIN = 1;
  @Generated
  public static final int FULL_ADMIN_PRIORITIZED = 2;
  @Generated
  public static final int SLAVE = 3;
  @Generated
  public static final int UNKNOWN = 4;
  //endregion

  //region Enum Range
  @Generated
  public static final BPupPeerTypeEnum irresponsiblePeer = new BPupPeerTypeEnum(IRRESPONSIBLE_PEER);
  @Generated
  public static final BPupPeerTypeEnum fullAdminRoundRobin = new BPupPeerTypeEnum(FULL_ADMIN_ROUND_ROBIN);
  @Generated
  public static final BPupPeerTypeEnum fullAdminPrioritized = new BPupPeerTypeEnum(FULL_ADMIN_PRIORITIZED);
  @Generated
  public static final BPupPeerTypeEnum slave = new BPupPeerTypeEnum(SLAVE);
  @Generated
  public static final BPupPeerTypeEnum unknown = new BPupPeerTypeEnum(UNKNOWN);

  @Generated
  public static BPupPeerTypeEnum make(int ordinal)
  {
    return (BPupPeerTypeEnum) irresponsiblePeer.getRange().get(ordinal, false);
  }

  @Generated
  public static BPupPeerTypeEnum make(String tag)
  {
    return (BPupPeerTypeEnum) irresponsiblePeer.getRange().get(tag);
  }
  //endregion

  @Generated
  private BPupPeerTypeEnum(int ordinal)
  {
    super(ordinal);
  }

  @Generated
  public static final BPupPeerTypeEnum DEFAULT = irresponsiblePeer;

  @Override
  @Generated
  public Type getType()
  {
    return TYPE;
  }

  @Generated
  public static final Type TYPE = Sys.loadType(BPupPeerTypeEnum.class);
  /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/




}
