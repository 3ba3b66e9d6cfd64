package com.tridium.httpClient.conditions;

import java.util.Optional;

import javax.baja.httpClient.IHttpMessage;
import javax.baja.httpClient.IHttpRequest;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BString;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Evaluates to false unless the parameter with the name of {@link #parameterName} contains the specified 
 * {@link #contains} 
 *
 */
@NiagaraType
@NiagaraProperties({ @NiagaraProperty(
      name = "parameterName",
      type = "String",
      defaultValue = "BString.DEFAULT"
      ),
      @NiagaraProperty(
        name = "contains",
        type = "String",
        defaultValue = "BString.DEFAULT"
        )
     })
public class BParameterContains 
   extends BAbstractCondition
{
  /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  //region Property "parameterName"

  /**
   * Slot for the {@code parameterName} property.
   * @see #getParameterName
   * @see #setParameterName
   */
  @Generated
  public static final Property parameterName = newProperty(0, BString.DEFAULT, null);
  
  /**
   * Get the {@code parameterName} property.
   * @see #parameterName
   */
  @Generated
  public String getParameterName() { return getString(parameterName); }
  
  /**
   * Set the {@code parameterName} property.
   * @see #parameterName
   */
  @Generated
  public void setParameterName(String v) { setString(parameterName, v, null); }
  
  //endregion Property "parameterName"
  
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
  public static final Type TYPE = Sys.loadType(BParameterContains.class);

  //endregion Type

  /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  @Override
  public boolean test(IHttpMessage message)
  {
    Optional<String> value = message instanceof IHttpRequest ? ((IHttpRequest)message).getParameter(getParameterName()) : Optional.empty();
    
    return value.isPresent() && value.get().contains(getContains());
  }
}
