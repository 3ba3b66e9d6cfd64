package com.tridium.httpClient.ws;

import com.tridium.httpClient.BHttpClientGlobalCapacityExt;
import com.tridium.httpClient.BHttpClientService;
import com.tridium.httpClient.comm.client.BIHttpCommClient;
import com.tridium.httpClient.comm.client.BIHttpCommClientTransport;
import com.tridium.httpClient.comm.client.BIHttpCommClientWrite;
import com.tridium.httpClient.comm.transport.BHttpTransport;
import com.tridium.httpClient.datatypes.BHttpAddress;
import com.tridium.httpClient.datatypes.BHttpResponseHealth;
import com.tridium.httpClient.datatypes.BHttpTuningPolicy;
import com.tridium.httpClient.datatypes.auth.BHttpAuthenticator;
import com.tridium.httpClient.datatypes.auth.SessionBasedAuth;
import com.tridium.httpClient.datatypes.exception.HttpCommException;
import com.tridium.httpClient.datatypes.options.BHttpHeaders;
import com.tridium.httpClient.datatypes.options.BHttpParameters;
import com.tridium.httpClient.datatypes.payload.BRequestBody;
import com.tridium.httpClient.util.HttpClientRegister;
import com.tridium.httpClient.util.HttpClientUtils;
import com.tridium.httpClient.util.InputStreamUtil;
import com.tridium.httpClient.util.LicenseUtil;
import com.tridium.httpClient.ws.jetty.JettyWebsocketClientSession;
import com.tridium.util.EngineCycleQueue;

import static com.tridium.util.PrefixLogUtil.logWithPrefix;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.baja.httpClient.datatypes.BHttpRequestMethod;
import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraActions;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraTopic;
import javax.baja.nre.annotations.NiagaraTopics;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.status.BStatus;
import javax.baja.sys.Action;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BIcon;
import javax.baja.sys.BString;
import javax.baja.sys.BValue;
import javax.baja.sys.BajaRuntimeException;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Topic;
import javax.baja.sys.Type;
import javax.baja.util.IFuture;

/**
 * BWebsocketClient is a websocket client component.
 */
