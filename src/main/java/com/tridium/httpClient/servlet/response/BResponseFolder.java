package com.tridium.httpClient.servlet.response;

import com.tridium.httpClient.servlet.BReceivedRequest;

import java.util.Arrays;
import java.util.Optional;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BIcon;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BFolder;

/**
 * A folder that holds {@link BConditionalResponse} components with an export badge and provides an
 * {@link BResponse} slot.
 *
 */
@NiagaraType
    /*
     Response that is used when no conditional responses match an incoming HTTP request
     */
@NiagaraProperty(
    name = "defaultResponse",
    type = "BResponse",
    defaultValue = "new BResponse()"
)
public class BResponseFolder
    extends BFolder {
  /*
  ----------------------------------------------------
  generated code start
  do not manually edit after this
  ----------------------------------------------------
  */

  ////////////////////////////////////////////////////////////
  // defaultResponse
  ////////////////////////////////////////////////////////////

  @Generated
  public static final Property defaultResponse = newProperty(0, new BResponse(), null);

  
    /**
     @Generated
     Get the defaultResponse property.
     Response that is used when no conditional responses match an incoming HTTP request
     */
   
  @Generated
  @SuppressWarnings("deprecation")
  public BResponse getDefaultResponse() { 
    return (BResponse)get(defaultResponse); 
  }

  
    /**
     @Generated
     Set the defaultResponse property.
     Response that is used when no conditional responses match an incoming HTTP request
     */
   
  @Generated
  @SuppressWarnings("deprecation")
  public void setDefaultResponse(BResponse v) { 
    set(defaultResponse, v, null); 
  }

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BResponseFolder.class);

  
  /*
  ----------------------------------------------------
  generated code end
  do not manually edit before this
  ----------------------------------------------------
  */

  public BResponse matchResponse(BReceivedRequest request) {
    BConditionalResponse[] conditionalResponses = getChildren(BConditionalResponse.class);
    BResponse match = getDefaultResponse();

    if (conditionalResponses.length > 0) {
      Optional<BConditionalResponse> firstMatch = Arrays.stream(conditionalResponses)
          .filter(possibleResp -> possibleResp.getEnabled() && possibleResp.getConditions().accept(request))
          .findFirst();

      if (firstMatch.isPresent()) {
        match = firstMatch.get().getResponse();
      }
    }

    return match;
  }

  public BIcon getIcon() {
    return ICON;
  }

  private static final BIcon ICON = BIcon.make(
      BIcon.std("folder.png"),
      BIcon.make("module://icons/x16/badges/export.png")
  );
}
