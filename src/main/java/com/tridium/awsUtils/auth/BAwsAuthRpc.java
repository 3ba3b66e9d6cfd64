package com.tridium.awsUtils.auth;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The type of the station's AWS authentication RPCs, that a workbench calls over its fox
 * session by name (getAccessKeyIds: the ids of the station's access keys).
 */
@NiagaraType
public final class BAwsAuthRpc
  extends BObject
{
  @Override
  public Type getType() { return TYPE; }
  /**
   * The class declares no slots; only its type is defined here.
   */
  public static final Type TYPE = Sys.loadType(BAwsAuthRpc.class);
}
