package com.tridium.lonIp.datatypes;

import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BChannelMember is a member of a LON/IP channel: a device reached at its IP unicast address.
 */
@NiagaraType
@NiagaraProperty(name = "ipUcAddress", type = "String", defaultValue = "")
public class BChannelMember
  extends BComponent
{
  /**
   * The address is kept as plain text and defaults to "". Nothing here checks that it is an
   * address.
   */
  public static final Property ipUcAddress = newProperty(0, "", null);

  public String getIpUcAddress() { return getString(ipUcAddress); }
  /**
   * Set with a null context.
   */
  public void setIpUcAddress(String v) { setString(ipUcAddress, v, null); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BChannelMember.class);
}
