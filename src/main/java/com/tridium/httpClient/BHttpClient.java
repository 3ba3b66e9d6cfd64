package com.tridium.httpClient;

import com.tridium.httpClient.comm.client.BIHttpCommClient;
import com.tridium.httpClient.comm.client.BIHttpCommClientTransport;
import com.tridium.httpClient.comm.client.BIHttpCommClientWrite;
import com.tridium.httpClient.comm.client.HttpCommResponse;
import com.tridium.httpClient.comm.transport.BHttpTransport;
import com.tridium.httpClient.datatypes.BHttpAddress;
import com.tridium.httpClient.datatypes.BHttpResponseHealth;
import com.tridium.httpClient.datatypes.BHttpStandaloneTuningPolicy;
import com.tridium.httpClient.datatypes.BHttpTuningPolicy;
import com.tridium.httpClient.datatypes.auth.BHttpAuthenticator;
import com.tridium.httpClient.datatypes.options.BHttpHeaders;
import com.tridium.httpClient.datatypes.options.BHttpParameters;
import com.tridium.httpClient.datatypes.options.BMultiAddOptions;
import com.tridium.httpClient.datatypes.payload.BRequestBody;
import com.tridium.httpClient.util.HttpClientRegister;
import com.tridium.httpClient.util.HttpClientUtils;
import com.tridium.httpClient.util.MultiAddUtil;
import com.tridium.util.PrefixLogUtil;

import java.util.Random;
import java.util.logging.Level;

import javax.baja.httpClient.datatypes.BHttpRequestMethod;
import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraActions;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.status.BStatus;
import javax.baja.sys.Action;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BIcon;
import javax.baja.sys.BRelTime;
import javax.baja.sys.BString;
import javax.baja.sys.BValue;
import javax.baja.sys.Clock;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.IFuture;

/**
 * Http Client Definition of client to connect to a set of external http devices.
 *
 */
@NiagaraType
@NiagaraProperties({@NiagaraProperty(name = "enabled", type = "boolean", defaultValue = "true", flags = 8),
  @NiagaraProperty(name = "out", type = "BString", defaultValue = "BString.DEFAULT",
    facets = {@Facet(name = "BFacets.MULTI_LINE", value = "BBoolean.TRUE")}, flags = 65547),
  @NiagaraProperty(name = "proxy", type = "BHttpClientGlobalCapacityExt", defaultValue = "new BHttpClientGlobalCapacityExt()",
    flags = 4),
  @NiagaraProperty(name = "health", type = "BHttpResponseHealth", defaultValue = "new BHttpResponseHealth()"),
  @NiagaraProperty(name = "address", type = "BHttpAddress", defaultValue = "new BHttpAddress()"),
  @NiagaraProperty(name = "method", type = "BHttpRequestMethod", defaultValue = "BHttpRequestMethod.DEFAULT"),
  @NiagaraProperty(name = "headers", type = "BHttpHeaders", defaultValue = "new BHttpHeaders()"),
  @NiagaraProperty(name = "parameters", type = "BHttpParameters", defaultValue = "new BHttpParameters()"),
  @NiagaraProperty(name = "httpTuningPolicy", type = "BHttpTuningPolicy", defaultValue = "new BHttpStandaloneTuningPolicy()"),
  @NiagaraProperty(name = "authenticator", type = "BHttpAuthenticator", defaultValue = "new BHttpAuthenticator()"),
  @NiagaraProperty(name = "transport", type = "BHttpTransport", defaultValue = "new BHttpTransport()"),
  @NiagaraProperty(name = "requestBody", type = "BRequestBody", defaultValue = "new BRequestBody()")
})
@NiagaraActions({
  @NiagaraAction(name = "send", flags = 16),
  @NiagaraAction(name = "clearLastResult"),
  @NiagaraAction(name = "addMore", parameterType = "BMultiAddOptions",
    defaultValue = "new BMultiAddOptions(\"httpClient:HttpClient\")")
})
public class BHttpClient extends BComponent implements BIHttpCommClient, BIHttpCommClientTransport, BIHttpCommClientWrite
{

  /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  //region Property "enabled"

