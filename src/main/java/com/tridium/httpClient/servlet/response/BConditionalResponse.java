package com.tridium.httpClient.servlet.response;

import com.tridium.httpClient.conditions.BConditions;
import com.tridium.httpClient.util.HttpClientUtils;
import com.tridium.httpClient.util.ParentLegal;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.BIcon;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * A response from an HTTP Server object that acts as an HTTP Server. Instances of this
 * component are nested within {@link BResponseFolder} components. This allows users to
 * configure different conditional or "custom" responses for different requests that the
 * station might receive from an HTTP Client.
 *
 */
@NiagaraType
    /*
     an enabled property that allows users to disable the response conditions
     prevents the need to disconnect conditions every time we want to disable
     */
@NiagaraProperty(
    name = "enabled",
    type = "boolean",
    defaultValue = "true"
)
    /*
     conditions to be evaluated against any received HTTP requests.
     */
@NiagaraProperty(
    name = "conditions",
    type = "com.tridium.httpClient.conditions.BConditions",
    defaultValue = "new BConditions()"
)
    /*
     response that will be returned for each HTTP request for which the nested conditions evaluate successfully.
     */
@NiagaraProperty(
    name = "response",
    type = "BResponse",
    defaultValue = "new BResponse()"
)
public class BConditionalResponse
    extends BComponent {
  /*
  ----------------------------------------------------
  generated code start
  do not manually edit after this
  ----------------------------------------------------
  */

  ////////////////////////////////////////////////////////////
  // enabled
  ////////////////////////////////////////////////////////////

  @Generated
  public static final Property enabled = newProperty(0, true, null);

  
    /**
     @Generated
     Get the enabled property.
     an enabled property that allows users to disable the response conditions
                  prevents the need to disconnect conditions every time we want to disable
     */
   
  @Generated
  @SuppressWarnings("deprecation")
  public boolean getEnabled() { 
    return getBoolean(enabled); 
  }

  
    /**
     @Generated
     Set the enabled property.
     an enabled property that allows users to disable the response conditions
                  prevents the need to disconnect conditions every time we want to disable
     */
   
  @Generated
  @SuppressWarnings("deprecation")
  public void setEnabled(boolean v) { 
    setBoolean(enabled, v, null); 
  }

  ////////////////////////////////////////////////////////////
  // conditions
  ////////////////////////////////////////////////////////////

  @Generated
  public static final Property conditions = newProperty(0, new BConditions(), null);

  
    /**
     @Generated
     Get the conditions property.
     conditions to be evaluated against any received HTTP requests.
     */
   
  @Generated
  @SuppressWarnings("deprecation")
  public BConditions getConditions() { 
    return (BConditions)get(conditions); 
  }

  
    /**
     @Generated
     Set the conditions property.
     conditions to be evaluated against any received HTTP requests.
     */
   
  @Generated
  @SuppressWarnings("deprecation")
  public void setConditions(BConditions v) { 
    set(conditions, v, null); 
  }

  ////////////////////////////////////////////////////////////
  // response
  ////////////////////////////////////////////////////////////

  @Generated
  public static final Property response = newProperty(0, new BResponse(), null);

  
    /**
     @Generated
     Get the response property.
     response that will be returned for each HTTP request for which the nested conditions evaluate successfully.
     */
   
  @Generated
  @SuppressWarnings("deprecation")
  public BResponse getResponse() { 
    return (BResponse)get(response); 
  }

  
    /**
     @Generated
     Set the response property.
     response that will be returned for each HTTP request for which the nested conditions evaluate successfully.
     */
   
  @Generated
  @SuppressWarnings("deprecation")
  public void setResponse(BResponse v) { 
    set(response, v, null); 
  }

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BConditionalResponse.class);

  
  /*
  ----------------------------------------------------
  generated code end
  do not manually edit before this
  ----------------------------------------------------
  */

  @Override
  public boolean isParentLegal(BComponent parent) {
    return ParentLegal.is(this, parent, BResponseFolder.TYPE);
  }

  public BIcon getIcon() {
    return HttpClientUtils.HTTP_EXPORT_ICON;
  }
}
