package com.tridium.aaphp.datatypes;

import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BBlob;
import javax.baja.sys.BStruct;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * A file to receive from a device: the source on the device (an AaPhp file ord) and the destination file (an ord).
 */
@NiagaraType
public class BAaPhpRecvFileParam
  extends BStruct
{
  /**
   * Defaults to drive A, an empty name and extension, and file number 0. The file job turns this
   * ord into the device's file name.
   */
  public static final Property source = newProperty(0, "aaphp:|file:|drv:A|fname:|ext:|n:0", null);
  public String getSource() { return getString(source); }
  public void setSource(String v) { setString(source, v, null); }

  /**
   * The destination the received bytes are written to, BOrd.NULL until set.
   */
  public static final Property destination = newProperty(0, BOrd.NULL, null);
  public BOrd getDestination() { return (BOrd)get(destination); }
  public void setDestination(BOrd v) { set(destination, v, null); }

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BAaPhpRecvFileParam.class);
}
