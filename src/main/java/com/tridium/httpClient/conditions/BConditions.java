package com.tridium.httpClient.conditions;

import java.util.Arrays;

import javax.baja.httpClient.IHttpMessage;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BIcon;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BFolder;

@NiagaraType
@NiagaraProperty(name = "and", type = "boolean", defaultValue = "true")
public class BConditions
        extends BFolder
{
  /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  //region Property "and"

  /**
   * Slot for the {@code and} property.
   * @see #getAnd
   * @see #setAnd
   */
  @Generated
  public static final Property and = newProperty(0, true, null);
  
  /**
   * Get the {@code and} property.
   * @see #and
   */
  @Generated
  public boolean getAnd() { return getBoolean(and); }
  
  /**
   * Set the {@code and} property.
   * @see #and
   */
  @Generated
  public void setAnd(boolean v) { setBoolean(and, v, null); }
  
  //endregion Property "and"

  //region Type

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BConditions.class);

  //endregion Type

  /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  public boolean accept(IHttpMessage message)
  {
    BAbstractCondition[] conditions = getChildren(BAbstractCondition.class);

    if (getAnd())
    {
      return Arrays.stream(conditions).allMatch(condition -> testCondition(message, condition));
    }
    else
    {
      return Arrays.stream(conditions).anyMatch(condition -> testCondition(message, condition));
    }
  }

  private static boolean testCondition(IHttpMessage message, BAbstractCondition condition)
  {
    boolean conditionPassed = condition.test(message);
    return conditionPassed != condition.getNot();
  }

  public BIcon getIcon()
  {
    return ICON;
  }

  private static final BIcon ICON = BIcon.make(BIcon.std("folder.png"),
                                               BIcon.make("module://icons/x16/badges/gear.png"));
}