  /**
   * Slot for the {@code enabled} property.
   * @see #getEnabled
   * @see #setEnabled
   */
  public static final Property enabled = newProperty(8, true, null);

  /**
   * Get the {@code enabled} property.
   * @see #enabled
   */
  public boolean getEnabled() { return getBoolean(enabled); }

  /**
   * Set the {@code enabled} property.
   * @see #enabled
   */
  public void setEnabled(boolean v) { setBoolean(enabled, v, null); }

  //endregion Property "enabled"

  //region Property "out"

  /**
   * Slot for the {@code out} property.
   * @see #getOut
   * @see #setOut
   */
  public static final Property out = newProperty(65547, BString.DEFAULT, BFacets.make("multiLine", BBoolean.TRUE));

  /**
   * Get the {@code out} property.
   * @see #out
   */
  public String getOut() { return getString(out); }

  /**
   * Set the {@code out} property.
   * @see #out
   */
  public void setOut(String v) { setString(out, v, null); }

  //endregion Property "out"

  //region Property "proxy"

  /**
   * Slot for the {@code proxy} property.
   * @see #getProxy
   * @see #setProxy
   */
  public static final Property proxy = newProperty(4, new BHttpClientGlobalCapacityExt(), null);

  /**
   * Get the {@code proxy} property.
   * @see #proxy
   */
  public BHttpClientGlobalCapacityExt getProxy() { return (BHttpClientGlobalCapacityExt)get(proxy); }

  /**
   * Set the {@code proxy} property.
   * @see #proxy
   */
  public void setProxy(BHttpClientGlobalCapacityExt v) { set(proxy, v, null); }

  //endregion Property "proxy"

  //region Property "health"

  /**
   * Slot for the {@code health} property.
   * @see #getHealth
   * @see #setHealth
   */
  public static final Property health = newProperty(0, new BHttpResponseHealth(), null);

  /**
   * Get the {@code health} property.
   * @see #health
   */
  @Override
  public BHttpResponseHealth getHealth() { return (BHttpResponseHealth)get(health); }

  /**
   * Set the {@code health} property.
   * @see #health
   */
  @Override
  public void setHealth(BHttpResponseHealth v) { set(health, v, null); }

  //endregion Property "health"

  //region Property "address"

  /**
   * Slot for the {@code address} property.
   * @see #getAddress
   * @see #setAddress
   */
  public static final Property address = newProperty(0, new BHttpAddress(), null);

  /**
   * Get the {@code address} property.
   * @see #address
   */
  @Override
  public BHttpAddress getAddress() { return (BHttpAddress)get(address); }

  /**
   * Set the {@code address} property.
   * @see #address
   */
  @Override
  public void setAddress(BHttpAddress v) { set(address, v, null); }

  //endregion Property "address"

  //region Property "method"

  /**
   * Slot for the {@code method} property.
   * @see #getMethod
   * @see #setMethod
   */
  public static final Property method = newProperty(0, BHttpRequestMethod.DEFAULT, null);

  /**
   * Get the {@code method} property.
   * @see #method
   */
  @Override
  public BHttpRequestMethod getMethod() { return (BHttpRequestMethod)get(method); }

  /**
   * Set the {@code method} property.
   * @see #method
   */
  @Override
  public void setMethod(BHttpRequestMethod v) { set(method, v, null); }

  //endregion Property "method"

  //region Property "headers"

  /**
   * Slot for the {@code headers} property.
   * @see #getHeaders
   * @see #setHeaders
   */
  public static final Property headers = newProperty(0, new BHttpHeaders(), null);

  /**
   * Get the {@code headers} property.
   * @see #headers
   */
  @Override
  public BHttpHeaders getHeaders() { return (BHttpHeaders)get(headers); }

  /**
   * Set the {@code headers} property.
   * @see #headers
   */
  @Override
  public void setHeaders(BHttpHeaders v) { set(headers, v, null); }

  //endregion Property "headers"

  //region Property "parameters"

  /**
   * Slot for the {@code parameters} property.
   * @see #getParameters
   * @see #setParameters
   */
  public static final Property parameters = newProperty(0, new BHttpParameters(), null);