@NiagaraType
@NiagaraProperties({
  @NiagaraProperty(name = "enabled", type = "boolean", defaultValue = "true"),
  @NiagaraProperty(name = "proxy", type = "BHttpClientGlobalCapacityExt", defaultValue = "new BHttpClientGlobalCapacityExt()",
    flags = 4),
  @NiagaraProperty(name = "health", type = "BHttpResponseHealth", defaultValue = "new BWebsocketHealth()"),
  @NiagaraProperty(name = "address", type = "BHttpAddress", defaultValue = "new BHttpAddress()"),
  @NiagaraProperty(name = "headers", type = "BHttpHeaders", defaultValue = "new BHttpHeaders()"),
  @NiagaraProperty(name = "config", type = "BWebsocketConfig", defaultValue = "new BWebsocketConfig()"),
  @NiagaraProperty(name = "authenticator", type = "BHttpAuthenticator", defaultValue = "new BHttpAuthenticator()"),
  @NiagaraProperty(name = "requestBody", type = "BRequestBody", defaultValue = "new BRequestBody()"),
  @NiagaraProperty(name = "connected", type = "boolean", defaultValue = "false",
    flags = 11),
  @NiagaraProperty(name = "lastConnected", type = "BAbsTime", defaultValue = "BAbsTime.DEFAULT",
    flags = 65601),
  @NiagaraProperty(name = "lastSentMessage", type = "String", defaultValue = "BString.DEFAULT",
    flags = 65547, facets = @Facet(name = "BFacets.MULTI_LINE", value = "BBoolean.TRUE")),
  @NiagaraProperty(name = "lastSentTime", type = "BAbsTime", defaultValue = "BAbsTime.DEFAULT",
    flags = 65601),
  @NiagaraProperty(name = "lastReceivedMessage", type = "String", defaultValue = "BString.DEFAULT",
    flags = 65547, facets = @Facet(name = "BFacets.MULTI_LINE", value = "BBoolean.TRUE")),
  @NiagaraProperty(name = "lastReceivedTime", type = "BAbsTime", defaultValue = "BAbsTime.DEFAULT",
    flags = 65601),
  @NiagaraProperty(name = "outgoingQueueSize", type = "int", defaultValue = "0",
    flags = 65551),
  @NiagaraProperty(name = "incomingQueueSize", type = "int", defaultValue = "0",
    flags = 65551),
  @NiagaraProperty(name = "transport", type = "BHttpTransport", defaultValue = "new BHttpTransport()",
    flags = 4)
})
@NiagaraActions({
  @NiagaraAction(name = "connect", flags = 16),
  @NiagaraAction(name = "disconnect", flags = 16),
  @NiagaraAction(name = "send", flags = 16)
})
@NiagaraTopics({
  @NiagaraTopic(name = "messageSent", eventType = "BString"),
  @NiagaraTopic(name = "messageReceived", eventType = "BString")
})
public class BWebsocketClient extends BComponent implements BIHttpCommClient, BIHttpCommClientTransport,
  BIHttpCommClientWrite, WebsocketCallbacks
{
/*- Generated Properties -*/

  ////////////////////////////////////////////////////////////////
  // Property "enabled"
  ////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code enabled} property.
   * @see #getEnabled
   * @see #setEnabled
   */
  @Generated
  public static final Property enabled = newProperty(0, true, null);
  
  /**
   * Get the {@code enabled} property.
   * @see #enabled
   */
  @Generated
  public boolean getEnabled() { return getBoolean(enabled); }
  
  /**
   * Set the {@code enabled} property.
   * @see #enabled
   */
  @Generated
  public void setEnabled(boolean v) { setBoolean(enabled, v, null); }

  ////////////////////////////////////////////////////////////////
  // Property "proxy"
  ////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code proxy} property.
   * @see #getProxy
   * @see #setProxy
   */
  @Generated
  public static final Property proxy = newProperty(4, new BHttpClientGlobalCapacityExt(), null);
  
  /**
   * Get the {@code proxy} property.
   * @see #proxy
   */
  @Generated
  public BHttpClientGlobalCapacityExt getProxy() { return (BHttpClientGlobalCapacityExt)get(proxy); }
  
  /**
   * Set the {@code proxy} property.
   * @see #proxy
   */
  @Generated
  public void setProxy(BHttpClientGlobalCapacityExt v) { set(proxy, v, null); }

  ////////////////////////////////////////////////////////////////
  // Property "health"
  ////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code health} property.
   * @see #getHealth
   * @see #setHealth
   */
  @Generated
  public static final Property health = newProperty(0, new BWebsocketHealth(), null);
  
  /**
   * Get the {@code health} property.
   * @see #health
   */
  @Override
  @Generated
  public BHttpResponseHealth getHealth() { return (BHttpResponseHealth)get(health); }
  
  /**
   * Set the {@code health} property.
   * @see #health
   */
  @Override
  @Generated
  public void setHealth(BHttpResponseHealth v) { set(health, v, null); }

  ////////////////////////////////////////////////////////////////
  // Property "address"
  ////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code address} property.
   * @see #getAddress
   * @see #setAddress
   */
  @Generated
  public static final Property address = newProperty(0, new BHttpAddress(), null);
  
  /**
   * Get the {@code address} property.
   * @see #address
   */
  @Override
  @Generated
  public BHttpAddress getAddress() { return (BHttpAddress)get(address); }
  
  /**
   * Set the {@code address} property.
   * @see #address
   */
  @Override
  @Generated
  public void setAddress(BHttpAddress v) { set(address, v, null); }

  ////////////////////////////////////////////////////////////////
  // Property "headers"
  ////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code headers} property.
   * @see #getHeaders
   * @see #setHeaders
   */
  @Generated
  public static final Property headers = newProperty(0, new BHttpHeaders(), null);
  
  /**
   * Get the {@code headers} property.
   * @see #headers
   */
  @Override
  @Generated
  public BHttpHeaders getHeaders() { return (BHttpHeaders)get(headers); }
  
  /**
   * Set the {@code headers} property.
   * @see #headers
   */
  @Override
  @Generated
  public void setHeaders(BHttpHeaders v) { set(headers, v, null); }

  ////////////////////////////////////////////////////////////////
  // Property "config"
  ////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code config} property.
   * @see #getConfig
   * @see #setConfig
   */
  @Generated
  public static final Property config = newProperty(0, new BWebsocketConfig(), null);
  
  /**
   * Get the {@code config} property.
   * @see #config
   */
  @Generated
  public BWebsocketConfig getConfig() { return (BWebsocketConfig)get(config); }
  
  /**
   * Set the {@code config} property.
   * @see #config
   */
  @Generated
  public void setConfig(BWebsocketConfig v) { set(config, v, null); }

  ////////////////////////////////////////////////////////////////
  // Property "authenticator"
  ////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code authenticator} property.
   * @see #getAuthenticator
   * @see #setAuthenticator
   */
  @Generated
  public static final Property authenticator = newProperty(0, new BHttpAuthenticator(), null);
  
  /**
   * Get the {@code authenticator} property.
   * @see #authenticator
   */
  @Override
  @Generated
  public BHttpAuthenticator getAuthenticator() { return (BHttpAuthenticator)get(authenticator); }
  
  /**
   * Set the {@code authenticator} property.
   * @see #authenticator
   */
  @Override
  @Generated
  public void setAuthenticator(BHttpAuthenticator v) { set(authenticator, v, null); }

  ////////////////////////////////////////////////////////////////
  // Property "requestBody"
  ////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code requestBody} property.
   * @see #getRequestBody
   * @see #setRequestBody
   */
  @Generated
  public static final Property requestBody = newProperty(0, new BRequestBody(), null);
  
  /**
   * Get the {@code requestBody} property.
   * @see #requestBody
   */
  @Override
  @Generated
  public BRequestBody getRequestBody() { return (BRequestBody)get(requestBody); }
  
  /**
   * Set the {@code requestBody} property.
   * @see #requestBody
   */
  @Generated
  public void setRequestBody(BRequestBody v) { set(requestBody, v, null); }

  ////////////////////////////////////////////////////////////////
  // Property "connected"
  ////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code connected} property.
   * @see #getConnected
   * @see #setConnected
   */
  @Generated
  public static final Property connected = newProperty(11, false, null);
  
  /**
   * Get the {@code connected} property.
   * @see #connected
   */
  @Generated
  public boolean getConnected() { return getBoolean(connected); }
  
  /**
   * Set the {@code connected} property.
   * @see #connected
   */
  @Generated
  public void setConnected(boolean v) { setBoolean(connected, v, null); }

  ////////////////////////////////////////////////////////////////
  // Property "lastConnected"
  ////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code lastConnected} property.
   * @see #getLastConnected
   * @see #setLastConnected
   */
  @Generated
  public static final Property lastConnected = newProperty(65601, BAbsTime.DEFAULT, null);
  
  /**
   * Get the {@code lastConnected} property.
   * @see #lastConnected
   */
  @Generated
  public BAbsTime getLastConnected() { return (BAbsTime)get(lastConnected); }
  
  /**
   * Set the {@code lastConnected} property.
   * @see #lastConnected
   */
  @Generated
  public void setLastConnected(BAbsTime v) { set(lastConnected, v, null); }

  ////////////////////////////////////////////////////////////////
  // Property "lastSentMessage"
  ////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code lastSentMessage} property.
   * @see #getLastSentMessage
   * @see #setLastSentMessage
   */
  @Generated
  public static final Property lastSentMessage = newProperty(65547, BString.DEFAULT, BFacets.make(BFacets.MULTI_LINE, BBoolean.TRUE));
  
  /**
   * Get the {@code lastSentMessage} property.
   * @see #lastSentMessage
   */
  @Generated
  public String getLastSentMessage() { return getString(lastSentMessage); }
  
  /**
   * Set the {@code lastSentMessage} property.
   * @see #lastSentMessage
   */
  @Generated
  public void setLastSentMessage(String v) { setString(lastSentMessage, v, null); }

  ////////////////////////////////////////////////////////////////
  // Property "lastSentTime"
  ////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code lastSentTime} property.
   * @see #getLastSentTime
   * @see #setLastSentTime
   */
  @Generated
  public static final Property lastSentTime = newProperty(65601, BAbsTime.DEFAULT, null);
  
  /**
   * Get the {@code lastSentTime} property.
   * @see #lastSentTime
   */
  @Generated
  public BAbsTime getLastSentTime() { return (BAbsTime)get(lastSentTime); }
  
  /**
   * Set the {@code lastSentTime} property.
   * @see #lastSentTime
   */
  @Generated
  public void setLastSentTime(BAbsTime v) { set(lastSentTime, v, null); }

  ////////////////////////////////////////////////////////////////
  // Property "lastReceivedMessage"
  ////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code lastReceivedMessage} property.
   * @see #getLastReceivedMessage
   * @see #setLastReceivedMessage
   */
  @Generated
  public static final Property lastReceivedMessage = newProperty(65547, BString.DEFAULT, BFacets.make(BFacets.MULTI_LINE, BBoolean.TRUE));
  
  /**
   * Get the {@code lastReceivedMessage} property.
   * @see #lastReceivedMessage
   */
  @Generated
  public String getLastReceivedMessage() { return getString(lastReceivedMessage); }
  
  /**
   * Set the {@code lastReceivedMessage} property.
   * @see #lastReceivedMessage
   */
  @Generated
  public void setLastReceivedMessage(String v) { setString(lastReceivedMessage, v, null); }

  ////////////////////////////////////////////////////////////////
  // Property "lastReceivedTime"
  ////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code lastReceivedTime} property.
   * @see #getLastReceivedTime
   * @see #setLastReceivedTime
   */
  @Generated
  public static final Property lastReceivedTime = newProperty(65601, BAbsTime.DEFAULT, null);
  
  /**
   * Get the {@code lastReceivedTime} property.
   * @see #lastReceivedTime
   */
  @Generated
  public BAbsTime getLastReceivedTime() { return (BAbsTime)get(lastReceivedTime); }
  
  /**
   * Set the {@code lastReceivedTime} property.
   * @see #lastReceivedTime
   */
  @Generated
  public void setLastReceivedTime(BAbsTime v) { set(lastReceivedTime, v, null); }

  ////////////////////////////////////////////////////////////////
  // Property "outgoingQueueSize"
  ////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code outgoingQueueSize} property.
   * @see #getOutgoingQueueSize
   * @see #setOutgoingQueueSize
   */
  @Generated
  public static final Property outgoingQueueSize = newProperty(65551, 0, null);
  
  /**
   * Get the {@code outgoingQueueSize} property.
   * @see #outgoingQueueSize
   */
  @Generated
  public int getOutgoingQueueSize() { return getInt(outgoingQueueSize); }
  
  /**
   * Set the {@code outgoingQueueSize} property.
   * @see #outgoingQueueSize
   */
  @Generated
  public void setOutgoingQueueSize(int v) { setInt(outgoingQueueSize, v, null); }

  ////////////////////////////////////////////////////////////////
  // Property "incomingQueueSize"
  ////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code incomingQueueSize} property.
   * @see #getIncomingQueueSize
   * @see #setIncomingQueueSize
   */
  @Generated
  public static final Property incomingQueueSize = newProperty(65551, 0, null);
  
  /**
   * Get the {@code incomingQueueSize} property.
   * @see #incomingQueueSize
   */
  @Generated
  public int getIncomingQueueSize() { return getInt(incomingQueueSize); }
  
  /**
   * Set the {@code incomingQueueSize} property.
   * @see #incomingQueueSize
   */
  @Generated
  public void setIncomingQueueSize(int v) { setInt(incomingQueueSize, v, null); }

  ////////////////////////////////////////////////////////////////
  // Property "transport"
  ////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code transport} property.
   * @see #getTransport
   * @see #setTransport
   */
  @Generated
  public static final Property transport = newProperty(4, new BHttpTransport(), null);
  
  /**
   * Get the {@code transport} property.
   * @see #transport
   */
  @Override
  @Generated
  public BHttpTransport getTransport() { return (BHttpTransport)get(transport); }
  
  /**
   * Set the {@code transport} property.
   * @see #transport
   */
  @Override
  @Generated
  public void setTransport(BHttpTransport v) { set(transport, v, null); }

  ////////////////////////////////////////////////////////////////
  // Action "connect"
  ////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code connect} action.
   * @see #connect()
   */
  @Generated
  public static final Action connect = newAction(16, null);
  
  /**
   * Invoke the {@code connect} action.
   * @see #connect
   */
  @Generated
  public void connect() { invoke(connect, null, null); }

  ////////////////////////////////////////////////////////////////
  // Action "disconnect"
  ////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code disconnect} action.
   * @see #disconnect()
   */
  @Generated
  public static final Action disconnect = newAction(16, null);
  
  /**
   * Invoke the {@code disconnect} action.
   * @see #disconnect
   */
  @Generated
  public void disconnect() { invoke(disconnect, null, null); }

  ////////////////////////////////////////////////////////////////
  // Action "send"
  ////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code send} action.
   * @see #send()
   */
  @Generated
  public static final Action send = newAction(16, null);
  
  /**
   * Invoke the {@code send} action.
   * @see #send
   */
  @Override
  @Generated
  public void send() { invoke(send, null, null); }

  ////////////////////////////////////////////////////////////////
  // Topic "messageSent"
  ////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code messageSent} topic.
   * @see #fireMessageSent
   */
  @Generated
  public static final Topic messageSent = newTopic(0, null);
  
  /**
   * Fire an event for the {@code messageSent} topic.
   * @see #messageSent
   */
  @Generated
  public void fireMessageSent(BString event) { fire(messageSent, event, null); }

  ////////////////////////////////////////////////////////////////
  // Topic "messageReceived"
  ////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code messageReceived} topic.
   * @see #fireMessageReceived
   */
  @Generated
  public static final Topic messageReceived = newTopic(0, null);
  
  /**
   * Fire an event for the {@code messageReceived} topic.
   * @see #messageReceived
   */
  @Generated
  public void fireMessageReceived(BString event) { fire(messageReceived, event, null); }

  ////////////////////////////////////////////////////////////////
  // Type
  ////////////////////////////////////////////////////////////////
  
  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BWebsocketClient.class);

  //endregion Generated Properties

