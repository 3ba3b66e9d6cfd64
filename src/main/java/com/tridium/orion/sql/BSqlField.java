package com.tridium.orion.sql;

import com.tridium.orion.BOrionDatabase;
import com.tridium.orion.OrionType;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.query.expression.BFieldExpression;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BTypeSpec;

/**
 * BSqlField is an implementation of an Orion BFieldExpression with
 * additional information for producing SQL. It is used for both
 * predicates and selective projections.
 */
@NiagaraType
@NiagaraProperties({
  @NiagaraProperty(
    name = "extent",
    type = "BTypeSpec",
    defaultValue = "BTypeSpec.DEFAULT"
  ),
  @NiagaraProperty(
    name = "extentAlias",
    type = "String",
    defaultValue = ""
  ),
  @NiagaraProperty(
    name = "propertyName",
    type = "String",
    defaultValue = ""
  )
})
public final class BSqlField extends BFieldExpression
{
////////////////////////////////////////////////////////////////
// Definitions
////////////////////////////////////////////////////////////////
  
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  //region Property "extent"

  /**
   * Slot for the {@code extent} property.
   * @see #getExtent
   * @see #setExtent
   */
  @Generated
  public static final Property extent = newProperty(0, BTypeSpec.DEFAULT, null);
  
  /**
   * Get the {@code extent} property.
   * @see #extent
   */
  @Generated
  public BTypeSpec getExtent() { return (BTypeSpec)get(extent); }
  
  /**
   * Set the {@code extent} property.
   * @see #extent
   */
  @Generated
  public void setExtent(BTypeSpec v) { set(extent, v, null); }

  //endregion Property "extent"

  //region Property "extentAlias"

  /**
   * Slot for the {@code extentAlias} property.
   * @see #getExtentAlias
   * @see #setExtentAlias
   */
  @Generated
  public static final Property extentAlias = newProperty(0, "", null);
  
  /**
   * Get the {@code extentAlias} property.
   * @see #extentAlias
   */
  @Generated
  public String getExtentAlias() { return getString(extentAlias); }
  
  /**
   * Set the {@code extentAlias} property.
   * @see #extentAlias
   */
  @Generated
  public void setExtentAlias(String v) { setString(extentAlias, v, null); }

  //endregion Property "extentAlias"

  //region Property "propertyName"

  /**
   * Slot for the {@code propertyName} property.
   * @see #getPropertyName
   * @see #setPropertyName
   */
  @Generated
  public static final Property propertyName = newProperty(0, "", null);
  
  /**
   * Get the {@code propertyName} property.
   * @see #propertyName
   */
  @Generated
  public String getPropertyName() { return getString(propertyName); }
  
  /**
   * Set the {@code propertyName} property.
   * @see #propertyName
   */
  @Generated
  public void setPropertyName(String v) { setString(propertyName, v, null); }

  //endregion Property "propertyName"

  //region Type

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BSqlField.class);

  //endregion Type

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

////////////////////////////////////////////////////////////////
// Construction
////////////////////////////////////////////////////////////////

  /**
   * Default Constructor
   */
  public BSqlField() {}

  /**
   * Constructor with a extent and field name.
   */
  public BSqlField(BSqlExtent sqlExtent, String field)
  {
    setExtent(sqlExtent.getBaseExtent());
    setExtentAlias(sqlExtent.getExtentAlias());
    setPropertyName(field);
  }

  /**
   * Constructor with a extent and field.
   */
  public BSqlField(BSqlExtent sqlExtent, Property prop)
  {
    this(sqlExtent, prop.getName());
  }

  /**
   * Constructor with a extent and field name.
   */
  public BSqlField(BTypeSpec extent, String field)
  {
    setExtent(extent);
    setPropertyName(field);
  }

  /**
   * Constructor with a type and field name.
   */
  public BSqlField(OrionType type, String field)
  {
    this(type.getTypeSpec(), field);
  }

  /**
   * Constructor with a type and field.
   */
  public BSqlField(OrionType type, Property prop)
  {
    this(type.getTypeSpec(), prop.getName());
  }

////////////////////////////////////////////////////////////////
// Api
////////////////////////////////////////////////////////////////

  public BSqlField alias(String alias)
  {
    if (alias == null)
    {
      setExtentAlias("");
    }
    else
    {
      setExtentAlias(alias);  
    }
    
    return this;
  }

  /**
   * Get the aliased extent name.
   */
  public final String getTableAlias(BOrionDatabase db)
  {
    return getExtentAlias().equals("") ?
      db.getTableName(getExtentType()) :
      getExtentAlias();
  }

  /**
   * Return the Orion type for this field's extent.
   */
  public final OrionType getExtentType()
  {
    return (OrionType)getExtent().getResolvedType();
  }

  /**
   * Implements the BFieldExpression method. Returns the Orion field name
   * for the field expression.
   */
  @Override
  public String getField()
  {
    return getPropertyName();
  }

  /**
   * Get the SQL aliased field name. When extentAlias is set to
   * blank, the actual extent name will be used as the extent name.
   * This assumes the extent name is a valid table name in the db.
   */
  public final String getAliasedField(BOrionDatabase db)
  {
    return getTableAlias(db) + "." + getPropertyName();
  }

  /**
   * Return if the extent associated with this field is aliased.
   */
  public boolean isExtentAliased() { return !getExtentAlias().equals(""); }
}
