/*
 * Holds the proxy points of a PUP device; new points get a BPupProxyExt and are grouped in plain
 * point folders.
 */
package com.tridium.aapup.point;

import javax.baja.driver.point.BPointDeviceExt;
import javax.baja.driver.point.BPointFolder;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BPupPointDeviceExt holds the proxy points of a PUP device.
 */
@NiagaraType
public class BPupPointDeviceExt
  extends BPointDeviceExt
{
  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BPupPointDeviceExt.class);

  /**
   * Each proxy point created under this extension gets a BPupProxyExt, which does that point's
   * reads and writes.
   */
  @Override
  public Type getProxyExtType() { return BPupProxyExt.TYPE; }

  @Override
  public Type getPointFolderType() { return BPointFolder.TYPE; }
}