//region Static Methods/Variables
  /// static
  public static final Logger WS_LOGGER = Logger.getLogger("httpClient.ws");

  public static final long MAX_QUEUE_ITEM_LENGTH = 1048576L;
  public static final String DEFAULT_CLOSE_REASON = "NiagaraDisconnect";
  private final Object sessionMutex = new Object();
  private EngineCycleQueue<String> outgoingQueue;
  private EngineCycleQueue<String> incomingQueue;
  private WebsocketClientSession session;
  //endregion Static Methods/Variables

//region Station Lifecycle Events
  /**
   * Fired once, after a component and all its descendants have been
   * added to a parent inside the station database; loaded from a module, module updated,
   * or restored after a save.
   *
   * @see #started
   * @see #stopped
   * @see #atSteadyState
   */
  @Override
  public void started()
  {
    if (Sys.isStation())
    {
      incomingQueue = new EngineCycleQueue<>(this.getSlotPath().toString() + "/incomingQueue", this::handleIncomingMessage,
                                             this.getConfig().getSleepMillisBetweenDequeues(),
                                             this.getConfig().getIncomingMessageQueueSize());
      outgoingQueue = new EngineCycleQueue<>(this.getSlotPath().toString() + "/outgoingQueue", this::sendOutgoingMessage,
                                             this.getConfig().getSleepMillisBetweenDequeues(),
                                             this.getConfig().getOutgoingMessageQueueSize());
      HttpClientRegister.registerClient(this);
    }
  }

  /**
   * Fired when the station has reached steady state.
   * @see #started
   * @see #stopped
   */
  @Override
  public void atSteadyState()
  {
    if (getEnabled() && getConfig().getWriteOnStart())
    {
      send();
    }
  }

  /**
   * Fired when service/application is shutting down.
   * @see #started
   * @see #atSteadyState
   */
  @Override
  public void stopped()
  {
    /// in case not disconnected already
    if (Sys.isStation())
    {
      disconnectSession(true);

      if (incomingQueue != null)
      {
        incomingQueue.stop();
      }
      if (outgoingQueue != null)
      {
        outgoingQueue.stop();
      }
      HttpClientRegister.unregisterClient(this);
    }
  }

  /**
   * Fired when a slot is changed on the component.
   *
   * @see #changed
   * @see #added
   * @see #removed
   */
  @Override
  public void changed(Property property, Context context)
  {
    if (isRunning())
    {
      if (property.equals(enabled))
      {
        if (getEnabled() && getConfig().getWriteOnEnabled())
        {
          /// sending will also establish connection
          send();
        }
        else if (!(getEnabled()))
        {
          disconnectSession(false);
        }
      }
      if (property.equals(address))
      {
        HttpClientUtils.auditAddressChange(this.getAddress(), context);
      }
      if (property.equals(connected) && !getConnected()
          && getAuthenticator().getConfig() instanceof SessionBasedAuth)
      {
        ((SessionBasedAuth) getAuthenticator().getConfig()).endSession();
      }
    }
  }
