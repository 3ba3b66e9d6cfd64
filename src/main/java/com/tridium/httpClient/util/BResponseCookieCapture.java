package com.tridium.httpClient.util;

import java.util.Collections;
import java.util.List;
import java.util.Optional;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BIcon;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
@NiagaraProperty(
  name = "concatDuplicates",
  type = "boolean",
  defaultValue = "false",
  flags = 4,
  override = true
)
public class BResponseCookieCapture  extends BResponseHeaderCapture
{
  //region Properties
  @Generated
  public static final Property concatDuplicates = newProperty(4, false, null);
  //endregion

  //region Type
  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BResponseCookieCapture.class);
  //endregion

  @Override
  protected boolean acceptHeader(String headerName)
  {
    return "Set-Cookie".equalsIgnoreCase(headerName);
  }

  /**
   * Process the cookie strings, capturing the first name/value pair of each
   *
   * @param headerName   the header name
   * @param headerValues list of cookie strings
   */
  @Override
  protected void processHeader(String headerName, List<String> headerValues)
  {
    headerValues.forEach(headerValue ->
      {
        Optional<String[]> tokenPair = HttpClientUtils.getFirstHeaderTokenPair(headerValue);
        tokenPair.ifPresent(pair -> super.processHeader(pair[0], Collections.singletonList(pair[1])));
      }
    );
  }

  /**
   * Cookie names are case-sensitive
   */
  @Override
  protected boolean isCaseSensitive()
  {
    return true;
  }

  private static final BIcon ICON = BIcon.std("jar.png");

  @Override
  public BIcon getIcon()
  {
    return ICON;
  }
}
