package com.tridium.nSnmp.version3.vacm;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

  /**
   * BVacmGroup Container represents a single entry in vacmGroupTable within
   * MIB variable hierarchy.
   *
   *  vacmGroupTable
   *
   *     vacmSecurityModel
   *     vacmSecurityName
   *     vacmGroupName
   *     vacmGroupStatus
   *
   */
  @NiagaraType
  @NiagaraProperties
    (
      {
        @NiagaraProperty (name="securityModel", type="int", defaultValue = "3"),
        @NiagaraProperty (name="securityName", type="String", defaultValue = ""),
        @NiagaraProperty(name="vacmGroupName", type="String", defaultValue = "")
      }
    )
  public class BVacmGroup extends BComponent
  {

    /*
     * securityModel
     */
    @Generated
    public static final Property securityModel = newProperty(0,3,null);
    @Generated
    public int getSecurityModel() { return getInt(securityModel); }
    @Generated
    public void setSecurityModel(int v) { setInt(securityModel, v, null); }

    /* 
     * securityName
     */
    @Generated
    public static final Property securityName = newProperty(0,"",null);
    @Generated
    public String getSecurityName() { return getString(securityName); }
    @Generated
    public void setSecurityName(String v) { setString(securityName, v, null); }

    /* 
     * vacmGroupName
     */
    @Generated
    public static final Property vacmGroupName = newProperty(0, "", null);
    @Generated
    public String getVacmGroupName() { return getString(vacmGroupName); } 
    @Generated
    public void setVacmGroupName(String v) { setString(vacmGroupName, v, null); }


    /*- BVacmGroup type -*/
    @Override
    @Generated
    public Type getType() { return TYPE; }
    @Generated
    public static final Type TYPE = Sys.loadType(BVacmGroup.class);
    
  }
