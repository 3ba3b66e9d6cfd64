package com.tridium.obix.server;

import javax.baja.naming.OrdTarget;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.obix.io.BIObixAgent;
import javax.baja.obix.io.ObixEncoder;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BObixAgent Baja component provides access to the ObixEncoder and OrdTarget
 * allowing for overriding behavior of an oBIX target
 *
 * <p>oBIX Profiles</p>
 *
 * <ul>
 *   <li>Server</li>
 * </ul>
 *
 */
@NiagaraType
public class BObixAgent
  extends BComponent
  implements BIObixAgent
{

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  //region Type

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BObixAgent.class);

  //endregion Type

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

////////////////////////////////////////////////////////////////
// Encode
////////////////////////////////////////////////////////////////

  public boolean encode(OrdTarget target, ObixEncoder encoder) throws Exception
  {
    this.target  = target;
    this.encoder = encoder;
    return true;
  }

  public ObixEncoder getEncoder() { return encoder; }

  public OrdTarget getTarget() { return target; }

  private ObixEncoder encoder;
  private OrdTarget   target;
}