//endregion Station Lifecycle Events

  /**
   * Posts actions through the HTTP client service.
   * @return the promise
   */
  @Override
  public IFuture post(@SuppressWarnings("SameParameterValue") Action action, BValue argument, Context cx)
  {
    return BHttpClientService.post(this, action, argument, cx);
  }

  @Override
  public void writeRequested()
  {
    send();
  }

//region Actions
  public void doConnect(Context cx)
  {
    if (getEnabled() && BHttpClientService.permittedByService(this,cx))
    {
      connectSession();
    }
  }

  public void doDisconnect()
  {
    disconnectSession(false);
  }

  public void doSend(Context cx)
  {
    connectAndSend(cx);
  }

  private void connectAndSend(Context cx)
  {
    if (getEnabled() && BHttpClientService.permittedByService(this,cx))
    {
      // connect the web socket
      connectSession();
      // if sending payload and payload source specified, queue payload
      ///  otherwise wait for ongoing updates from the network
      try
      {
        if (getPayloadSource().length() <= MAX_QUEUE_ITEM_LENGTH)
        {
          queueOutgoingMessage(InputStreamUtil.streamToString(getPayloadSource().getStream()));
        }
        else
        {
          // send outgoing directly if the payload size is larger than 1M bytes.
          sendOutgoingMessage(getPayloadSource().getStream(), getPayloadSource().length());
        }
      }
      catch (Exception e)
      {
        getHealth().updateHealth(BStatus.fault, "Failed to queue outgoing message", e);
        getWsMetrics().messageNotQueued(false);
      }
    }
  }

  private void disconnectSession(boolean stopping)
  {
    synchronized (sessionMutex)
    {
      if (session != null && session.isConnected())
      {
        logWithPrefix(WS_LOGGER, Level.FINE, () -> "Disconnecting ws session (stopping:" + stopping + ')', this);
        try
        {
          session.disconnect(stopping);
          session = null;
          setConnected(false);
        }
        catch (HttpCommException e)
        {
          logWithPrefix(WS_LOGGER, Level.WARNING, "Failed to disconnect", e, this);
        }
      }
    }
  }

  private void connectSession()
  {
    if (!isRunning())
    {
      return;
    }

    checkPermissions();

    try
    {
      LicenseUtil.licenseCheck();
    }
    catch (Exception e)
    {
      getHealth().updateHealth(BStatus.fault, "Licensed check fail", e);
      return;
    }
    synchronized (sessionMutex)
    {
      if (session == null)
      {
        logWithPrefix(WS_LOGGER, Level.FINE, "Creating ws session", this);
        session = new JettyWebsocketClientSession();
        session.init(this, getConfig());
      }

      if (!session.isConnected())
      {
        try
        {
          int responseCode = session.connect(getAddress(), getHeaders(), getAuthenticator().getConfig(),
                                getConfig().getConnectionAttemptTimeout().getMillis());
          getHealth().setLastResponseCode(responseCode);
        }
        catch (HttpCommException e)
        {
          connectionDown("Session connection failed", -1, e);
          getWsMetrics().connectionResult(false);
        }
      }
    }
  }
