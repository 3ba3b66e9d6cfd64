package com.tridium.hx;

import com.tridium.sys.registry.NAgentInfo;

import javax.baja.agent.AgentInfo;
import javax.baja.hx.BHxFieldEditor;
import javax.baja.hx.HxOp;
import javax.baja.hx.px.BHxPxWidget;
import javax.baja.hx.px.binding.BHxPxBinding;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.registry.TypeInfo;
import javax.baja.sys.BFacets;
import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.workbench.fieldeditor.BWbFieldEditor;

/**
 * BBasicHxProfile is used for basic clients.
 */
@NiagaraType
@NiagaraSingleton
public class BBasicHxProfile
  extends BDefaultHxProfile
{

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
  
////////////////////////////////////////////////////////////////
// Singleton
////////////////////////////////////////////////////////////////

  @Generated
  public static final BBasicHxProfile INSTANCE = new BBasicHxProfile();

  /**
   * Constructor.
   */
  protected BBasicHxProfile() {}

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BBasicHxProfile.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

////////////////////////////////////////////////////////////////
// HxProfile
////////////////////////////////////////////////////////////////

/**********************************************************
 * Filter allowed views.
 * At this level, we remove all of the admin views,
 * leaving all of the other view available.
 **********************************************************/

  @Override
  public boolean hasView(final BObject target, final AgentInfo agentInfo)
  {
    if (!super.hasView(target, agentInfo))
    {
      return false;
    }
    else
    {
      final TypeInfo typeInfo = agentInfo.getAgentType();

      // these views are always allowed when viewing the specified type
      if (typeInfo.is(BHxFieldEditor.TYPE) || 
          typeInfo.is(BWbFieldEditor.TYPE) || 
          typeInfo.is(BHxPxWidget.TYPE) || 
          typeInfo.is(BHxPxBinding.TYPE))
      {
        return true;
      }
      else if (NAgentInfo.isAdmin(agentInfo))
      {
        return false;
      }
      else  // all other non-admin views remain available
      {
        return true;
      }
    }
  }

/**********************************************************
 * Basic Path Bar
 **********************************************************/

  @Override
  protected HxOp makePathBarOp(HxOp op)
  {
    HxOp pathBarOp = op.make("pathbar", op);
    pathBarOp.mergeFacets(BFacets.make("showViewMenu", false));
    pathBarOp.mergeFacets(BFacets.make("restrictToNavFile", true));

    return pathBarOp;
  }


}
