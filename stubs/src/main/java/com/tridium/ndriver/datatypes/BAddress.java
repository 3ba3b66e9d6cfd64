// Stand-in for the host framework's driver-toolkit device address.
package com.tridium.ndriver.datatypes;

import javax.baja.sys.BStruct;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BAddress
  extends BStruct
{
  /** The address the comm stack sends to. */
  public Object getAddress() { return null; }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BAddress.class);
}