  /**
   * Get the {@code parameters} property.
   * @see #parameters
   */
  @Override
  public BHttpParameters getParameters() { return (BHttpParameters)get(parameters); }

  /**
   * Set the {@code parameters} property.
   * @see #parameters
   */
  @Override
  public void setParameters(BHttpParameters v) { set(parameters, v, null); }

  //endregion Property "parameters"

  //region Property "httpTuningPolicy"

  /**
   * Slot for the {@code httpTuningPolicy} property.
   * @see #getHttpTuningPolicy
   * @see #setHttpTuningPolicy
   */
  public static final Property httpTuningPolicy = newProperty(0, new BHttpStandaloneTuningPolicy(), null);

  /**
   * Get the {@code httpTuningPolicy} property.
   * @see #httpTuningPolicy
   */
  @Override
  public BHttpTuningPolicy getHttpTuningPolicy() { return (BHttpTuningPolicy)get(httpTuningPolicy); }

  /**
   * Set the {@code httpTuningPolicy} property.
   * @see #httpTuningPolicy
   */
  public void setHttpTuningPolicy(BHttpTuningPolicy v) { set(httpTuningPolicy, v, null); }

  //endregion Property "httpTuningPolicy"

  //region Property "authenticator"

  /**
   * Slot for the {@code authenticator} property.
   * @see #getAuthenticator
   * @see #setAuthenticator
   */
  public static final Property authenticator = newProperty(0, new BHttpAuthenticator(), null);

  /**
   * Get the {@code authenticator} property.
   * @see #authenticator
   */
  @Override
  public BHttpAuthenticator getAuthenticator() { return (BHttpAuthenticator)get(authenticator); }

  /**
   * Set the {@code authenticator} property.
   * @see #authenticator
   */
  @Override
  public void setAuthenticator(BHttpAuthenticator v) { set(authenticator, v, null); }

  //endregion Property "authenticator"

  //region Property "transport"

  /**
   * Slot for the {@code transport} property.
   * @see #getTransport
   * @see #setTransport
   */
  public static final Property transport = newProperty(0, new BHttpTransport(), null);

  /**
   * Get the {@code transport} property.
   * @see #transport
   */
  @Override
  public BHttpTransport getTransport() { return (BHttpTransport)get(transport); }

  /**
   * Set the {@code transport} property.
   * @see #transport
   */
  @Override
  public void setTransport(BHttpTransport v) { set(transport, v, null); }

  //endregion Property "transport"

  //region Property "requestBody"

  /**
   * Slot for the {@code requestBody} property.
   * @see #getRequestBody
   * @see #setRequestBody
   */
  public static final Property requestBody = newProperty(0, new BRequestBody(), null);

  /**
   * Get the {@code requestBody} property.
   * @see #requestBody
   */
  @Override
  public BRequestBody getRequestBody() { return (BRequestBody)get(requestBody); }

  /**
   * Set the {@code requestBody} property.
   * @see #requestBody
   */
  public void setRequestBody(BRequestBody v) { set(requestBody, v, null); }

  //endregion Property "requestBody"

  //region Action "send"

  /**
   * Slot for the {@code send} action.
   * @see #send()
   */
  public static final Action send = newAction(16, null);

  /**
   * Invoke the {@code send} action.
   * @see #send
   */
  @Override
  public void send() { invoke(send, null, null); }

  //endregion Action "send"

  //region Action "clearLastResult"

  /**
   * Slot for the {@code clearLastResult} action.
   * @see #clearLastResult()
   */
  public static final Action clearLastResult = newAction(0, null);

  /**
   * Invoke the {@code clearLastResult} action.
   * @see #clearLastResult
   */
  public void clearLastResult() { invoke(clearLastResult, null, null); }

  //endregion Action "clearLastResult"

  //region Action "addMore"

  /**
   * Slot for the {@code addMore} action.
   * @see #addMore(BMultiAddOptions parameter)
   */
  public static final Action addMore = newAction(0, new BMultiAddOptions("httpClient:HttpClient"), null);

  /**
   * Invoke the {@code addMore} action.
   * @see #addMore
   */
  public void addMore(BMultiAddOptions parameter) { invoke(addMore, parameter, null); }

  //endregion Action "addMore"

  //region Type

