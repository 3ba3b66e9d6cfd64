package com.tridium.nSnmp.version3.vacm;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
@NiagaraProperty(name = "vacmContextName", type = "String", defaultValue = "")
public class BVacmContext extends BComponent
{

    @Generated
    public static final Property vacmContextName = newProperty(0,"",null);
    @Generated
    public String getVacmContextName() { return getString(vacmContextName); }
    @Generated
    public void setVacmContextName(String v) { setString(vacmContextName,v,null); }

    /*- BVacmContext type -*/
    @Override
    @Generated
    public Type getType() { return TYPE; }
    @Generated
    public static final Type TYPE = Sys.loadType(BVacmContext.class);
    public String getContextInfo()
    {
      return "[VACM Context: "
              + "Context Name: "
              + getVacmContextName()
              + "]";
    }

}
