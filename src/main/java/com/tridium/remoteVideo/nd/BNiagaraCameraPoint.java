package com.tridium.remoteVideo.nd;

import com.tridium.nd.point.BNiagaraProxyExt;

import javax.baja.control.BStringPoint;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * A camera of a remote station, learned by the camera manager: a proxy point whose
 * proxy extension names the remote camera by its slot path (the point id).
 */
@NiagaraType
public class BNiagaraCameraPoint
  extends BStringPoint
{
  /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BNiagaraCameraPoint.class);
  /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  public BNiagaraCameraPoint()
  {
    // Every new camera point starts with a Niagara proxy extension in place of the string point's
    // default one.
    setProxyExt(new BNiagaraProxyExt());
  }
}
