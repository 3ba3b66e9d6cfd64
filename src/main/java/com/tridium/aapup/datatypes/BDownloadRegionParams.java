package com.tridium.aapup.datatypes;

import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BBlob;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * DownloadRegionParams collects the data for selecting an SPL file
 * and downloading it to a controller region.
 *
 **/
@NiagaraType
@NiagaraProperties(
  {
  @NiagaraProperty(
    name = "splFile",
    type = "BOrd",
    defaultValue = "BOrd.NULL",
    facets = {@Facet(name = "\"allowLocalAccess\"", value = "BBoolean.TRUE")},
    flags = 1
  ),
  @NiagaraProperty(
    name = "regionName",
    type = "String",
    defaultValue = ""
  ),
  @NiagaraProperty(
    name = "splBlob",
    type = "BBlob",
    defaultValue = "BBlob.make(new byte[0])",
    flags = 4
  ),
  @NiagaraProperty(
    name = "regionType",
    type = "int",
    defaultValue = "4"
  )
}
)
public class BDownloadRegionParams
  extends BComponent
{

  /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
  /** Slot for the {@code splFile} property. */
  @Generated
  public static final Property splFile = newProperty(1, BOrd.NULL, BFacets.make("allowLocalAccess", BBoolean.TRUE));

  @Generated
  public BOrd getSplFile() { return (BOrd)get(splFile); }
  @Generated
  public void setSplFile(BOrd v) { set(splFile, v, null); }

  /** Slot for the {@code regionName} property. */
  @Generated
  public static final Property regionName = newProperty(0, "", null);

  @Generated
  public String getRegionName() { return getString(regionName); }
  @Generated
  public void setRegionName(String v) { setString(regionName, v, null); }

  /** Slot for the {@code splBlob} property. */
  @Generated
  public static final Property splBlob = newProperty(4, BBlob.make(new byte[0]), null);

  @Generated
  public BBlob getSplBlob() { return (BBlob)get(splBlob); }
  @Generated
  public void setSplBlob(BBlob v) { set(splBlob, v, null); }

  /** Slot for the {@code regionType} property. */
  @Generated
  public static final Property regionType = newProperty(0, 4, null);

  @Generated
  public int getRegionType() { return getInt(regionType); }
  @Generated
  public void setRegionType(int v) { setInt(regionType, v, null); }

  //Type
  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BDownloadRegionParams.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

}
