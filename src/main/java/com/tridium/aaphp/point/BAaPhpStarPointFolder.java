/*
 * Is the point folder type that BAaPhpPointDeviceExt declares. getDevice walks up through the
 * enclosing device extension and returns null when the folder has none.
 */
package com.tridium.aaphp.point;

import javax.baja.driver.BDevice;
import javax.baja.driver.point.BPointDeviceExt;
import javax.baja.driver.point.BPointFolder;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * A folder of star points.
 */
@NiagaraType
public class BAaPhpStarPointFolder
  extends BPointFolder
{
  /** The device whose points these are. */
  public BDevice getDevice() { BPointDeviceExt x = getDeviceExt(); return x == null ? null : x.getDevice(); }

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BAaPhpStarPointFolder.class);
}
