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
    name = "startAddress",
    type = "int",
    defaultValue = "0"
  ),
  @NiagaraProperty(
    name = "stopAddress",
    type = "int",
    defaultValue = "0xFFFE"
  ),
  @NiagaraProperty(
    name = "searchBy",
    type = "boolean",
    defaultValue = "false",
    facets = @Facet("BFacets.makeBoolean(\"search using serial number\",\"search using unit number\")")
  ),
  @NiagaraProperty(
    name = "controllerList",
    type = "BOrd",
    defaultValue = "BOrd.make(\"module://aapup/com/tridium/aapup/deviceTypes.xml\")"
  )
}
)
public class BPupDeviceDiscoveryConfig extends BStruct
{

  /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
  /** Slot for the {@code startAddress} property. */
  @Generated
  public static final Property startAddress = newProperty(0, 0, null);

  @Generated
  public int getStartAddress() { return getInt(startAddress); }
  @Generated
  public void setStartAddress(int v) { setInt(startAddress, v, null); }

  /** Slot for the {@code stopAddress} property. */
  @Generated
  public static final Property stopAddress = newProperty(0, 0xFFFE, null);

  @Generated
  public int getStopAddress() { return getInt(stopAddress); }
  @Generated
  public void setStopAddress(int v) { setInt(stopAddress, v, null); }

  /** Slot for the {@code searchBy} property. */
  @Generated
  public static final Property searchBy = newProperty(0, false, BFacets.makeBoolean("search using serial number", "search using unit number"));

  @Generated
  public boolean getSearchBy() { return getBoolean(searchBy); }
  @Generated
  public void setSearchBy(boolean v) { setBoolean(searchBy, v, null); }

  /** Slot for the {@code controllerList} property. */
  @Generated
  public static final Property controllerList = newProperty(0, BOrd.make("module://aapup/com/tridium/aapup/deviceTypes.xml"), null);

  @Generated
  public BOrd getControllerList() { return (BOrd)get(controllerList); }
  @Generated
  public void setControllerList(BOrd v) { set(controllerList, v, null); }

  //Type
  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BPupDeviceDiscoveryConfig.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

}
