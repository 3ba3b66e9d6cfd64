package com.tridium.ace.component;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BAceDynamicComp is an ACE component whose slots come from its kit type at run time.
 */
@NiagaraType
public class BAceDynamicComp
  extends BAceComponent
{
  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BAceDynamicComp.class);

  /**
   * The enum range of a slot's "enumList" facet: comma separated tags, ordinals from 0.
   */
  public static BEnumRange getEnumRange(String enumList)
  {
    // For example, "low, mid ,high" gives low=0, mid=1, high=2. Spaces around tags are trimmed.
    String[] tags = enumList.split(",");
    for (int i = 0; i < tags.length; i++) tags[i] = tags[i].trim();
    return BEnumRange.make(tags);
  }
}
