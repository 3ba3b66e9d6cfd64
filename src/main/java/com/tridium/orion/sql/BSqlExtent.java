package com.tridium.orion.sql;

import com.tridium.orion.OrionType;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.query.BSingleExtent;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BTypeSpec;

/**
 * BSqlExtent is a specialized BSingleExtent that adds an optional alias.
 */
@NiagaraType
@NiagaraProperty(
  name = "extentAlias",
  type = "String",
  defaultValue = ""
)
public final class BSqlExtent extends BSingleExtent
{
////////////////////////////////////////////////////////////////
// Definitions
////////////////////////////////////////////////////////////////
  
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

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

  //region Type

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BSqlExtent.class);

  //endregion Type

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

////////////////////////////////////////////////////////////////
// Construction
////////////////////////////////////////////////////////////////

  /**
   * Constructor
   */
  public BSqlExtent(OrionType baseExtentType)
  {
    this(baseExtentType.getTypeSpec());
  }

  /**
   * Constructor
   */
  public BSqlExtent(BTypeSpec baseExtent)
  {
    super(baseExtent);
  }
  
  /**
   * Constructor
   */
  public BSqlExtent()
  {
  }

////////////////////////////////////////////////////////////////
// Fluent
////////////////////////////////////////////////////////////////

  public BSqlExtent alias(String alias)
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

////////////////////////////////////////////////////////////////
// Api
////////////////////////////////////////////////////////////////
  
  public boolean isExtentAliased() { return !getExtentAlias().equals(""); }
}
