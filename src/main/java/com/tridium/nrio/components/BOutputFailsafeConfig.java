package com.tridium.nrio.components;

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
import javax.baja.units.BUnit;

/**
 * Timeout configuration for output failsafe behavior.
 */
@NiagaraType
@NiagaraProperties(
  {
    @NiagaraProperty(
      name = "commLossTimeout",
      type = "int",
      defaultValue = "8",
      facets = @Facet("BFacets.makeInt(BUnit.getUnit(\"second\"), 8, 900)"),
      flags = 64
    ),
    @NiagaraProperty(
      name = "startupTimeout",
      type = "int",
      defaultValue = "600",
      facets = @Facet("BFacets.makeInt(BUnit.getUnit(\"second\"), 8, 900)"),
      flags = 64
    )
  }
)
public class BOutputFailsafeConfig
  extends BStruct
{
  ////////////////////////////////////////////////////////////////
  // public API
  ////////////////////////////////////////////////////////////////

   public BOutputFailsafeConfig(int commLoss, int startup)
  {
    setCommLossTimeout(commLoss);
    setStartupTimeout(startup);
  }
  /**
   * Default constructor.
   */
  public BOutputFailsafeConfig()
  {
  }

////////////////////////////////////////////////////////////////
// Properties
////////////////////////////////////////////////////////////////
  /**
   * Communication loss timeout, in seconds (8 to 900).
   */
  @Generated
  public static final Property commLossTimeout =
    newProperty(64, 8, BFacets.makeInt(BUnit.getUnit("second"), 8, 900));

  @Generated
  public int getCommLossTimeout()
  {
    return getInt(commLossTimeout);
  }

  @Generated
  public void setCommLossTimeout(int v)
  {
    setInt(commLossTimeout, v, null);
  }

  /**
   * Startup timeout, in seconds (8 to 900).
   */
  @Generated
  public static final Property startupTimeout =
    newProperty(64, 600, BFacets.makeInt(BUnit.getUnit("second"), 8, 900));

  @Generated
  public int getStartupTimeout()
  {
    return getInt(startupTimeout);
  }

  @Generated
  public void setStartupTimeout(int v)
  {
    setInt(startupTimeout, v, null);
  }

//////////////////////////////////////////////////////////////////
// Type
//////////////////////////////////////////////////////////////////
  /* <editor-fold defaultstate="collapsed" desc="Generated"> */
  @Generated
  public Type getType()
  {
    return TYPE;
  }
  @Generated
  public static final Type TYPE = Sys.loadType(BOutputFailsafeConfig.class);
  /* </editor-fold> */



}
