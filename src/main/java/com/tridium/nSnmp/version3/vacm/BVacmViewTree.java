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
   * A VACM view entry mapping a view name to a subtree.
   *
   */
  @NiagaraType
  @NiagaraProperties
    (
      {
        @NiagaraProperty(name = "viewName", type = "String", defaultValue = ""),
        @NiagaraProperty(name="subtree", type="String", defaultValue = "")
      }
    )

  public class BVacmViewTree extends BComponent
  {

    @Generated
    public static final Property viewName = newProperty(0,"", null);
    @Generated
    public String getViewName() { return getString(viewName); }
    @Generated
    public void setViewName(String v) { setString(viewName, v, null); }



    @Generated
    public static final Property subtree = newProperty(0, "", null);
    @Generated
    public String getSubtree() { return getString(subtree); }
    @Generated
    public void setSubtree(String v) { setString(subtree, v, null); }




    /*- BVacmViewTree type -*/
    @Override
    @Generated
    public Type getType() { return TYPE; }
    @Generated
    public static final Type TYPE = Sys.loadType(BVacmViewTree.class);

  }
