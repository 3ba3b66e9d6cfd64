package javax.baja.obix.driver.point;

import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

import obix.Obj;
import obix.Op;
import obix.Uri;

/**
 * R2 point device extension for discovering proxy points under a BObixClient.
 */
@NiagaraType
@NiagaraProperties({
        @NiagaraProperty(
                name = "includeUiNodes",
                type = "boolean",
                defaultValue = "false"
        )
        ,
        @NiagaraProperty(
                name = "includeInternalProps",
                type = "boolean",
                defaultValue = "false"
        )
})
public class BR2PointDeviceExt extends BObixPointDeviceExt {
  /*-
  class BR2PointDeviceExt
  {
    properties
    {
      includeUiNodes : boolean = false
      includeInternalProps : boolean = false
    }
  }
  -*/

  /*
  <editor-fold defaultstate="collapsed" desc="generated code">
*/

  /**
   * Slot for the {@code includeUiNodes} property.
   *
   * @see #getIncludeUiNodes
   * @see #setIncludeUiNodes
   */
  @Generated
  public static final Property includeUiNodes = newProperty(0, false, null);

  /**
   * Get the {@code includeUiNodes} property.
   *
   * @see #includeUiNodes
   */
  @Generated
  public boolean getIncludeUiNodes() {
    return getBoolean(includeUiNodes);
  }

  /**
   * Set the {@code includeUiNodes} property.
   *
   * @see #includeUiNodes
   */
  @Generated
  public void setIncludeUiNodes(boolean v) {
    setBoolean(includeUiNodes, v, null);
  }

  /**
   * Slot for the {@code includeInternalProps} property.
   *
   * @see #getIncludeInternalProps
   * @see #setIncludeInternalProps
   */
  @Generated
  public static final Property includeInternalProps = newProperty(0, false, null);

  /**
   * Get the {@code includeInternalProps} property.
   *
   * @see #includeInternalProps
   */
  @Generated
  public boolean getIncludeInternalProps() {
    return getBoolean(includeInternalProps);
  }

  /**
   * Set the {@code includeInternalProps} property.
   *
   * @see #includeInternalProps
   */
  @Generated
  public void setIncludeInternalProps(boolean v) {
    setBoolean(includeInternalProps, v, null);
  }

  /**
   * Get the Type of this object.
   */
  @Override
  @Generated
  public Type getType() {
    return TYPE;
  }

  /**
   * The Type of this class.
   */
  @Generated
  public static final Type TYPE = Sys.loadType(BR2PointDeviceExt.class);
/*
</editor-fold>
*/

  @Override
  public BOrd doSubmitPointDiscoveryJob(Context cx) {
    return new BR2PointDiscoveryJob(this, getObixClient().get("lobby")).submit(cx);
  }

  @Override
  protected Obj getForceObj(Obj obj) {
    Obj o = obj;
    Uri href = o.getHref();
    while (o != null && !o.is(R2_NODE_CONTRACT)) {
      href = href.parent();
      if (href == null) {
        return obj;  //have no parent force object, return current
      }
      String path = href.getPath();
      int lastSlash = path.lastIndexOf('/', path.length() - 2);
      if (lastSlash < 0) {
        return o;
      }
// last segment starts with '.', so go up once more
      if (path.charAt(lastSlash + 1) == '.') {
        href = href.parent();
      }
      o = getObixClient().obixRead(href);
    }
    return o;
  }

  /** Return absolute URI for an action invoked on a child of the force obj */
  @Override
  protected Uri getFullNormalizedHref(Op op, Obj obj) {
    Uri href;
    if (op == null || op.getHref() == null) {
      return null;
    }
    if (obj == null || obj.getHref() == null) {
      return super.getFullNormalizedHref(op, obj);
    }
    if (op.getHref().get().startsWith(obj.getHref().get())) {
      return super.getFullNormalizedHref(op, obj); // already full href
    }
    href = new Uri(obj.getHref().get() + op.getHref().get());
    href.normalize(op.getRoot().getHref());
    return href;
  }

  private static final Uri R2_NODE_CONTRACT = new Uri("/obix/def/tridium.foundation.node.Node");
}
