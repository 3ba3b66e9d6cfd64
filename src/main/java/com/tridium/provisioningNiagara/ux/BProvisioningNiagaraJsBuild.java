package com.tridium.provisioningNiagara.ux;

import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.web.js.BJsBuild;

/**
 * The built JavaScript of the provisioning module's web editors.
 */
@NiagaraType
@NiagaraSingleton
public class BProvisioningNiagaraJsBuild
  extends BJsBuild
{
  @Generated
  public static final BProvisioningNiagaraJsBuild INSTANCE = new BProvisioningNiagaraJsBuild();

  @Generated
  public Type getType() { return TYPE; }

  @Generated
  public static final Type TYPE = Sys.loadType(BProvisioningNiagaraJsBuild.class);

  protected BProvisioningNiagaraJsBuild()
  {
    super("provisioningNiagara", BOrd.make("module://provisioningNiagara/rc/provisioningNiagara.built.min.js"));
  }
}
