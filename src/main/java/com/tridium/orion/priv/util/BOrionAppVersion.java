package com.tridium.orion.priv.util;

import com.tridium.orion.BOrionObject;
import com.tridium.orion.BSchemaVersion;
import com.tridium.orion.OrionType;
import com.tridium.orion.annotations.NiagaraOrionType;

import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BFacets;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BTypeSpec;

/**
 * Pairs an app type with its schema version.
 */
@NiagaraType
@NiagaraOrionType
@NiagaraProperties(
{
  @NiagaraProperty(name = "id", type = "int", defaultValue = "0", facets = @Facet("ID_KEY")),
  @NiagaraProperty(name = "app", type = "BTypeSpec", defaultValue = "BTypeSpec.NULL", facets = {@Facet(name = "UNIQUE", value = "true"),
    @Facet(name = "WIDTH", value = "128")}),
  @NiagaraProperty(name = "schemaVersion", type = "BSchemaVersion", defaultValue = "BSchemaVersion.NULL", facets = @Facet(name = "WIDTH", value = "128"))}
)
public class BOrionAppVersion extends BOrionObject 
{
  @Generated
    public static final Property id = newProperty(0, 0, BOrionAppVersion.ID_KEY);
  @Generated
    public int getId() { return getInt(id); }
  @Generated
    public void setId(int v) { setInt(id, v, null); }

  @Generated
    public static final Property app = newProperty(0, BTypeSpec.NULL, BFacets.make(BFacets.make("unique", true), BFacets.make("width", 128)));
  @Generated
    public BTypeSpec getApp() { return (BTypeSpec) get(app); }
  @Generated
    public void setApp(BTypeSpec v) { set(app, v, null); }

  @Generated
    public static final Property schemaVersion = newProperty(0, BSchemaVersion.NULL, BFacets.make("width", 128));
  @Generated
    public BSchemaVersion getSchemaVersion() { return (BSchemaVersion) get(schemaVersion); }
  @Generated
    public void setSchemaVersion(BSchemaVersion v) { set(schemaVersion, v, null); }

  @Override
  @Generated
    public Type getType() { return getTypeFromSpace(TYPE); }
  @Generated
    public static final Type TYPE = Sys.loadType(BOrionAppVersion.class);
  @Generated
    public static final OrionType ORION_TYPE = (OrionType)TYPE;

}