  @Override
  public Type getType() { return TYPE; }

  /**
   * Get the {@code Type} instance for this class.
   */
  @Generated
  public static final Type TYPE = Sys.loadType(BHttpClient.class);

  //endregion Type

  /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  public final void doSend(Context cx) { commonPoll(cx); }

  public void doAddMore(BMultiAddOptions options) { MultiAddUtil.addMulti(this, options); }

  @Override
  public BValue getActionParameterDefault(Action action) {
    if (action.equals(addMore)) {
      return new BMultiAddOptions(this, false);
    }
    return super.getActionParameterDefault(action);
  }

  /**
   * Common request action for this component.
   *
   * @param cx current action context
   */
  private String commonPoll(Context cx) {
    if (getEnabled() && BHttpClientService.permittedByService(this, cx)) {
      cancelSendOnStartTicket();
      PrefixLogUtil.logWithPrefix(HttpClientUtils.MAIN_LOGGER, Level.FINE, "client poll", this);
      HttpCommResponse response = send(this, this);
      setOut(response.getBody());
      return response.getBody();
    }

    return "";
  }

  public void doClearLastResult() {
    setOut("");
    getHealth().reset();
  }

  @Override
  public void writeRequested() {
    send();
  }

  @Override
  public final String sendSync() {
    return commonPoll(null);
  }

  @Override
  public final boolean isDriverBasedClient() { return false; }

  @Override
  public void changed(Property property, Context context) {
    if (isRunning()) {
      //Mirror the enabled state into the health status
      if (property.equals(enabled)) {
        BStatus statusDisabledUpdate = BStatus.makeDisabled(getHealth().getStatus(), !getEnabled());
        getHealth().setStatus(statusDisabledUpdate);
      }

      //If write on enabled is true and the client is enabled then send the request.
      if (getHttpTuningPolicy().getWriteOnEnabled() && property.equals(enabled) && shouldSend()) {
        send();
      }

      if (property.equals(address)) {
        HttpClientUtils.auditAddressChange(getAddress(), context);
      }
    }
  }

  public void started() {
    if (Sys.isStation()) {
      HttpClientRegister.registerClient(this);

      if (getHttpTuningPolicy().getWriteOnStart() && shouldSend()) {
        sendOnStart();
      }
    }
  }

  public void stopped() {
    if (Sys.isStation()) {
      HttpClientRegister.unregisterClient(this);
      cancelSendOnStartTicket();
    }
  }

  private boolean shouldSend() {
    return isRunning() && getEnabled() && getAddress().isConfigured();
  }

  @Override
  public IFuture post(final Action action, final BValue argument, final Context cx) {
    return BHttpClientService.post(this, action, argument, cx);
  }

  // ************************************************************************
  // Write On Start
  // ************************************************************************

  private void sendOnStart() {
    cancelSendOnStartTicket();

    long delay = ((BHttpStandaloneTuningPolicy) getHttpTuningPolicy().as(BHttpStandaloneTuningPolicy.class))
      .getWriteOnStartRandomization().getMillis();
    if (delay > 0) { // randomization is set
      // Randomly appear into the future to spread the network traffic
      delay = random.nextInt((int) delay);
      BAbsTime absTime = BAbsTime.now().add(BRelTime.make(delay));
      if (absTime.isAfter(BAbsTime.now())) {
        PrefixLogUtil.logWithPrefix(HttpClientUtils.MAIN_LOGGER, Level.FINEST, "Scheduled send for " + absTime, this);
        sendOnStartTicket = Clock.schedule(this, absTime, send, null);
      } else {
        // The randomized time is not after now, so send immediately.
        send();
      }
    } else {
      send();
    }
  }

  private void cancelSendOnStartTicket() {
    if (!sendOnStartTicket.isExpired()) {
      sendOnStartTicket.cancel();
      sendOnStartTicket = Clock.expiredTicket;
    }
  }

  private Clock.Ticket sendOnStartTicket = Clock.expiredTicket;
  private static final Random random = new Random();

  @Override
  public String identifierForLogs() { return getName(); }

  @Override
  public BIcon getIcon() { return HttpClientUtils.HTTP_EXPORT_ICON; }
}
