package com.tridium.httpClient.comm.transport;

import com.tridium.httpClient.comm.client.BIHttpCommClient;
import com.tridium.httpClient.comm.client.HttpCommResponse;
import com.tridium.httpClient.datatypes.auth.BAbstractHttpAuth;
import com.tridium.httpClient.datatypes.exception.HttpCommException;
import com.tridium.httpClient.util.HttpClientUtils;

import java.util.logging.Logger;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * A way of sending a client's requests: makes a request for a client and sends it.
 *
 * @param <T> the request it sends
 */
@NiagaraType
public abstract class BAbstractHttpTransport<T> extends BComponent
{
  /**
   * Child logger named httpClient.transport, below the main http client logger.
   */
  public static final Logger TRANSPORT_LOG = HttpClientUtils.child("transport");

  /**
   * Makes a request bound to the client; the caller fills it in before sending.
   */
  public abstract T createNewRequest(BIHttpCommClient client);

  /**
   * Sends the request with the given authentication and returns the server's answer. A send
   * failure is reported as HttpCommException.
   */
  public abstract HttpCommResponse send(BIHttpCommClient client, T request, BAbstractHttpAuth auth) throws HttpCommException;

  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BAbstractHttpTransport.class);
}
