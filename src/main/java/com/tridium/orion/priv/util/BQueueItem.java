package com.tridium.orion.priv.util;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.BString;
import javax.baja.sys.BValue;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
@NiagaraProperty(name = "item", type = "BValue", defaultValue = "BString.make(\"empty\")", flags = 4)
public final class BQueueItem extends BComponent
{
  @Generated
    public static final Property item = newProperty(4, BString.make("empty"), null);
  @Generated
    public BValue getItem() { return get(item); }
  @Generated
    public void setItem(BValue v) { set(item, v, null); }

  @Override
  @Generated
    public Type getType() { return TYPE; }
  @Generated
    public static final Type TYPE = Sys.loadType(BQueueItem.class);

  public BQueueItem()
  {

  }

  public BQueueItem(BValue item)
  {
      setItem(item);
  }
}
