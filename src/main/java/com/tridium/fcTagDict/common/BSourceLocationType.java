package com.tridium.fcTagDict.common;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Chooses where a query starts: under the entity's own slot path or at the station root.
 */
@NiagaraType
@NiagaraEnum
(
  range = { @Range("entity"), @Range("station") },
  defaultValue = "entity"
)

public final class BSourceLocationType
    extends BFrozenEnum
{
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
  public static final int ENTITY = 0;
  // Stored ordinals rely on this order; entity is 0 and station is 1.
  public static final int STATION = 1;

  public static final BSourceLocationType entity = new BSourceLocationType(ENTITY);
  public static final BSourceLocationType station = new BSourceLocationType(STATION);

  /**
   * Get the static singleton instance of this enum value along
   * with its {@link #getOrdinal ordinal}.
   */
  public static BSourceLocationType make(int ordinal)
  {
    // Only ordinals 0 and 1 resolve; the false argument refuses anything else.
    return (BSourceLocationType)entity.getRange().get(ordinal, false);
  }
  /**
   * Get the static singleton instance of this enum with the
   * matching tag.
   */
  public static BSourceLocationType make(String tag)
  {
    return (BSourceLocationType)entity.getRange().get(tag);
  }

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  public static final BSourceLocationType DEFAULT = entity;

  // Private constructor keeps the values as singletons, since BCustomRelation compares them with
  // ==.
  private BSourceLocationType(int ordinal)
  {
    super(ordinal);
  }

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BSourceLocationType.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
}
