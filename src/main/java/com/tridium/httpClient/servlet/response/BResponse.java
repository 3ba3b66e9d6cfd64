package com.tridium.httpClient.servlet.response;

import com.tridium.httpClient.util.HttpClientUtils;
import com.tridium.httpClient.util.ParentLegal;

import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BIcon;
import javax.baja.sys.BString;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * A response from an HTTP Server object that acts as an HTTP Server.
 * Instances of this component can reside within {@link BConditionalResponse}
 * components.
 *
 */
@NiagaraType
    /*
     The body to send with this response.
     */
@NiagaraProperty(
    name = "data",
    type = "BString",
    defaultValue = "BString.DEFAULT",
    facets = {
      @Facet(
          "BFacets.make(BFacets.MULTI_LINE, BBoolean.TRUE)"
      )
    }
)
    /*
     Response code associated with this response
     */
@NiagaraProperty(
    name = "responseCode",
    type = "int",
    defaultValue = "200",
    facets = {
      @Facet(
          "BFacets.make(BFacets.MIN, 100)"
      ),
      @Facet(
          "BFacets.make(BFacets.MAX, 599)"
      )
    }
)
public class BResponse
    extends BComponent {
  /*
  ----------------------------------------------------
  generated code start
  do not manually edit after this
  ----------------------------------------------------
  */

  ////////////////////////////////////////////////////////////
  // data
  ////////////////////////////////////////////////////////////

  @Generated
  public static final Property data = newProperty(0, BString.DEFAULT, BFacets.make(BFacets.MULTI_LINE, BBoolean.TRUE));

  
    /**
     @Generated
     Get the data property.
     The body to send with this response.
     */
   
  @Generated
  @SuppressWarnings("deprecation")
  public String getData() { 
    return getString(data); 
  }

  
    /**
     @Generated
     Set the data property.
     The body to send with this response.
     */
   
  @Generated
  @SuppressWarnings("deprecation")
  public void setData(String v) { 
    setString(data, v, null); 
  }

  ////////////////////////////////////////////////////////////
  // responseCode
  ////////////////////////////////////////////////////////////

  @Generated
  public static final Property responseCode = newProperty(0, 200, BFacets.make(BFacets.make(BFacets.MIN, 100),BFacets.make(BFacets.MAX, 599)));

  
    /**
     @Generated
     Get the responseCode property.
     Response code associated with this response
     */
   
  @Generated
  @SuppressWarnings("deprecation")
  public int getResponseCode() { 
    return getInt(responseCode); 
  }

  
    /**
     @Generated
     Set the responseCode property.
     Response code associated with this response
     */
   
  @Generated
  @SuppressWarnings("deprecation")
  public void setResponseCode(int v) { 
    setInt(responseCode, v, null); 
  }

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BResponse.class);

  
  /*
  ----------------------------------------------------
  generated code end
  do not manually edit before this
  ----------------------------------------------------
  */

  @Override
  public boolean isParentLegal(BComponent parent) {
    return ParentLegal.is(this, parent, BResponseFolder.TYPE, BConditionalResponse.TYPE);
  }

  public BIcon getIcon() {
    return HttpClientUtils.HTTP_EXPORT_ICON;
  }
}
