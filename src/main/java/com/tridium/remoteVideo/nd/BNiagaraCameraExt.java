package com.tridium.remoteVideo.nd;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

import com.tridium.nd.point.BNiagaraPointDeviceExt;

/**
 * The cameras of a remote station: the extension of the station that holds its
 * camera points, managed by the camera manager.
 */
@NiagaraType
public class BNiagaraCameraExt
  extends BNiagaraPointDeviceExt
{
  /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
  @Override
  public Type getType() { return TYPE; }
  /**
   * Adds no slots of its own. Camera points are held and managed through the inherited point
   * device extension.
   */
  public static final Type TYPE = Sys.loadType(BNiagaraCameraExt.class);
  /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
}
