package com.tridium.export.ui.impl.provider;

import com.tridium.export.impl.provider.BExporterTransformer;

import javax.baja.agent.AgentInfo;
import javax.baja.naming.OrdTarget;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BBinding;

/**
 * Exporter transformer which knows about the {@link BBinding}s of an associated target.
 */
@NiagaraType
public class BBindingAwareExporterTransformer
  extends BExporterTransformer
{

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////
  
  /**
   * @return <code>TYPE</code> instance.
   */
  @Generated
  public Type getType() { return TYPE; }

  @Generated
  public static final Type TYPE = Sys.loadType(BBindingAwareExporterTransformer.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
  
  public BBindingAwareExporterTransformer(AgentInfo agent, OrdTarget target)
  {
    super(agent);
    this.target = target;
  }

  public OrdTarget getTarget()
  {
    return target;
  }
  
////////////////////////////////////////////////////////////////
// BExporterTransformer
////////////////////////////////////////////////////////////////
  
  @Override
  public String getDisplayName(Context cx)
  {
    String displayName = super.getDisplayName(cx);
    BBinding binding = getFirstBinding(target.getComponent());
    if (binding != null)
      displayName += " (" + binding.getOrd() + ')';
    return displayName;
  }
  
  private static BBinding getFirstBinding(BComponent comp)
  {
    if (comp == null)
      return null;
    BBinding[] bindings = comp.getChildren(BBinding.class);
    return bindings.length == 0 ? null : bindings[0];
  }
  
  private final OrdTarget target;
}
