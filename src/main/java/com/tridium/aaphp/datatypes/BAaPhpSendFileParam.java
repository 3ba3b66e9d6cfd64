package com.tridium.aaphp.datatypes;

import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BBlob;
import javax.baja.sys.BStruct;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * A file to send to a device: the source file (an ord on this side) and the destination on the device (an AaPhp file ord).
 */
@NiagaraType
public class BAaPhpSendFileParam
  extends BStruct
{
  public static final Property source = newProperty(0, BOrd.NULL, null);
  public BOrd getSource() { return (BOrd)get(source); }
  public void setSource(BOrd v) { set(source, v, null); }

  /**
   * Same default as the receive source: drive A, empty name and extension, file number 0. The file
   * job turns this ord into the device's file name.
   */
  public static final Property destination = newProperty(0, "aaphp:|file:|drv:A|fname:|ext:|n:0", null);
  public String getDestination() { return getString(destination); }
  public void setDestination(String v) { setString(destination, v, null); }

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BAaPhpSendFileParam.class);
}
