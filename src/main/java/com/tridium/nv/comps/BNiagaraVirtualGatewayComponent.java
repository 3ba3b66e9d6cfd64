package com.tridium.nv.comps;

import com.tridium.nv.BNiagaraVirtualComponent;

import javax.baja.naming.UnresolvedException;
import javax.baja.nav.BINavNode;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Provides access to a child NiagaraVirtual component.
 */
@NiagaraType(
  agent = @AgentOn(types = { "baja:VirtualGateway" })
)
public class BNiagaraVirtualGatewayComponent
  extends BNiagaraVirtualComponent

{

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
/*@ $com.tridium.nv.comps.BNiagaraVirtualGatewayComponent(2816127793)1.0$ @*/

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  @Override
  @Generated
  public Type getType() { return TYPE; }

  @Generated
  public static final Type TYPE = Sys.loadType(BNiagaraVirtualGatewayComponent.class);
/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

////////////////////////////////////////////////////////////////
// Nav delegation
////////////////////////////////////////////////////////////////

  @Override
  public boolean hasNavChildren()
  {
    BNiagaraVirtualComponent vc = getRootComponent();
    return vc != null ? vc.hasNavChildren() : true;
  }

  @Override
  public BINavNode getNavChild(String navName)
  {
    BNiagaraVirtualComponent vc = getRootComponent();
    return vc != null ? vc.getNavChild(navName) : null;
  }

  @Override
  public BINavNode resolveNavChild(String navName)
  {
    BNiagaraVirtualComponent vc = getRootComponent();
    if (vc != null)
      return vc.resolveNavChild(navName);

    throw new UnresolvedException(navName);
  }

  @Override
  public BINavNode[] getNavChildren()
  {
    loadSlots();
    BNiagaraVirtualComponent vc = getRootComponent();
    return vc != null ? vc.getNavChildren() : null;
  }

  /**
   * Get the root NiagaraVirtual component held in the "virtual" slot,
   * or null if there is none.
   */
  protected final BNiagaraVirtualComponent getRootComponent()
  {
    return (BNiagaraVirtualComponent) get("virtual");
  }
}
