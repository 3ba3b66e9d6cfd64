package com.tridium.aapup.datatypes;

import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BFacets;
import javax.baja.sys.BStruct;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
@NiagaraProperties(
  {
  @NiagaraProperty(
    name = "cm",
    type = "int",
    defaultValue = "255",
    flags = 5
  ),
  @NiagaraProperty(
    name = "ct",
    type = "int",
    defaultValue = "0",
    flags = 5
  ),
  @NiagaraProperty(
    name = "channelList",
    type = "BOrd",
    defaultValue = "BOrd.make(\"module://aapup/com/tridium/aapup/deviceTypes.xml\")"
  ),
  @NiagaraProperty(
    name = "maxChannel",
    type = "int",
    defaultValue = "0xFFFF",
    facets = @Facet("BFacets.makeInt(null, 0, 0xFFFF, 16)")
  ),
  @NiagaraProperty(
    name = "minChannel",
    type = "int",
    defaultValue = "0x0000",
    facets = @Facet("BFacets.makeInt(null, 0, 0xFFFF, 16)")
  )
}
)
public class BPupPointDiscoveryConfig extends BStruct
{

  /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
  /** Slot for the {@code cm} property. */
  @Generated
  public static final Property cm = newProperty(5, 255, null);

  @Generated
  public int getCm() { return getInt(cm); }
  @Generated
  public void setCm(int v) { setInt(cm, v, null); }

  /** Slot for the {@code ct} property. */
  @Generated
  public static final Property ct = newProperty(5, 0, null);

  @Generated
  public int getCt() { return getInt(ct); }
  @Generated
  public void setCt(int v) { setInt(ct, v, null); }

  /** Slot for the {@code channelList} property. */
  @Generated
  public static final Property channelList = newProperty(0, BOrd.make("module://aapup/com/tridium/aapup/deviceTypes.xml"), null);

  @Generated
  public BOrd getChannelList() { return (BOrd)get(channelList); }
  @Generated
  public void setChannelList(BOrd v) { set(channelList, v, null); }

  /** Slot for the {@code maxChannel} property. */
  @Generated
  public static final Property maxChannel = newProperty(0, 0xFFFF, BFacets.makeInt(null, 0, 0xFFFF, 16));

  @Generated
  public int getMaxChannel() { return getInt(maxChannel); }
  @Generated
  public void setMaxChannel(int v) { setInt(maxChannel, v, null); }

  /** Slot for the {@code minChannel} property. */
  @Generated
  public static final Property minChannel = newProperty(0, 0, BFacets.makeInt(null, 0, 0xFFFF, 16));

  @Generated
  public int getMinChannel() { return getInt(minChannel); }
  @Generated
  public void setMinChannel(int v) { setInt(minChannel, v, null); }

  //Type
  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BPupPointDiscoveryConfig.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/


  public int getKey()
  {
    return (getCm() << 16) | getCt();
  }
}
