package com.tridium.httpClient.datatypes.auth;

import com.tridium.httpClient.comm.client.BIHttpCommClient;
import com.tridium.httpClient.comm.client.BIHttpCommClientTransport;
import com.tridium.httpClient.comm.client.HttpCommResponse;
import com.tridium.httpClient.comm.transport.HttpRequestInstance;
import com.tridium.httpClient.datatypes.BHttpAddress;
import com.tridium.httpClient.datatypes.exception.HttpCommException;
import com.tridium.httpClient.datatypes.options.BHttpHeaders;
import com.tridium.httpClient.datatypes.options.BHttpParameters;
import com.tridium.httpClient.datatypes.payload.BRequestBody;
import com.tridium.httpClient.util.HttpClientUtils;

import javax.baja.httpClient.datatypes.BHttpRequestMethod;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComplex;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 *  Manages an "Authorization" header in outgoing comms.
 *  Authentication schemes which derive from this should be thread safe.
 */
@NiagaraType
public abstract class BAuthorizationHeaderScheme
  extends BAbstractHttpAuth
{
  ////////////////////////////////////////////////////////////////
  // Fields
  ////////////////////////////////////////////////////////////////

  public static final String AUTH_HEADER_NAME = "Authorization";

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
//@formatter:off

  //////////////////////////////////////////////////////////////////
  // Type
  //////////////////////////////////////////////////////////////////

  @Override
  @Generated
  public Type getType() { return TYPE; }

  @Generated
  public static final Type TYPE = Sys.loadType(BAuthorizationHeaderScheme.class);
//@formatter:on
/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  ////////////////////////////////////////////////////////////////
  // Internal API - Subclasses must Override
  ////////////////////////////////////////////////////////////////

  public abstract String getAuthHeaderValue(BIHttpCommClient client);
  
  ////////////////////////////////////////////////////////////////
  // Internal API - Subclasses can Override or use these methods
  ////////////////////////////////////////////////////////////////

  protected HttpCommResponse sendAuthRequest(BIHttpCommClient client, BHttpAddress address,
    BHttpHeaders headers) throws HttpCommException
  {
    BIHttpCommClientTransport transport = HttpClientUtils.getParent(this, BIHttpCommClientTransport.class);
    if (transport != null)
    {
      return sendAuthRequest(client, transport, address, headers);
    }
    else
    {
      throw new HttpCommException("No transport found for client: " + ((BComplex) client.as(BComplex.class)).getName());
    }
  }

  /**
   *  Manual method to use a client's transport to send a GET. Do not put this on the communication queue
   *  A dummy body and an no auth is constructed to satisfy the signature
   */
  private static HttpCommResponse sendAuthRequest(BIHttpCommClient client, BIHttpCommClientTransport transport,
    BHttpAddress address, BHttpHeaders headers) throws HttpCommException
  {
    HttpRequestInstance requestInstance = transport.getTransport().getComm().createNewRequest(client);
    requestInstance.applyAddress(address)
      .applyHeaders(headers)
      .applyAuthenticator(new BNoHttpAuth())
      .applyData(BHttpRequestMethod.get, new BHttpParameters(), new BRequestBody());
    return transport.getTransport().getComm().send(client, requestInstance, new BNoHttpAuth());
  }
}
