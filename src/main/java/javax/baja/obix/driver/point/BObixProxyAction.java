package javax.baja.obix.driver.point;

import javax.baja.control.BControlPoint;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.obix.driver.BObixClient;
import javax.baja.status.BStatusEnum;
import javax.baja.status.BStatusValue;
import javax.baja.sys.BAction;
import javax.baja.sys.BComponent;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BFacets;
import javax.baja.sys.BIEnum;
import javax.baja.sys.BString;
import javax.baja.sys.BValue;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BTypeSpec;

import obix.Obj;
import obix.Uri;

@NiagaraType
@NiagaraProperties({
  @NiagaraProperty(
    name = "href",
    type = "String",
    defaultValue = "BString.make(\"\")"
  ),
  @NiagaraProperty(
    name = "inTypeSpec",
    type = "BTypeSpec",
    defaultValue = "BTypeSpec.NULL"
  ),
  @NiagaraProperty(
    name = "outTypeSpec",
    type = "BTypeSpec",
    defaultValue = "BTypeSpec.NULL"
  )
})
public class BObixProxyAction extends BAction {

  public BObixProxyAction() {}

  public BObixProxyAction(String href, Type in, Type out)
  {
    setHref(href);
    if (in != null) setInTypeSpec(in.getTypeSpec());
    if (out != null) setOutTypeSpec(out.getTypeSpec());
  }

  public BValue getParameterDefault()
  {
    Type paramType = getParameterType();
    if (paramType == null) return null;
    
    // enum parameters default to the point's current enum value,
    // or else to the first ordinal of the device's range facet
    if(paramType.is(BIEnum.TYPE))
    {
      BControlPoint pt = (BControlPoint)getParent();
      BStatusValue sv = (BStatusValue)pt.get(pt.getOutProperty());
      if(sv instanceof BStatusEnum)
        return sv.getValueValue();
      else
      {
        BObixProxyExt ext = ext();
        BFacets f = ext.getDeviceFacets();
        BEnumRange range = (BEnumRange)f.get(BFacets.RANGE);
        if(range != null)
        {
          int[] ords = range.getOrdinals();
          return range.get(ords[0]);
        }
      }
    }
    
    return (BValue)paramType.getInstance();
  }

  public Type getParameterType()
  {
    BTypeSpec typeSpec = getInTypeSpec();
    if (typeSpec.isNull()) return null;
    return typeSpec.getResolvedType();
  }

  public Type getReturnType()
  {
    BTypeSpec typeSpec = getOutTypeSpec();
    if (typeSpec.isNull()) return null;
    return typeSpec.getResolvedType();
  }

  public BValue invoke(BComponent target, BValue arg) throws Exception
  {
    BObixProxyExt ext = ext();
    if (ext == null) return null;
    BObixClient oc = ext.getObixClient();
    Obj o = oc.obixInvoke(new Uri(getHref()), oc.makeObj(arg, ext.getDeviceFacets()));
    return oc.makeSimple(o, ext.getDeviceFacets());
  }

  private BObixProxyExt ext()
  {
    BValue parent = getParent();
    if (parent instanceof BControlPoint)
    {
      BControlPoint pt = (BControlPoint)parent;
      BComponent ext = pt.getProxyExt();
      if (ext instanceof BObixProxyExt) return (BObixProxyExt)ext;
    }
    return null;
  }

////////////////////////////////////////////////////////////////
// Property "href"
////////////////////////////////////////////////////////////////

  /**
   * Slot for the <code>href</code> property.
   * @see #getHref
   * @see #setHref
   */
  @Generated
  public static final Property href = newProperty(0, BString.make(""), null);

  /**
   * Get the <code>href</code> property.
   * @see #href
   */
  @Generated
  public String getHref() { return getString(href); }

  /**
   * Set the <code>href</code> property.
   * @see #href
   */
  @Generated
  public void setHref(String v) { setString(href, v, null); }

////////////////////////////////////////////////////////////////
// Property "inTypeSpec"
////////////////////////////////////////////////////////////////

  /**
   * Slot for the <code>inTypeSpec</code> property.
   * @see #getInTypeSpec
   * @see #setInTypeSpec
   */
  @Generated
  public static final Property inTypeSpec = newProperty(0, BTypeSpec.NULL, null);

  /**
   * Get the <code>inTypeSpec</code> property.
   * @see #inTypeSpec
   */
  @Generated
  public BTypeSpec getInTypeSpec() { return (BTypeSpec)get(inTypeSpec); }

  /**
   * Set the <code>inTypeSpec</code> property.
   * @see #inTypeSpec
   */
  @Generated
  public void setInTypeSpec(BTypeSpec v) { set(inTypeSpec, v, null); }

////////////////////////////////////////////////////////////////
// Property "outTypeSpec"
////////////////////////////////////////////////////////////////

  /**
   * Slot for the <code>outTypeSpec</code> property.
   * @see #getOutTypeSpec
   * @see #setOutTypeSpec
   */
  @Generated
  public static final Property outTypeSpec = newProperty(0, BTypeSpec.NULL, null);

  /**
   * Get the <code>outTypeSpec</code> property.
   * @see #outTypeSpec
   */
  @Generated
  public BTypeSpec getOutTypeSpec() { return (BTypeSpec)get(outTypeSpec); }

  /**
   * Set the <code>outTypeSpec</code> property.
   * @see #outTypeSpec
   */
  @Generated
  public void setOutTypeSpec(BTypeSpec v) { set(outTypeSpec, v, null); }

//////////////////////////////////////////////////////////////////////////
// Type
//////////////////////////////////////////////////////////////////////////
  
  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BObixProxyAction.class);
}
