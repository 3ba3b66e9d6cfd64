/*
 * Matches tag rules to control points whose proxy extension type is, or derives from, the type
 * named by the proxyExtType property. The spec is resolved to a Type on first use and cached in
 * proxyType. changed() clears that cache whenever proxyExtType is edited, so the next test
 * resolves it again. Both test and testIdealMatch return false while the spec is null.
 */
package com.tridium.fcTagDict.condition;

import javax.baja.control.BControlPoint;
import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BFacets;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.tag.Entity;
import javax.baja.tagdictionary.BTagRuleCondition;
import javax.baja.util.BTypeSpec;

@NiagaraType
@NiagaraProperty(
    name = "proxyExtType", type = "BTypeSpec",
    defaultValue = "BTypeSpec.NULL",
    facets = {
        @Facet(name = "\"showAbstract\"", value = "BBoolean.TRUE"),
        @Facet(name = "\"showInterface\"", value = "BBoolean.TRUE")
    }
)
public class BIsPointProxyTypeCondition extends BTagRuleCondition {

  @Override
  public void changed(Property p, Context c) {
    super.changed(p, c);
    // Only an edit to proxyExtType drops the cached type; changes to other properties keep it.
    if (p == proxyExtType)
      proxyType = null;
  }

  // Resolves the spec only when the cache is empty, then reuses the same Type until changed()
  // clears it.
  private Type referenceType() {
    if (proxyType == null)
      proxyType = getProxyExtType().getResolvedType();

    return proxyType;
  }

  public boolean test(Entity entity) {
    // A null spec turns the condition off, and the short-circuit means referenceType() never
    // resolves it.
    boolean isValidProxyExt = !getProxyExtType().isNull();
    return isValidProxyExt && entity instanceof BControlPoint &&
        ((BControlPoint) entity).getProxyExt().getType().is(referenceType());
  }

  public boolean testIdealMatch(Type type) {
    boolean isValidProxyExt = !getProxyExtType().isNull();
    // Uses equality, so only the exact BControlPoint type counts as an ideal match, not its
    // subtypes.
    return isValidProxyExt && type.equals(BControlPoint.TYPE);
  }

  /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  ////////////////////////////////////////////////////////////////
  // Property "proxyExtType"
  ////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code proxyExtType} property.
   * @see #getProxyExtType
   * @see #setProxyExtType
   */
  public static final Property proxyExtType = newProperty(0, BTypeSpec.NULL, BFacets.make(BFacets.make("showAbstract", BBoolean.TRUE), BFacets.make("showInterface", BBoolean.TRUE)));

  /**
   * Get the {@code proxyExtType} property.
   * @see #proxyExtType
   */
  public BTypeSpec getProxyExtType() { return (BTypeSpec)get(proxyExtType); }

  /**
   * Set the {@code proxyExtType} property.
   * @see #proxyExtType
   */
  public void setProxyExtType(BTypeSpec v) { set(proxyExtType, v, null); }

  //endregion Property "proxyExtType"

  //region Type

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BIsPointProxyTypeCondition.class);

  //endregion Type

  //region Fields
  private Type proxyType;
  //endregion Fields
  /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
}
