package com.tridium.nSnmp.version3.vacm;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
@NiagaraProperties
  (
          {
                  @NiagaraProperty(name="groupName", type="String", defaultValue = ""),
                  @NiagaraProperty(name="contextName", type="String", defaultValue = ""),
                  @NiagaraProperty(name="securityLevel", type="int", defaultValue = "3"),
                  @NiagaraProperty(name="securityModel", type="int", defaultValue ="3"),
                  @NiagaraProperty(name="readView", type="String", defaultValue = ""),
                  @NiagaraProperty(name="writeView", type="String", defaultValue = ""),
                  @NiagaraProperty(name="notifyView", type="String", defaultValue = "")
          }
  )
public class BVacmAccess extends BComponent
{

  /*
   * groupName
   */
  @Generated
  public static final Property groupName = newProperty(0,"",null);
  @Generated
  public String getGroupName() { return getString(groupName); }
  @Generated
  public void setGroupName(String v) { setString(groupName, v, null); }

  /*
   * contextName
   */
  @Generated
  public static final Property contextName = newProperty(0,"",null);
  @Generated
  public String getContextName(){ return getString(contextName); }
  @Generated
  public void setContextName(String v) { setString(contextName, v, null); }

  /*
   * securityLevel
   */
  @Generated
  public static final Property securityLevel = newProperty(0, 3, null);

  /*
   * getSecurityLevel
   */
  @Generated
  public int getSecurityLevel()
  {
    return getInt(securityLevel);
  }
  @Generated
  public void setSecurityLevel(int v) { setInt(securityLevel, v, null); }

  /*
   * securityModel
   */
  @Generated
  public static final Property securityModel = newProperty(0, 3, null);
  @Generated
  public int getSecurityModel() { return getInt(securityModel); }
  @Generated
  public void setSecurityModel(int v) { setInt(securityModel, v, null); }

  @Generated
  public static final Property readView = newProperty(0,"", null);
  @Generated
  public String getReadView() { return getString(readView); }
  @Generated
  public void setReadView(String v) { setString(readView, v, null); }


  @Generated
  public static final Property writeView = newProperty(0,"",null);
  @Generated
  public String getWriteView() { return getString(writeView); }
  @Generated
  public void setWriteView(String v) { setString(writeView, v, null); }


  @Generated
  public static final Property notifyView = newProperty(0, "",null);
  @Generated
  public String getNotifyView(){ return getString(notifyView); }
  @Generated
  public void setNotifyView(String v){ setString(notifyView, v, null); }

  /*- BVacmAccess type -*/
  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BVacmAccess.class);

}
