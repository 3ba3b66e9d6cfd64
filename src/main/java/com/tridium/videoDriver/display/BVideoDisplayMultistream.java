/*
 * Struct with one property, the layout a display shows its cameras in, starting at the layout
 * enum's default value, oneVideoPlayer.
 */
package com.tridium.videoDriver.display;

import com.tridium.videoDriver.enums.BVideoMultistreamLayoutTypesEnum;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.BStruct;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BVideoDisplayMultistream holds the layout a video display shows its cameras in.
 */
@NiagaraType
@NiagaraProperty(
  name = "layout",
  type = "BFrozenEnum",
  defaultValue = "BVideoMultistreamLayoutTypesEnum.DEFAULT"
)
public class BVideoDisplayMultistream
  extends BStruct
{
  /**
   * Flags 0 and no facets; the default comes from the layout enum, but the property is typed as
   * the BFrozenEnum base.
   */
  public static final Property layout = newProperty(0, BVideoMultistreamLayoutTypesEnum.DEFAULT, null);

  /**
   * Returns the base frozen-enum type, so a caller that needs the layout compares ordinals or tags
   * against the layout enum's values.
   */
  public BFrozenEnum getLayout() { return (BFrozenEnum)get(layout); }

  public void setLayout(BFrozenEnum v) { set(layout, v, null); }

  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BVideoDisplayMultistream.class);
}
