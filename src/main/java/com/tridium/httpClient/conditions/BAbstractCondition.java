package com.tridium.httpClient.conditions;

import java.util.function.Predicate;

import javax.baja.httpClient.IHttpMessage;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.BIcon;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Condition tested against an HTTP message.
 * Conditions are placed in a {@link BConditions} folder, which ANDs or ORs their results together.
 * The result of each condition is inverted when {@link #not} is set.
 *
 */
@NiagaraType
@NiagaraProperty(name = "not", type = "boolean", defaultValue = "false")
public abstract class BAbstractCondition
        extends BComponent
        implements Predicate<IHttpMessage>
{
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  //region Property "not"

  /**
   * Slot for the {@code not} property.
   * @see #getNot
   * @see #setNot
   */
  @Generated
  public static final Property not = newProperty(0, false, null);

  /**
   * Get the {@code not} property.
   * @see #not
   */
  @Generated
  public boolean getNot() { return getBoolean(not); }

  /**
   * Set the {@code not} property.
   * @see #not
   */
  @Generated
  public void setNot(boolean v) { setBoolean(not, v, null); }

  //endregion Property "not"

  //region Type

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BAbstractCondition.class);

  //endregion Type

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  @Override
  public BIcon getIcon()
  {
    return COMPARE_ICON;
  }

  public static final BIcon COMPARE_ICON = BIcon.make(BIcon.std("control/logic/equal.png"),
                                                      BIcon.make("module://icons/x16/badges/ellipsis.png"));
}
