package com.tridium.httpClient.servlet;

import java.util.Optional;

import javax.baja.httpClient.IHttpRequest;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.BString;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.servlet.http.HttpServletRequest;

/**
 * The Baja type representation of an incoming client request, made available
 * when a request is received.
 */
@NiagaraType
@NiagaraProperty(
  name  = "body",
  type  = "String",
  defaultValue = "BString.DEFAULT"
)
public class BReceivedRequest
  extends BComponent
  implements IHttpRequest
{
  @Generated
  public static final Property body = newProperty(0, BString.DEFAULT, null);

  @Override
  @Generated
  public String getBody()
  {
    return getString(body);
  }

  @Generated
  public void setBody(String v)
  {
    setString(body, v, null);
  }

  @Override
  @Generated
  public Type getType()
  {
    return TYPE;
  }

  @Generated
  public static final Type TYPE = Sys.loadType(BReceivedRequest.class);

  private final HttpServletRequest servletRequest;

  public BReceivedRequest()
  {
    servletRequest = null;
  }

  /**
   *
   * @param servletRequest servlet request that spawned event
   * @param payload the string contents of the request body
   */
  public BReceivedRequest(HttpServletRequest servletRequest, String payload)
  {
    this.servletRequest = servletRequest;
    setBody(payload);
  }

  @Override
  public Optional<String> getParameter(String key)
  {
    return Optional.ofNullable(servletRequest.getParameter(key));
  }

  @Override
  public Optional<String> getHeader(String name)
  {
    return Optional.ofNullable(servletRequest.getHeader(name));
  }
}
