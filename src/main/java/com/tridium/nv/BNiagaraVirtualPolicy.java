package com.tridium.nv;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BNiagaraVirtualPolicy is the base type for NiagaraVirtual component policies
 *
 *
 */
@NiagaraType
public abstract class BNiagaraVirtualPolicy 
  extends BComponent
{
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
/*@ $com.tridium.nv.BNiagaraVirtualPolicy(3802222041)1.0$ @*/

//
// Type
//

  @Override
  @Generated (
    value = { "javax.baja.nre.annotations.BGenerator$BTypeGeneratorTask", "3802222041" },
    comments = "Overriding getter for the type property",
    date = "Tue Jun 18 11:37:48 EDT 2019"
  )
  public Type getType() { return TYPE; }
  
  @Generated (
    value = { "javax.baja.nre.annotations.BGenerator$BTypeGeneratorTask", "3802222041" },
    comments = "Type ID for this class, since it is a parameterized type that is auto generated",
    date = "Tue Jun 18 11:37:48 EDT 2019"
  )
  public static final Type TYPE = Sys.loadType(BNiagaraVirtualPolicy.class);

/*+ ------------ END BAJA AUTO GENERATED CODE ------------ +*/

  public abstract String getPolicyName();

  public void policiesServiceStarted() throws Exception {}
  public void policiesServiceStopped() throws Exception {}

  public void updateStatus() {}

  public final boolean isParentLegal(BComponent parent)
  {
    return parent instanceof BNiagaraVirtualPolicies;
  }

  public final BNiagaraVirtualPolicies getVirtualPolicies()
  {
    return (BNiagaraVirtualPolicies) getParent();
  }

}