//endregion Actions

//region WsSessionEvents
  // -- incoming messages --
  @Override
  public void messageReceived(String sessionId, String incomingMessage)
  {
    logWithPrefix(WS_LOGGER, Level.FINE,
                  () -> String.format("Received %d bytes message from: %s",
                                      incomingMessage.getBytes(StandardCharsets.UTF_8).length, sessionId), this);
    /// queue, handled later on the queue's own cycle
    incomingQueue.setMaxQueueSize(getConfig().getIncomingMessageQueueSize());
    try
    {
      incomingQueue.performEnqueue(incomingMessage);
    }
    catch (Exception e)
    {
      getHealth().updateHealth(BStatus.fault, "Failed to queue incoming message", e);
      getWsMetrics().messageNotQueued(true);
    }
    setIncomingQueueSize(incomingQueue.size());
  }

  @Override
  public void onError(Exception cause)
  {
    logWithPrefix(WS_LOGGER, Level.SEVERE,  "WebSocket Error", cause, this);
    getWsMetrics().error();
  getHealth().updateHealth(BStatus.fault, "Ws error received", cause);
  }

  // -- connection events --

  @Override
  public void sessionConnected(String sessionId)
  {
    logWithPrefix(WS_LOGGER, Level.FINE, () -> String.format("Connected to ws session: %s", sessionId), this);
    setConnected(true);
    setLastConnected(BAbsTime.now());
    getWsMetrics().connectionResult(true);
    getHealth().clearFault();
  }

  @Override
  public void sessionDisconnected(String sessionId, int statusCode, String fault, Exception exception)
  {
    logWithPrefix(WS_LOGGER, Level.FINE,
                  () -> String.format("Connection to ws session closed: %s code: %d", sessionId, statusCode), this);
    connectionDown(fault, statusCode, exception);
  }

  private void connectionDown(String fault, int statusCode, Exception exception)
  {
    setConnected(false);
    BStatus status = BStatus.down;
    // also update root health
    getHealth().setStatus(BStatus.make(getHealth().getStatus().getBits() | 4));

    if (statusCode == -1 && exception instanceof HttpCommException)
    {
      statusCode = ((HttpCommException) exception).getResponseCode();
    }
    getHealth().setLastResponseCode(statusCode);

    // 1000 is the websocket normal closure code
    boolean expectedDisconnect = fault.equals(DEFAULT_CLOSE_REASON) || statusCode == 1000;
    // expected disconnects don't need the extra status bit
    if (!expectedDisconnect)
    {
      status = BStatus.make(status.getBits() | 2);
    }

    getWsMetrics().disconnected(expectedDisconnect);

    //ok or fault based on exception or statusCode
    getHealth().updateHealth(status, fault, exception);

  }

  private void queueOutgoingMessage(String message)
  {
    if (outgoingQueue == null)
    {
      throw new IllegalStateException("Illegal state: no outgoing message queue available");
    }
    else if (!getConnected())
    {
      // don't queue if we're not connected to the socket
      throw new IllegalStateException("Illegal state: socket not connected, cannot queue message");
    }

    outgoingQueue.setMaxQueueSize(getConfig().getOutgoingMessageQueueSize());
    outgoingQueue.performEnqueue(message);
    setOutgoingQueueSize(outgoingQueue.size());
  }

  private void sendOutgoingMessage(String message)
  {
    sendOutgoingMessage(new ByteArrayInputStream(message.getBytes(StandardCharsets.UTF_8)),
                        message.getBytes(StandardCharsets.UTF_8).length);
  }

  private void sendOutgoingMessage(InputStream messageBytes, long length)
  {

    Exception exception = null;
    WsMessageEvent messageEvent = WsMessageEvent.outbound(MAX_QUEUE_ITEM_LENGTH, messageBytes, length);

    synchronized (sessionMutex)
    {
      if (session != null && session.isConnected())
      {
        try
        {
          messageEvent = session.sendBytes(messageEvent, getConfig().getSendMessageTimeout().getMillis());

          setLastSentMessage(messageEvent.getMessageContent());
          setLastSentTime(BAbsTime.now());
          fireMessageSent(BString.make(messageEvent.getMessageContent()));
          getHealth().clearFault();
          messageEvent.succeeded();
        }
        catch (HttpCommException e)
        {
          exception = e;
        }
      }
      else
      {
        exception = new HttpCommException("Bad state, no connected websocket session");
      }
    }

    if (exception != null)
    {
      logWithPrefix(WS_LOGGER, Level.SEVERE, "Failed to send ws message", exception, this);
      getHealth().updateHealth(BStatus.fault, "Failed to send ws message", exception);

    }
    else
    {
      getHealth().clearFault();
    }

    HttpClientUtils.updateConsumers(this, messageEvent);
  }

  private void handleIncomingMessage(String incomingMessage)
  {
    WsMessageEvent messageEvent = WsMessageEvent.inbound(incomingMessage);
    setLastReceivedMessage(incomingMessage);
    setLastReceivedTime(BAbsTime.now());
    fireMessageReceived(BString.make(incomingMessage));

    HttpClientUtils.updateConsumers(this, messageEvent);
    getHealth().clearFault();
  }
