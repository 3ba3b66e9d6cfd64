package com.tridium.httpClient.conditions;

import javax.baja.httpClient.IHttpMessage;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BString;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Evaluates to true if the substring {@link #contains} is found within the body of the message
 *
 */
@NiagaraType
@NiagaraProperty(name = "contains", type = "String", defaultValue = "BString.DEFAULT")
public class BBodyContains
  extends BAbstractCondition
{
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  //region Property "contains"

  /**
   * Slot for the {@code contains} property.
   * @see #getContains
   * @see #setContains
   */
  @Generated
  public static final Property contains = newProperty(0, BString.DEFAULT, null);

  /**
   * Get the {@code contains} property.
   * @see #contains
   */
  @Generated
  public String getContains() { return getString(contains); }

  /**
   * Set the {@code contains} property.
   * @see #contains
   */
  @Generated
  public void setContains(String v) { setString(contains, v, null); }

  //endregion Property "contains"

  //region Type

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BBodyContains.class);

  //endregion Type

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  @Override
  public boolean test(IHttpMessage message)
  {
    return message.getBody().contains(getContains());
  }
}
