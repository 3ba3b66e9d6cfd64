package com.tridium.fcTagDict.common;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Enum which controls how an entity's look up tag value is derived.
 */
@NiagaraType
@NiagaraEnum
(
  range = { @Range("entityObject"), @Range("entitySubProperty") },
  defaultValue = "entityObject"
)
public final class BLookupAttributeType
  extends BFrozenEnum
{
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
  public static final int ENTITY_OBJECT = 0;
  // Ordinals are fixed by position in the range; reordering them changes the value any stored
  // ordinal decodes to.
  public static final int ENTITY_SUB_PROPERTY = 1;

  public static final BLookupAttributeType entityObject = new BLookupAttributeType(ENTITY_OBJECT);
  public static final BLookupAttributeType entitySubProperty = new BLookupAttributeType(ENTITY_SUB_PROPERTY);

  /**
   * Get the static singleton instance of this enum value along
   * with its {@link #getOrdinal ordinal}.
   */
  public static BLookupAttributeType make(int ordinal)
  {
    // The false argument makes an unknown ordinal fail rather than yield a dynamic value.
    return (BLookupAttributeType)entityObject.getRange().get(ordinal, false);
  }
  /**
   * Get the static singleton instance of this enum with the
   * matching tag.
   */
  public static BLookupAttributeType make(String tag)
  {
    // The tag must match a range name exactly, such as "entitySubProperty".
    return (BLookupAttributeType)entityObject.getRange().get(tag);
  }

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  public static final BLookupAttributeType DEFAULT = entityObject;
  
  // Private so only the two singletons exist and identity comparison with == stays valid.
  private BLookupAttributeType(int ordinal)
  {
    super(ordinal);
  }
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BLookupAttributeType.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
}
