package com.tridium.nv.point;

import com.tridium.nv.BNiagaraVirtualComponent;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.baja.control.BControlPoint;
import javax.baja.control.ext.BAbstractProxyExt;
import javax.baja.naming.SlotPath;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.util.TextUtil;
import javax.baja.sys.BAction;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BIMixIn;
import javax.baja.sys.BString;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BTypeSpec;
import javax.baja.util.Lexicon;

/**
 * BVirtualAction implements the actions for points on Virtual Components.
 *
 *
 */
@NiagaraType
@NiagaraProperties
({
  @NiagaraProperty (
    name    = "paramTypeSpec",
    type    = "BTypeSpec",
    defaultValue = "BTypeSpec.NULL"
   ),
  @NiagaraProperty (
    name    = "returnTypeSpec",
    type    = "BTypeSpec",
    defaultValue = "BTypeSpec.NULL"
   ),
  @NiagaraProperty (
    name    = "facets",
    type    = "BFacets",
    defaultValue = "BFacets.DEFAULT"
   )
})
public class BVirtualAction
  extends BAction
  implements BIMixIn {

  ////////////////////////////////////////////////////////////
  // Properties
  ////////////////////////////////////////////////////////////

  @Generated
  public BTypeSpec getParamTypeSpec() { return (BTypeSpec) get(paramTypeSpec); }
  @Generated
  public void setParamTypeSpec(BTypeSpec v) { set(paramTypeSpec, v, null); }
  /** Slot for the paramTypeSpec property. 
   * Parameter type spec. */
  @Generated
  public static final Property paramTypeSpec = newProperty(0, BTypeSpec.NULL, null);

  @Generated
  public BTypeSpec getReturnTypeSpec() { return (BTypeSpec) get(returnTypeSpec); }
  @Generated
  public void setReturnTypeSpec(BTypeSpec v) { set(returnTypeSpec, v, null); }
  /** Slot for the returnTypeSpec property. 
   * Return type spec. */
  @Generated
  public static final Property returnTypeSpec = newProperty(0, BTypeSpec.NULL, null);

  @Generated
  public BFacets getFacets() { return (BFacets) get(facets); }
  @Generated
  public void setFacets(BFacets v) { set(facets, v, null); }
  /** Slot for the facets property. 
   * Facets for parameter value. */
  @Generated
  public static final Property facets = newProperty(0, BFacets.DEFAULT, null);

  ////////////////////////////////////////////////////////////
  // Type
  ////////////////////////////////////////////////////////////

  @Override
  @Generated
  public Type getType() { return TYPE; }
  /** Type for this class */
  @Generated
  public static final Type TYPE = Sys.loadType(BVirtualAction.class);

  ////////////////////////////////////////////////////////////
  // Constructor
  ////////////////////////////////////////////////////////////

  public BVirtualAction(
      String name,
      String display,
      Type returnType,
      Type paramType,
      int flags,
      BFacets facets) {
    this.name = name;
    this.flags = flags;

    // Set display name field, used in getProxyActionDisplayName()
    this.display = display;

    if (returnType != null) {
      setReturnTypeSpec(returnType.getTypeSpec());
    }
    if (paramType != null) {
      setParamTypeSpec(paramType.getTypeSpec());
    }
    setFacets(facets);

  }

  public BVirtualAction() {
    name = null;
    display = "unsupported";
    flags = 0;    
  }

  ////////////////////////////////////////////////////////////
  // Access
  ////////////////////////////////////////////////////////////

  public Type getReturnType() {
    BTypeSpec ts = getReturnTypeSpec();
    if (ts.isNull()) {
      return null;
    }
    return ts.getResolvedType();
  }

  public Type getParameterType() {
    BTypeSpec ts = getParamTypeSpec();
    if (ts.isNull()) {
      return null;
    }
    return ts.getResolvedType();
  }

  public BValue getParameterDefault() {
    Type pt = getParameterType();
    if (pt == null) {
      return null;
    }

    // from proxy
    try {
      IProxyActionParent ext = getProxyActionParent();
      if (ext != null) {
        return ext.getProxyActionDefault(BString.make(getName()));
      }
    }
    catch (Throwable e) {
    }

    // from slot
    try {
      if (pt.isAbstract() || pt.isInterface()) {
        return null;
      }
      return (BValue)pt.getInstance();
    }
    catch (Throwable e) {
    }
    return null;
  }

  public BValue invoke(BComponent target, BValue arg) throws Exception {
    IProxyActionParent ext = getProxyActionParent();
    if (ext == null) {
      return null;
    }
    return ext.invokeAction(this, arg);
  }

  public IProxyActionParent getProxyActionParent()
  {
    BValue parent = getParent();

    // a control point delegates to its proxy extension
    if (parent instanceof BControlPoint)
    {
      BControlPoint pt = (BControlPoint)parent;
      BAbstractProxyExt proxyExt = pt.getProxyExt();
      if (proxyExt instanceof IProxyActionParent)
      {
        return (IProxyActionParent)proxyExt;
      }
    }
    else if (parent instanceof IProxyActionParent)
    {
      return (IProxyActionParent)parent;
    }
    return null;
  }
    @Override
  public String getDisplayNameInParent(Context cx)
  {
    Property property = getPropertyInParent();
    if (property == null) return null;

    String result = null;
    String propName = (name != null) ? name : property.getName();
    if(getParent() instanceof BNiagaraVirtualComponent)
    {
      BNiagaraVirtualComponent parent = (BNiagaraVirtualComponent)getParent();
      try
      {
        Type t = Sys.getType(parent.getNiagaraVirtualCompInfo().getTypeSpec());
        String module = t.getModule().getModuleName();
        result = Lexicon.make(module, cx).get(propName);
      }
      catch (Throwable e)
      {
        if (logger.isLoggable(Level.FINE))
          logger.log(Level.FINE, "No lexicon found, based on parent NiagaraVirtualCompInfo," +
            " for virtual action: " + name + " with parent: " + parent.toPathString(), e);
      }
      if (result == null)
        result = SlotPath.unescape(propName);
    }
    else
    {
      result = property.getDefaultDisplayName(cx);
    }
              
    // If the action name and the display name are the same, then use the friendly form of the name
    String proxyActionName = property.getName();
    if (proxyActionName.equals(result))
    {
      result = TextUtil.toFriendly(proxyActionName);
    }
    return result;

  }

  public final String getProxyActionName()
  {
    return (name != null) ? name : "unsupported";
  }

  public final String getProxyActionDisplayName()
  {
    return display;
  }

  public final int getProxyActionFlags()
  {
    return flags;
  }

  private static final Logger logger = Logger.getLogger("niagaraVirtual");
  private final String name;
  private final String display;
  private final int flags;
}
