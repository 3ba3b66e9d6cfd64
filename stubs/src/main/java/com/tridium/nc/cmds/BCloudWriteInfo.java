// Stand-in for the host framework's record of a cloud write: the value written and when it expires.
package com.tridium.nc.cmds;

import javax.baja.status.BStatusNumeric;
import javax.baja.status.BStatusValue;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BStruct;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BCloudWriteInfo
  extends BStruct
{
  public static final Property value = newProperty(0, new BStatusNumeric(), null);
  public BStatusValue getValue() { return (BStatusValue)get(value); }
  public void setValue(BStatusValue v) { set(value, v, null); }

  public static final Property expiration = newProperty(0, BAbsTime.NULL, null);
  public BAbsTime getExpiration() { return (BAbsTime)get(expiration); }
  public void setExpiration(BAbsTime v) { set(expiration, v, null); }

  /** Take a ticket that ends the write at its expiration: the host's write controller keeps those; not here. */
  public void makeTicket() {}

  public String toDebugString() { return getName() + " " + getValue() + " until " + getExpiration(); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BCloudWriteInfo.class);
}
