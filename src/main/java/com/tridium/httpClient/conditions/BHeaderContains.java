package com.tridium.httpClient.conditions;

import java.util.Optional;

import javax.baja.httpClient.IHttpMessage;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BString;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Evaluates to false unless the header with the name of {@link #headerName} contains the specified {@link #contains} 
 *
 */
@NiagaraType
@NiagaraProperties({ @NiagaraProperty(
      name = "headerName",
      type = "String",
      defaultValue = "BString.DEFAULT"
      ),
      @NiagaraProperty(
        name = "contains",
        type = "String",
        defaultValue = "BString.DEFAULT"
        )
     })
public class BHeaderContains 
  extends BAbstractCondition
{
  /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  //region Property "headerName"

  /**
   * Slot for the {@code headerName} property.
   * @see #getHeaderName
   * @see #setHeaderName
   */
  @Generated
  public static final Property headerName = newProperty(0, BString.DEFAULT, null);
  
  /**
   * Get the {@code headerName} property.
   * @see #headerName
   */
  @Generated
  public String getHeaderName() { return getString(headerName); }
  
  /**
   * Set the {@code headerName} property.
   * @see #headerName
   */
  @Generated
  public void setHeaderName(String v) { setString(headerName, v, null); }
  
  //endregion Property "headerName"
  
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
  public static final Type TYPE = Sys.loadType(BHeaderContains.class);

  //endregion Type

  /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  @Override
  public boolean test(IHttpMessage message)
  {
    Optional<String> value = message.getHeader(getHeaderName());
    
    return value.isPresent() && value.get().contains(getContains());
  }
}
