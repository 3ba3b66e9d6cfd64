/*
 * Sends a client's request over a JDK HttpURLConnection. send makes one attempt, or two when the
 * tuning policy asks to retry on connection failure, and wraps the last IOException in an
 * HttpCommException. sendOnce lets the authenticator add its headers and parameters, then builds
 * the URL and applies tuning, method, headers and authorization. It then writes any body and reads
 * back the code, headers and text.
 */
package com.tridium.httpClient.comm.transport;

import com.tridium.httpClient.comm.client.BIHttpCommClient;
import com.tridium.httpClient.comm.client.HttpCommResponse;
import com.tridium.httpClient.datatypes.BHttpTuningPolicy;
import com.tridium.httpClient.datatypes.auth.BAbstractHttpAuth;
import com.tridium.httpClient.datatypes.auth.BAuthorizationHeaderScheme;
import com.tridium.httpClient.datatypes.exception.HttpCommException;
import com.tridium.httpClient.datatypes.options.BHttpHeaders;
import com.tridium.httpClient.datatypes.options.BHttpParameters;
import com.tridium.httpClient.datatypes.payload.BAbstractPayloadSource;
import com.tridium.httpClient.datatypes.payload.BRequestBody;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import javax.baja.httpClient.datatypes.BHttpRequestMethod;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Sends a client's requests over HTTP(S) with the JDK's url connection, one at a time per client,
 * with the client's tuning policy's timeouts and redirect and cache settings.
 */
@NiagaraType
public class BHttpTransport extends BAbstractHttpTransport<HttpRequestInstance>
{
  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BHttpTransport.class);

  public BAbstractHttpTransport<HttpRequestInstance> getComm() { return this; }

  /** Held while a request of this transport is built and sent. */
  public Object getSendLock() { return sendLock; }

  @Override
  public HttpRequestInstance createNewRequest(BIHttpCommClient client)
  {
    return new HttpRequestInstance(client);
  }

  @Override
  public HttpCommResponse send(BIHttpCommClient client, HttpRequestInstance request, BAbstractHttpAuth auth)
    throws HttpCommException
  {
    BHttpTuningPolicy tuning = client.getHttpTuningPolicy();
    // Example: a policy with retry set gives 2 attempts, so a first IOException is swallowed and
    // the loop tries again; no policy gives 1 attempt.
    int attempts = tuning != null && tuning.getRetryOnConnectionFailure() ? 2 : 1;
    for (int attempt = 1; ; attempt++)
    {
      try
      {
        return sendOnce(client, request, auth, tuning);
      }
      catch (IOException e)
      {
        // Only an IOException leads here; an HttpCommException thrown by sendOnce leaves the loop
        // at once, without a retry.
        if (attempt >= attempts)
        {
          throw new HttpCommException("Failed to send request to " + request.getAddress().buildUrlBase(), e);
        }
      }
    }
  }

  private static HttpCommResponse sendOnce(BIHttpCommClient client, HttpRequestInstance request,
    BAbstractHttpAuth auth, BHttpTuningPolicy tuning) throws IOException, HttpCommException
  {
    BHttpHeaders headers = request.getHeaders();
    BHttpParameters parameters = request.getParameters();
    // The auth adds to the request's own headers and parameters before the URL is built from them.
    auth.appendHeaders(headers);
    auth.appendParameters(parameters);
    BHttpRequestMethod method = request.getMethod();

    HttpURLConnection conn = (HttpURLConnection)request.getAddress().getUrl(method, parameters).openConnection();
    // Without a tuning policy, the connection keeps the JDK defaults for timeouts, redirects and
    // caching.
    if (tuning != null)
    {
      conn.setConnectTimeout((int)tuning.getConnectTimeout().getMillis());
      conn.setReadTimeout((int)tuning.getReadTimeout().getMillis());
      conn.setInstanceFollowRedirects(tuning.getFollowRedirects());
      conn.setUseCaches(tuning.getUseCaches());
    }
    conn.setRequestMethod(method.getTag().toUpperCase());
    headers.asMap().forEach(conn::setRequestProperty);
    if (auth instanceof BAuthorizationHeaderScheme)
    {
      String authValue = ((BAuthorizationHeaderScheme)auth).getAuthHeaderValue(client);
      if (authValue != null)
      {
        // Set after the header map, so it replaces any same-named header that came with the
        // request.
        conn.setRequestProperty(BAuthorizationHeaderScheme.AUTH_HEADER_NAME, authValue);
      }
    }
    auth.apply(conn);

    BRequestBody body = request.getBody();
    if (body != null && method != BHttpRequestMethod.get)
    {
      BAbstractPayloadSource source = body.getSource();
      source.prepareToSend();
      body.getContentTypeHeader().calculate();
      String contentType = body.getLatestContentType();
      // A Content-Type already given in the headers wins, and a null or empty computed type is not
      // sent.
      if (conn.getRequestProperty("Content-Type") == null && contentType != null && !contentType.isEmpty())
      {
        conn.setRequestProperty("Content-Type", contentType);
      }
      conn.setDoOutput(true);
      try (InputStream in = source.getStream(); OutputStream out = conn.getOutputStream())
      {
        // The buffer is at least one byte, since reading into an empty buffer returns 0 and the
        // copy loop would never end.
        byte[] buf = new byte[Math.max(1, body.getWriteBufferSize())];
        for (int n; (n = in.read(buf)) != -1; )
        {
          out.write(buf, 0, n);
        }
      }
    }

    int code = conn.getResponseCode();
    HttpCommResponse.Headers responseHeaders = new HttpCommResponse.Headers();
    conn.getHeaderFields().forEach((name, values) ->
    {
      // HttpURLConnection reports the status line under a null name, so it is left out of the
      // headers.
      if (name != null)
      {
        responseHeaders.put(name, new ArrayList<>(values));
      }
    });
    String text = "";
    // Codes of 400 and up carry their body in the error stream, which may be null; the input
    // stream would throw for them.
    try (InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream())
    {
      if (in != null)
      {
        text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
      }
    }
    finally
    {
      // Runs even when reading the body fails.
      conn.disconnect();
    }
    return new HttpCommResponse(code, responseHeaders, text);
  }

  private final Object sendLock = new Object();
}