//endregion WsSessionEvents

//region Utility Methods
  /**
   * Return the {@link BWebsocketMetrics} object in the {@link #health} property.
   * @return the {@link BWebsocketMetrics} object.
   */
  public BWebsocketMetrics getWsMetrics()
  {
    return ((BWebsocketHealth)getHealth().as(BWebsocketHealth.class)).getWsMetrics();
  }

  @Override
  public String identifierForLogs()
  {
    return getName();
  }

  @Override
  public BIcon getIcon()
  {
    return HttpClientUtils.HTTP_EXPORT_ICON;
  }

  @Override
  public BHttpRequestMethod getMethod()
  {
    return BHttpRequestMethod.get;
  }

  @Override
  public void setMethod(BHttpRequestMethod x)
  {
    return ;
  }

  @Override
  public BHttpParameters getParameters()
  {
    return null;
  }

  @Override
  public void setParameters(BHttpParameters x)
  {

  }

  @Override
  public BHttpTuningPolicy getHttpTuningPolicy()
  {
    return new BHttpTuningPolicy();
  }

  /**
   * Not supported for websocket clients.
   * @return never returns
   */
  @Override
  public String sendSync()
  {
    throw new BajaRuntimeException("sendSync on websocket unsupported");
  }

  /**
   * WebSocket Client is not based on the driver framework
   */
  @Override
  public final boolean isDriverBasedClient()
  {
    return false;
  }
//endregion  Utility Methods
  // private

  private void checkPermissions()
  {
    SecurityManager sm = System.getSecurityManager();
    if (sm != null)
    {
      sm.checkConnect(getAddress().getHostAddress(), getAddress().getPort());
    }
  }
}
