package com.tridium.nv.comps;

import com.tridium.nv.BNiagaraVirtualComponent;
import com.tridium.nv.BNiagaraVirtualComponentInfo;

import javax.baja.agent.AgentList;
import javax.baja.control.enums.BPriorityLevel;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.util.TextUtil;
import javax.baja.status.BIStatusValue;
import javax.baja.status.BStatus;
import javax.baja.status.BStatusValue;
import javax.baja.sys.BFacets;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BTypeSpec;
import javax.baja.util.Lexicon;

/**
 * BNiagaraVirtualControlPoint is a base class for the NiagaraVirtual 
 * controller point proxies
 *
 */
@NiagaraType
public abstract class BNiagaraVirtualControlPoint
  extends BNiagaraVirtualComponent
  implements BIStatusValue
{

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
/*@ $com.tridium.nv.comps.BNiagaraVirtualControlPoint(3817947228)1.0$ @*/

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  @Override
  @Generated
  public Type getType()
  {
    return TYPE;
  }

  @Generated
  public static final Type TYPE = Sys.loadType(BNiagaraVirtualControlPoint.class);
/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

////////////////////////////////////////////////////////////////
// BIStatusValue interface
////////////////////////////////////////////////////////////////  
  
  @Override
  public final BStatus getStatus()
  {
    BStatusValue val = getVirtualStatusValue("out");
    return val == null ? BStatus.ok : val.getStatus();
  }
  
////////////////////////////////////////////////////////////////
// Legacy StatusValue equivalents
////////////////////////////////////////////////////////////////

  public final BStatusValue getStatusValue()
  {
    return getVirtualStatusValue("out");
  }
  public final BFacets getStatusValueFacets()
  {
    return getFacets();
  }
  
////////////////////////////////////////////////////////////////
// String presentation
////////////////////////////////////////////////////////////////    

  /**
   * Get the string representation of this component. This override handles the
   * string representation of the out property, as well as the status display if the
   * component's status is down, disabled, or fault.
   */
  @Override
  public final String toString(Context cx)
  {
    String result;
    // handle out display
    Property prop = getFormatPropertyByName("out");
    if (prop != null)
    {
      result = propertyValueToString(prop, cx);
    }
    else  // no out property, so use display name
    {
      String typeSpec = getTypeSpec();
      try
      {
        result = Sys.getType(typeSpec).getDisplayName(cx);
      }
      catch (Exception e)
      {
        try
        {
          result = TextUtil.toFriendly(BTypeSpec.make(typeSpec).getTypeName());
        }
        catch (Exception e1)
        {
          result = typeSpec;
        }
      }
    }
        
    // handle status display
    BStatus vStatus = getNiagaraVirtualCompInfo().getStatus();
    if (vStatus.isDown() || vStatus.isDisabled() || vStatus.isFault())
    {
      Lexicon lexicon = Lexicon.make("niagaraVirtual", cx);
      String status = getNiagaraVirtualCompInfo().propertyValueToString(BNiagaraVirtualComponentInfo.status, cx);
      result = lexicon.getText("niagaraVirtualInfoString", new Object[] { result, status });
    }
    
    return result;
  }
  
////////////////////////////////////////////////////////////////
// Agents
////////////////////////////////////////////////////////////////     
  
  /**
   * Override to move the web chart agent to the bottom of the agent list
   */
  @Override
  public AgentList getAgents(Context cx)
  {
    AgentList list = super.getAgents(cx);
    list.toBottom("webChart:ChartWidget");
    return list;
  }   
  
////////////////////////////////////////////////////////////////
// Implementation
////////////////////////////////////////////////////////////////   
  
  @Override
  public void virtualInitialized()
  {
    // called only for its side effect of looking up the out property
    getFormatPropertyByName("out");
  }

  /**
   * Get the out status value of the component
   * @param propName the property name
   */
  protected abstract BStatusValue getVirtualStatusValue(String propName);
  
  /**
   * Get the facets associated with this component
   */
  protected final BFacets getFacets()
  {
    Property facetsProp = getFormatPropertyByName("facets");
    return (facetsProp == null ? BFacets.DEFAULT : (BFacets)get(facetsProp));
  }

  /**
   * Get the priority level of the component
   */
  protected final BPriorityLevel getStatusActiveLevel()
  {
    int level = getStatus().geti("activeLevel", 17);
    return BPriorityLevel.make(level);
  }

  /**
   * Get the Level status value of the component
   * @param level the level (1-16, or 17 for fallback)
   */
  protected final BStatusValue getLevel(int level)
  {
    switch (level)
    {
      case 1: return getVirtualStatusValue("in1");
      case 2: return getVirtualStatusValue("in2");
      case 3: return getVirtualStatusValue("in3");
      case 4: return getVirtualStatusValue("in4");
      case 5: return getVirtualStatusValue("in5");
      case 6: return getVirtualStatusValue("in6");
      case 7: return getVirtualStatusValue("in7");
      case 8: return getVirtualStatusValue("in8");
      case 9: return getVirtualStatusValue("in9");
      case 10: return getVirtualStatusValue("in10");
      case 11: return getVirtualStatusValue("in11");
      case 12: return getVirtualStatusValue("in12");
      case 13: return getVirtualStatusValue("in13");
      case 14: return getVirtualStatusValue("in14");
      case 15: return getVirtualStatusValue("in15");
      case 16: return getVirtualStatusValue("in16");
      case 17: return getVirtualStatusValue("fallback");
      default: throw new IllegalArgumentException();
    }
  }
  
}
