package com.tridium.httpClient.datatypes.options.autoheaders;

import com.tridium.httpClient.comm.client.BIHttpCommClient;
import com.tridium.httpClient.comm.client.BIHttpCommClientWrite;
import com.tridium.httpClient.datatypes.payload.BAbstractPayloadSource;
import com.tridium.httpClient.util.HttpClientUtils;
import com.tridium.util.PrefixLogUtil;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;
import java.util.logging.Level;

import javax.baja.httpClient.datatypes.BHttpRequestMethod;
import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BFacets;
import javax.baja.sys.BString;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
@NiagaraProperty(
  name = "userContentType",
  type = "String",
  defaultValue = "BString.DEFAULT",
  facets = @Facet("BFacets.make(BFacets.FIELD_EDITOR, BString.make(\"httpClient:MediaTypeFieldEditor\"))")
)
public class BContentTypeHeader extends BAutoHeader
{
  /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
/*@ $com.tridium.httpClient.datatypes.options.autoheaders.BContentTypeHeader(3730385991)1.0$ @*/

  //region Property "userContentType"

  /**
   * Slot for the {@code userContentType} property.
   * @see #getUserContentType
   * @see #setUserContentType
   */
  @Generated
  public static final Property userContentType = newProperty(0, BString.DEFAULT, BFacets.make("fieldEditor", BString.make("httpClient:MediaTypeFieldEditor" )));
  
  /**
   * Get the {@code userContentType} property.
   * @see #userContentType
   */
  @Generated
  public String getUserContentType() { return getString(userContentType); }
  
  /**
   * Set the {@code userContentType} property.
   * @see #userContentType
   */
  @Generated
  public void setUserContentType(String v) { setString(userContentType, v, null); }
  
  //endregion Property "userContentType"

  //region Type
  
  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BContentTypeHeader.class);

  //endregion Type

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  @Override
  protected String calculateNewValue()
  {
    String contentType = "";
    //start with the user's content type, otherwise derive the content type from the payload
    String usersContentType = getUserContentType();
    if (usersContentType != null  && !usersContentType.isEmpty())
    {
      return usersContentType;
    }
    BIHttpCommClientWrite write = HttpClientUtils.getParent(this, BIHttpCommClientWrite.class);
    BIHttpCommClient client = HttpClientUtils.getParent(this, BIHttpCommClient.class);
    if (write != null && client != null && client.getMethod() != BHttpRequestMethod.get)
    {
      contentType = deriveContentType(write.getPayloadSource());
    }

    return contentType;
  }

  private String deriveContentType(BAbstractPayloadSource payloadSource)
  {
    String contentType = "";
    try (InputStream is = payloadSource.getStream())
    {
      contentType = URLConnection.guessContentTypeFromStream(is);
      if (contentType == null)
      {
        contentType = HttpClientUtils.deriveTextContentType(is);
      }
    }
    catch (IOException e)
    {
      PrefixLogUtil.logWithPrefix(HttpClientUtils.MAIN_LOGGER, Level.WARNING, "Error guessing content type", e, this);
    }
    return contentType;
  }
}
