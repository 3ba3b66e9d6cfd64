package com.tridium.httpClient.comm.transport;

import com.tridium.httpClient.comm.client.BIHttpCommClient;
import com.tridium.httpClient.comm.client.BIHttpCommClientWrite;
import com.tridium.httpClient.comm.client.IAuthenticationSource;
import com.tridium.httpClient.datatypes.BHttpAddress;
import com.tridium.httpClient.datatypes.auth.BAbstractHttpAuth;
import com.tridium.httpClient.datatypes.options.BHttpHeaders;
import com.tridium.httpClient.datatypes.options.BHttpParameters;
import com.tridium.httpClient.datatypes.payload.BRequestBody;
import com.tridium.httpClient.util.HttpConsumable;

import javax.baja.httpClient.datatypes.BHttpRequestMethod;

/**
 * One request of a client, as it is put together before the transport sends it: the target
 * address, headers, authentication, method, parameters and body.
 */
public class HttpRequestInstance implements HttpConsumable
{
  /**
   * Only the client is fixed. The method starts as GET, and the rest stays null until apply or the
   * apply setters fill it.
   */
  public HttpRequestInstance(BIHttpCommClient client)
  {
    this.client = client;
  }

  /**
   * Takes everything from the client: its address, its headers and parameters as prepared for
   * this send, its authenticator, method and body.
   */
  public HttpRequestInstance apply(IAuthenticationSource source, BIHttpCommClientWrite write)
  {
    // The source's authenticator must be non-null. Headers and parameters are the results of
    // prepareForSend, cast back to their types. A null write gives a request with no body.
    return applyAddress(client.getAddress())
      .applyHeaders((BHttpHeaders)client.getHeaders().prepareForSend())
      .applyAuthenticator(source.getAuthenticator().getConfig())
      .applyData(client.getMethod(), (BHttpParameters)client.getParameters().prepareForSend(),
        write == null ? null : write.getRequestBody());
  }

  /**
   * Each apply setter returns this, so the steps chain as in apply.
   */
  public HttpRequestInstance applyAddress(BHttpAddress address)
  {
    this.address = address;
    return this;
  }

  public HttpRequestInstance applyHeaders(BHttpHeaders headers)
  {
    this.headers = headers;
    return this;
  }

  public HttpRequestInstance applyAuthenticator(BAbstractHttpAuth auth)
  {
    this.auth = auth;
    return this;
  }

  public HttpRequestInstance applyData(BHttpRequestMethod method, BHttpParameters parameters, BRequestBody body)
  {
    this.method = method;
    this.parameters = parameters;
    this.body = body;
    return this;
  }

  public BIHttpCommClient getClient() { return client; }
  public BHttpAddress getAddress() { return address; }
  public BHttpHeaders getHeaders() { return headers; }
  public BAbstractHttpAuth getAuth() { return auth; }
  public BHttpRequestMethod getMethod() { return method; }
  public BHttpParameters getParameters() { return parameters; }
  /** The body, or null when the request carries none. */
  public BRequestBody getBody() { return body; }

  /**
   * The upper-cased method, a space, then the address's url base, e.g. "POST " followed by the
   * base. Method and address must be set.
   */
  public String identifierForLogs()
  {
    return method.getTag().toUpperCase() + ' ' + address.buildUrlBase();
  }

  private final BIHttpCommClient client;
  private BHttpAddress address;
  private BHttpHeaders headers;
  private BAbstractHttpAuth auth;
  private BHttpRequestMethod method = BHttpRequestMethod.get;
  private BHttpParameters parameters;
  private BRequestBody body;
}
