package com.tridium.nv;

import com.tridium.nv.point.BVirtualAction;
import com.tridium.nv.point.IProxyActionParent;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BFacets;
import javax.baja.sys.BString;
import javax.baja.sys.BValue;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.virtual.BVirtualComponent;

/**
 * BNiagaraVirtualComponent is the base of the components that proxy a remote station's
 * components through the Niagara virtual gateway.
 */
@NiagaraType
public class BNiagaraVirtualComponent
  extends BVirtualComponent
  implements IProxyActionParent
{
  /** The flags a virtual slot gets: it is never saved with the station. */
  public static final int NIAGARA_VIRTUAL_SLOT_FLAG = Flags.TRANSIENT;

  /** What this component stands for: the remote type, slot ord and status. */
  public static final Property niagaraVirtualCompInfo = newProperty(Flags.READONLY | Flags.TRANSIENT, new BNiagaraVirtualComponentInfo(), null);
  public BNiagaraVirtualComponentInfo getNiagaraVirtualCompInfo() { return (BNiagaraVirtualComponentInfo)get(niagaraVirtualCompInfo); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BNiagaraVirtualComponent.class);

  /** The gateway of the remote station this component belongs to. */
  public final BNiagaraVirtualGateway getNiagaraVirtualGateway()
  {
    // The gateway must be a BNiagaraVirtualGateway, or this cast throws.
    return (BNiagaraVirtualGateway)getVirtualGateway();
  }

  /** The link to the remote station. */
  public final INiagaraVirtualCommsAdapter getComms()
  {
    // Every remote call of this component goes through its gateway's station adapter.
    return getNiagaraVirtualGateway().getStationAdapter();
  }

  /** The log of the virtual components. */
  public java.util.logging.Logger getLog()
  {
    // All virtual components share the one logger named "niagaraVirtual".
    return java.util.logging.Logger.getLogger("niagaraVirtual");
  }

  /** The type spec of the remote component. */
  public final String getTypeSpec()
  {
    return getNiagaraVirtualCompInfo().getTypeSpec();
  }

  /**
   * The virtual property that stands for the remote slot of that name: the property of that
   * name, else the one whose encoded virtual name carries that slot name; null if none.
   */
  public final Property getFormatPropertyByName(String name)
  {
    // An exact name match wins before any encoded names are parsed.
    Property prop = getProperty(name);
    if (prop != null) return prop;
    for (Property p : getDynamicPropertiesArray())
    {
      // A name that does not parse is skipped rather than failing the whole lookup.
      try
      {
        if (VirtualSlotNameParser.make(p.getName()).parse().getSlotName().equals(name)) return p;
      }
      catch (Exception e)
      {
        // not an encoded virtual name
      }
    }
    return null;
  }

  /**
   * Add the virtual slot the slot info describes, unless checkVirtualAdd refuses it: a property
   * with its value and facets, or a virtual action. Returns the property, or null if refused.
   */
  public final Property addVirtualSlot(BSlotInfo info)
  {
    // Topics are never added and give null.
    if (info.getSlotType().isTopic()) return null;
    // Only a property carries a default value; an action starts with null here.
    BValue value = info.getSlotType().isProperty() ? info.getDefaultValue() : null;
    int flags = info.getSlotFlags();
    // Refused slots add nothing, and virtualInitialized is not called.
    if (!checkVirtualAdd(info, value, info.getFacets(), flags)) return null;
    // Any slot still without a value is added as a virtual action.
    if (value == null)
    {
      // An empty spec means the action has no return type or parameter type.
      Type returnType = info.getReturnTypeSpec().isEmpty() ? null : Sys.getType(info.getReturnTypeSpec());
      Type paramType = info.getTypeSpec().isEmpty() ? null : Sys.getType(info.getTypeSpec());
      value = new BVirtualAction(info.getSlotName(), info.getSlotName(), returnType, paramType, flags, info.getFacets());
    }
    // The slot name becomes the property name, so a later getProperty finds it by the remote name.
    Property prop = add(info.getSlotName(), value, flags, info.getFacets(), null);
    // This runs after each slot is added, not once after a batch.
    virtualInitialized();
    return prop;
  }

  /** May the slot be added to this virtual component? */
  public final boolean checkVirtualAdd(BSlotInfo info, BValue value, BFacets facets, int flags)
  {
    // A name already in use is refused before the subclass is asked.
    return getProperty(info.getSlotName()) == null && doCheckVirtualAdd(info, value, facets, flags);
  }

  /** Subclasses refuse the virtual slots they must not show; all are accepted here. */
  public boolean doCheckVirtualAdd(BSlotInfo info, BValue value, BFacets facets, int flags)
  {
    return true;
  }

  /** Called when the virtual slots have been added. */
  public void virtualInitialized()
  {
  }

////////////////////////////////////////////////////////////////
// IProxyActionParent
////////////////////////////////////////////////////////////////

  public BValue getProxyActionDefault(BString actionName)
    throws Exception
  {
    // The remote component is the one named by this component's slot ord.
    return getComms().getActionDefault(getNiagaraVirtualCompInfo().getSlotOrd(), actionName.getString());
  }

  public BValue invokeAction(BVirtualAction action, BValue arg)
    throws Exception
  {
    // The proxy action name, not the local slot name, is sent to the remote station.
    return getComms().invokeAction(getNiagaraVirtualCompInfo().getSlotOrd(), action.getProxyActionName(), arg);
  }
}
