package com.tridium.fcTagDict.rule;

import com.tridium.fcTagDict.condition.BIsPointProxyTypeCondition;

import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.tagdictionary.BTagRule;

/**
 * BIsPointProxyTypeRule
 */
@NiagaraType
/*
 Determines if an object is based on the point proxy type
 */
@NiagaraProperty(
  name = "condition",
  type = "BIsPointProxyTypeCondition",
  defaultValue = "new BIsPointProxyTypeCondition()",
  override = true
)
public class BIsPointProxyTypeRule
  extends BTagRule {

//region Property "condition"

  /**
   * Slot for the {@code condition} property.
   */
  public static final Property condition = newProperty(0, new BIsPointProxyTypeCondition(), null);

//endregion Property "condition"

//region Type

  @Override
  public Type getType() {
    return TYPE;
  }

  /**
   * Registers the rule with the type system; the condition property is an override of the
   * inherited BTagRule slot, defaulting to a fresh BIsPointProxyTypeCondition so each rule
   * instance gets its own condition.
   */
  public static final Type TYPE = Sys.loadType(BIsPointProxyTypeRule.class);

//endregion Type

}
