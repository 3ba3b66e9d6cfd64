/*
 * Records where the keys of the Kerberos service are kept, as a single ord property; it is the
 * keytab child of the Kerberos configuration.
 */
package com.tridium.ldap.v3;

import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The keytab file of a Kerberos configuration: where the service's keys are kept.
 */
@NiagaraType
@NiagaraProperty(name = "keyTabLocation", type = "BOrd", defaultValue = "BOrd.NULL")
public class BKeytabFile
  extends BComponent
{
  /**
   * BOrd.NULL is the default, meaning no keytab location has been chosen yet.
   */
  public static final Property keyTabLocation = newProperty(0, BOrd.NULL, null);
  public BOrd getKeyTabLocation() { return (BOrd)get(keyTabLocation); }
  public void setKeyTabLocation(BOrd v) { set(keyTabLocation, v, null); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BKeytabFile.class);
}
