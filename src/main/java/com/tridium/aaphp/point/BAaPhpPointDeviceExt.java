package com.tridium.aaphp.point;

import javax.baja.driver.point.BPointDeviceExt;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The points of a star device: star proxy points in star point folders.
 */
@NiagaraType
public class BAaPhpPointDeviceExt
  extends BPointDeviceExt
{
  /**
   * Proxies made under this extension are star proxies, and folders made under it are star point
   * folders.
   */
  @Override
  public Type getProxyExtType() { return BAaPhpStarProxyExt.TYPE; }
  @Override
  public Type getPointFolderType() { return BAaPhpStarPointFolder.TYPE; }

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BAaPhpPointDeviceExt.class);
}
