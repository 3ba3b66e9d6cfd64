package com.tridium.cloud.client;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.MessageFormat;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.baja.agent.AgentList;
import javax.baja.alarm.AlarmSupport;
import javax.baja.alarm.BAlarmRecord;
import javax.baja.alarm.BAlarmSourceInfo;
import javax.baja.alarm.BIAlarmSource;
import javax.baja.alarm.BSourceState;
import javax.baja.license.Feature;
import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraActions;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.rpc.NiagaraRpc;
import javax.baja.rpc.Transport;
import javax.baja.rpc.TransportType;
import javax.baja.spy.SpyWriter;
import javax.baja.status.BStatus;
import javax.baja.sys.Action;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BAbstractService;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BIcon;
import javax.baja.sys.BInteger;
import javax.baja.sys.BRelTime;
import javax.baja.sys.BString;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BFormat;
import javax.baja.util.BIRestrictedComponent;
import javax.baja.util.ExecutorUtil;
import javax.baja.util.Lexicon;

/**
 * BCloudConnector is a component that services an outbound
 * connection to a cloud server.
 *
 */
@NiagaraType
/*
 Connect Retry Scenarios -

The CloudConnector maintains 3 values for controlling retry behavior:
 - maxRetries - the maximum number of times to retry on a failure
 - connectRetryInterval  - the delay between retries
 - backoffMode - a boolean indicating if the Connector is in its "backoff" retry policy

After a successful connect the CloudConnector uses the normal retry policy, configured through the
normalRetriesCount and normalRetryDelay properties.

When more than normalRetriesCount connection attempts fail in a row, it switches to the 'backoff'
policy and retries using backoffRetriesCount and backoffRetryDelay.  A successful connect resets it to
the normal retry policy.

When the backoff retries are exhausted as well, the connector disables itself.  Enabling it again
resets it to the normal retry policy.

 NOTE:
 'maxRetries' and 'connectRetryInterval' define the current operational policy and are running-state.
 The normal/backoff counts and delays are the configuration.
 */
@NiagaraProperties({
// private config
    @NiagaraProperty(
      name = "connectorImpl",
      type = "BConnectorImpl",
      defaultValue = "new BNullConnectorImpl()"),
    @NiagaraProperty(
      name = "id",
      type = "BString",
      defaultValue = "BString.DEFAULT",
      flags = 65),

// runtime retry state - derived from the normalRetries* and backoffRetries* properties
    @NiagaraProperty(
      name = "connectionState",
      type = "BConnectionState",
      defaultValue = "BConnectionState.disconnected",
      flags = 3),
    @NiagaraProperty(
      name = "connectRetryInterval",
      type = "BRelTime",
      defaultValue = "BRelTime.makeSeconds(20)",
      flags = 3),
    @NiagaraProperty(
      name = "maxRetries",
      type = "int",
      defaultValue = "BInteger.make(NORMAL_RETRIES_COUNT)",
      flags = 259),
    @NiagaraProperty(
      name = "backoffMode",
      type = "boolean",
      defaultValue = "false",
      flags = 259),

// retry config
    @NiagaraProperty(
      name = "normalRetriesCount",
      type = "int",
      defaultValue = "BInteger.make(NORMAL_RETRIES_COUNT)",
      flags = 4),
    @NiagaraProperty(
      name = "normalRetryDelay",
      type = "BRelTime",
      defaultValue = "BRelTime.makeMinutes(NORMAL_RETRY_DELAY_MINUTES)",
      flags = 4,
      facets = @Facet(name = "BFacets.MIN", value = "MIN_NORMAL_RETRY_DELAY")),
    @NiagaraProperty(
      name = "backoffRetriesCount",
      type = "int",
      defaultValue = "BInteger.make(BACKOFF_RETRIES_COUNT)",
      flags = 4),

    @NiagaraProperty(
      name = "backoffRetryDelay",
      type = "BRelTime",
      defaultValue = "BRelTime.makeHours(BACKOFF_RETRY_DELAY_HOURS)",
      flags = 4,
      facets = @Facet(name = "BFacets.MIN", value = "BRelTime.makeHours(1)")),
    @NiagaraProperty(
      name = "initialConnectDelay",
      type = "BRelTime",
      defaultValue = "BRelTime.makeMinutes(INITIAL_CONNECT_DELAY_MINUTES)"),

// alarm config
    @NiagaraProperty(
      name = "alarmSourceInfo",
      type = "BAlarmSourceInfo",
      defaultValue = "initAlarmSourceInfo()"),

// runtime state
    @NiagaraProperty(
      name = "lastOkTime",
      type = "BAbsTime",
      defaultValue = "BAbsTime.DEFAULT",
      flags = 65601),
    @NiagaraProperty(
      name = "lastFailTime",
      type = "BAbsTime",
      defaultValue = "BAbsTime.DEFAULT",
      flags = 65),
    @NiagaraProperty(
      name = "lastFailCause",
      type = "BString",
      defaultValue = "BString.DEFAULT",
      flags = 65,
      facets = {
        @Facet(name = "BFacets.FIELD_WIDTH", value = "BInteger.make(60)"),
        @Facet(name = "BFacets.MULTI_LINE", value = "BBoolean.TRUE")
      })
})
@NiagaraActions({
  @NiagaraAction(name = "reconnect"),
  @NiagaraAction(
    name = "ackAlarm",
    parameterType = "BAlarmRecord",
    defaultValue = "new BAlarmRecord()",
    returnType = "BBoolean",
    flags = 5)
})
public final class BCloudConnector
  extends BAbstractService
  implements BICloudConnector, BIAlarmSource, BIRestrictedComponent 
{
   public static final int INITIAL_CONNECT_DELAY_MINUTES = 5;
   
   /**
    * The number of retries to perform at normal frequency
    */
   public static final int NORMAL_RETRIES_COUNT = 24;
   
   /**
    * The normal time delay between retry attempts
    */
   public static final int NORMAL_RETRY_DELAY_MINUTES = 5;
   
   /**
    * The number of retries to perform at backoff frequency
    */
   public static final int BACKOFF_RETRIES_COUNT = Integer.MAX_VALUE;
   
   /**
    * The backoff time delay between retry attemps
    */
   public static final int BACKOFF_RETRY_DELAY_HOURS = 24;

   /**
    * The minimum normalRetryDelay: 1 min.
    */
   public static final BRelTime MIN_NORMAL_RETRY_DELAY = BRelTime.makeMinutes(1);
   
//region Property "connectorImpl"

  /**
   * The connector implementation.
   */
  public static final Property connectorImpl = newProperty(0,
    new BNullConnectorImpl(),
    null);

  /**
   * Get the {@link #connectorImpl connectorImpl} property.
   * The connector implementation.
   */
  @Override
  public BConnectorImpl getConnectorImpl() { return (BConnectorImpl)get(connectorImpl); }

  /**
   * Set the {@link #connectorImpl connectorImpl} property.
   * The connector implementation.
   */
  @Override
  public void setConnectorImpl( BConnectorImpl v ) { set(connectorImpl, v, null); } 

//endregion Property "connectorImpl"

//region Property "id"

  /**
   * The id to use when connecting to the cloud.
   */
  public static final Property id = newProperty(65,
    BString.DEFAULT,
    null);

  /**
   * Get the {@link #id id} property.
   * The id to use when connecting to the cloud.
   */
  @Override
  public String getId() { return getString(id); }

  /**
   * Set the {@link #id id} property.
   * The id to use when connecting to the cloud.
   */
  public void setId(String v) { setString(id, v, null); } 

//endregion Property "id"

//region Property "connectionState"

  /**
   * The current state of the connection
   */
  public static final Property connectionState = newProperty(3,
    BConnectionState.disconnected,
    null);

  /**
   * Get the {@link #connectionState connectionState} property.
   * The current state of the connection
   */
  public BConnectionState getConnectionState() { return (BConnectionState)get(connectionState); }

  /**
   * Set the {@link #connectionState connectionState} property.
   * The current state of the connection
   */
  public void setConnectionState(BConnectionState v) { set(connectionState, v, null); } 

//endregion Property "connectionState"

//region Property "connectRetryInterval"

  /**
   * The amount of time to wait between connect retries.
   */
  public static final Property connectRetryInterval = newProperty(3,
    BRelTime.makeSeconds(20),
    null);

  /**
   * Get the {@link #connectRetryInterval connectRetryInterval} property.
   * The amount of time to wait between connect retries.
   */
  public BRelTime getConnectRetryInterval() { return (BRelTime)get(connectRetryInterval); }

  /**
   * Set the {@link #connectRetryInterval connectRetryInterval} property.
   * The amount of time to wait between connect retries.
   */
  public void setConnectRetryInterval(BRelTime v) { set(connectRetryInterval, v, null); } 

//endregion Property "connectRetryInterval"

//region Property "maxRetries"

  /**
   * The maximum number of retries to attempt when
   * connect fails.
   */
  public static final Property maxRetries = newProperty(259,
    BInteger.make( NORMAL_RETRIES_COUNT ),
    null);

  /**
   * Get the {@link #maxRetries maxRetries} property.
   * The maximum number of retries to attempt when
   * connect fails.
   */
  public int getMaxRetries() { return getInt(maxRetries); }

  /**
   * Set the {@link #maxRetries maxRetries} property.
   * The maximum number of retries to attempt when
   * connect fails.
   */
  public void setMaxRetries(int v) { setInt(maxRetries, v, null); } 

//endregion Property "maxRetries"

//region Property "backoffMode"
  /**
   * <code>backoffMode</code> indicates when a CloudConnector has entered its 'backoff' policy, after the
   * normal connection retries have all failed.  In this policy it retries at a low frequency.
   */
  public static final Property backoffMode = newProperty( 259, false, null );

  public boolean getBackoffMode() { return getBoolean( backoffMode ); }

  public void setBackoffMode( boolean backoff ) { setBoolean( backoffMode, backoff, null ); }
//endregion Property "backoffMode"

//region Property "normalRetriesCount"

  /**
   * The number of retries to perform at normal frequency
   */
  public static final Property normalRetriesCount = newProperty(4,
    BInteger.make( NORMAL_RETRIES_COUNT ),
    null);

  /**
   * Get the {@link #normalRetriesCount normalRetriesCount} property.
   * The number of retries to perform at normal frequency
   */
  public int getNormalRetriesCount() { return getInt(normalRetriesCount); }

  /**
   * Set the {@link #normalRetriesCount normalRetriesCount} property.
   * The number of retries to perform at normal frequency
   */
  public void setNormalRetriesCount(int v) { setInt(normalRetriesCount, v, null); } 

//endregion Property "normalRetriesCount"

//region Property "normalRetryDelay"

  /**
   * The normal time delay between retry attempts
   */
  public static final Property normalRetryDelay = newProperty(4,
    BRelTime.makeMinutes( NORMAL_RETRY_DELAY_MINUTES ),
    BFacets.make(BFacets.MIN, MIN_NORMAL_RETRY_DELAY));

  /**
   * Get the {@link #normalRetryDelay normalRetryDelay} property.
   * The normal time delay between retry attempts
   */
  public BRelTime getNormalRetryDelay() { return (BRelTime)get(normalRetryDelay); }

  /**
   * Set the {@link #normalRetryDelay normalRetryDelay} property.
   * The normal time delay between retry attempts
   */
  public void setNormalRetryDelay(BRelTime v) { set(normalRetryDelay, v, null); } 

//endregion Property "normalRetryDelay"

//region Property "backoffRetriesCount"

  /**
   * The number of retries to perform at backoff frequency
   */
  public static final Property backoffRetriesCount = newProperty( 4,
      BInteger.make(BACKOFF_RETRIES_COUNT),
      null);

  /**
   * Get the {@link #backoffRetriesCount backoffRetriesCount} property.
   * The number of retries to perform at backoff frequency
   */
  public int getBackoffRetriesCount() { return getInt(backoffRetriesCount); }

  /**
   * Set the {@link #backoffRetriesCount backoffRetriesCount} property.
   * The number of retries to perform at backoff frequency
   */
  public void setBackoffRetriesCount(int v) { setInt(backoffRetriesCount, v, null); } 

//endregion Property "backoffRetriesCount"

//region Property "backoffRetryDelay"

  /**
   * The backoff time delay between retry attemps
   */
  public static final Property backoffRetryDelay = newProperty(4,
    BRelTime.makeHours( BACKOFF_RETRY_DELAY_HOURS ),
    BFacets.make( BFacets.MIN, BRelTime.makeHours( 1 ) ));

  /**
   * Get the {@link #backoffRetryDelay backoffRetryDelay} property.
   * The backoff time delay between retry attemps
   */
  public BRelTime getBackoffRetryDelay() { return (BRelTime)get(backoffRetryDelay); }

  /**
   * Set the {@link #backoffRetryDelay backoffRetryDelay} property.
   * The backoff time delay between retry attemps
   */
  public void setBackoffRetryDelay(BRelTime v) { set(backoffRetryDelay, v, null); } 

//endregion Property "backoffRetryDelay"

//region Property "initialConnectDelay"

  /**
   * The delay before the first connection attempt of a new
   * connector, one that has no id yet.  A connector with an id
   * connects immediately.
   */
  public static final Property initialConnectDelay = newProperty( 0,
      BRelTime.makeMinutes( INITIAL_CONNECT_DELAY_MINUTES ), null);

  /**
   * Get the {@link #initialConnectDelay initialConnectDelay} property.
   * The delay before the first connection attempt of a new connector.
   */
  public BRelTime getInitialConnectDelay() { return (BRelTime)get(initialConnectDelay); }

  /**
   * Set the {@link #initialConnectDelay initialConnectDelay} property.
   * The delay before the first connection attempt of a new connector.
   */
  public void setInitialConnectDelay(BRelTime v) { set(initialConnectDelay, v, null); } 

//endregion Property "initialConnectDelay"

//region Property "alarmSourceInfo"

  /**
   * The alarm source info for generating
   * connection fault alarms.
   */
  public static final Property alarmSourceInfo = newProperty(0,
    initAlarmSourceInfo(),
    null);

  /**
   * Get the {@link #alarmSourceInfo alarmSourceInfo} property.
   * The alarm source info for generating
   * connection fault alarms.
   */
  public BAlarmSourceInfo getAlarmSourceInfo() { return (BAlarmSourceInfo)get(alarmSourceInfo); }

  /**
   * Set the {@link #alarmSourceInfo alarmSourceInfo} property.
   * The alarm source info for generating
   * connection fault alarms.
   */
  public void setAlarmSourceInfo(BAlarmSourceInfo v) { set(alarmSourceInfo, v, null); } 

//endregion Property "alarmSourceInfo"

//region Property "lastOkTime"

  /**
   * The last time connection was successful
   */
  public static final Property lastOkTime = newProperty(65601,
    BAbsTime.DEFAULT,
    null);

  /**
   * Get the {@link #lastOkTime lastOkTime} property.
   * The last time connection was successful
   */
  public BAbsTime getLastOkTime() { return (BAbsTime)get(lastOkTime); }

  /**
   * Set the {@link #lastOkTime lastOkTime} property.
   * The last time connection was successful
   */
  public void setLastOkTime(BAbsTime v) { set(lastOkTime, v, null); } 

//endregion Property "lastOkTime"

//region Property "lastFailTime"

  /**
   * The last time the connection failed
   */
  public static final Property lastFailTime = newProperty(65,
    BAbsTime.DEFAULT,
    null);

  /**
   * Get the {@link #lastFailTime lastFailTime} property.
   * The last time the connection failed
   */
  public BAbsTime getLastFailTime() { return (BAbsTime)get(lastFailTime); }

  /**
   * Set the {@link #lastFailTime lastFailTime} property.
   * The last time the connection failed
   */
  public void setLastFailTime(BAbsTime v) { set(lastFailTime, v, null); } 

//endregion Property "lastFailTime"

//region Property "lastFailCause"

  /**
   * The cause of the last connection failure
   */
  public static final Property lastFailCause = newProperty(65,
    BString.DEFAULT,
    BFacets.make( 
                BFacets.make( BFacets.FIELD_WIDTH, BInteger.make( 60 ) ), 
                BFacets.make( BFacets.MULTI_LINE, BBoolean.TRUE )));

  /**
   * Get the {@link #lastFailCause lastFailCause} property.
   * The cause of the last connection failure
   */
  public String getLastFailCause() { return getString(lastFailCause); }

  /**
   * Set the {@link #lastFailCause lastFailCause} property.
   * The cause of the last connection failure
   */
  public void setLastFailCause(String v) { setString(lastFailCause, v, null); } 

//endregion Property "lastFailCause"

//region Actions

//region Action "reconnect"

  /**
   * Invoke a connection attempt
   */
  public static final Action reconnect = newAction(0,null);

  /**
   * Invoke the "reconnect" action.
   * Invoke a connection attempt
   */
  public void reconnect() { invoke(reconnect, null, null); }

//endregion Action "reconnect"

//region Action "ackAlarm"

  /**
   * Ack an alarm record.
   * @return true if record acked successfully.
   */
  public static final Action ackAlarm = newAction(5,new BAlarmRecord(),null);

  /**
   * Invoke the "ackAlarm" action.
   * Ack an alarm record.
   * @return true if record acked successfully.
   */
  public BBoolean ackAlarm(BAlarmRecord parameter) { return (BBoolean)invoke(ackAlarm, parameter, null); }

//endregion Action "ackAlarm"

//endregion Actions

//region Type

  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BCloudConnector.class);

//endregion Type

//region Factory methods

  private static BAlarmSourceInfo initAlarmSourceInfo()
  {
    BAlarmSourceInfo info = new BAlarmSourceInfo();
    info.setToOffnormalText(BFormat.make("%lexicon(cloudConnector:connectFail)%"));
    info.setToNormalText(BFormat.make("%lexicon(cloudConnector:connectSuccess)%"));
    return info;
  }

//endregion Factory methods

//region Service lifecycle

  public void serviceStarted()
          throws Exception
  {
    log.finest(() -> String.format("System property niagara.cloud.useLocalHost = %s; useLocalHost = %s",
      Boolean.getBoolean("niagara.cloud.useLocalHost"), useLocalHost) );

    alarmSupport = new AlarmSupport(this, getAlarmSourceInfo());
    // The executor is single-threaded, so reconnectSync attempts never overlap each other.
    executor = ExecutorUtil.newSingleThreadBackgroundScheduledExecutor("cloudConnector.connector", 2, TimeUnit.MINUTES);
    // remember the original connector impl.
    if (originalConnectorImpl == null) originalConnectorImpl = getConnectorImpl();

    // This only sets the interval. maxRetries and backoffMode keep their saved values until a
    // successful connect or a re-enable resets them.
    setConnectRetryInterval(BRelTime.makeMinutes(NORMAL_RETRY_DELAY_MINUTES));
    // failCount is not persisted; this zeroes it explicitly at each start.
    failCount = 0; // force a full number of normal retries
    // the connection is started in descendantsStarted
  }

  @Override
  public void descendantsStarted() throws Exception
  {
    try
    {
      if (getId().isEmpty())
      {
        // new connector with no id, delay the initial connect
        log.info( () -> String.format("Delaying initial connection attempt for new connector by %s to allow for registration",
          getInitialConnectDelay())
        );
        synchronized (connectRetryMonitor)
        {
          // A connector with an empty id waits initialConnectDelay before connecting. The future
          // is stored under the monitor so that serviceStopped or disconnect can cancel it.
          connectRetryFuture  = scheduleExec( "descStart", this::reconnectSync, getInitialConnectDelay().getMillis(), TimeUnit.MILLISECONDS);
          dbg.finer ( () -> String.format("CloudConnector.descendantsStarted(): reconnectSync scheduled in %s msec with executor; future: %s ",
            getInitialConnectDelay().getMillis(), connectRetryFuture ));
        }
      }
      else
      {
        // existing connector with id, connect now
        log.fine( "Existing Cloud Connector, initiating connection immediately");
        // A connector that already has an id connects at once.
        reconnectAsync("CloudConnector.descStarted()");
      }
    }
    catch (Exception e)
    {
      // whenStarted is failed here so callers waiting on whenServiceStarted do not wait forever
      // when startup throws.
      whenStarted.completeExceptionally( e );
      throw e;  // rethrow
    }
  }

  /**
   * Schedule a callable to be executed on the executor, logging the request.
   * <p>
   * The stack trace is logged if the debug log level is finest.
   * @param caller a description of the caller, used for logging
   * @param cmd the Callable to be executed
   * @param delay the time from now to delay execution
   * @param timeUnit the unit of the delay
   */
  public <V> ScheduledFuture<V> scheduleExec(String caller, Callable<V> cmd, long delay, TimeUnit timeUnit)
  {
    dbg.log( Level.FINE, dbg.isLoggable( Level.FINEST) ? new Throwable() : null,
        () -> String.format( "Schedule execution for %s of %s in %s %s", caller, cmd, delay, timeUnit));

    return executor.schedule(cmd, delay, timeUnit);
  }

  public boolean completesStarted()
  {
    return true;
  }

  public CompletableFuture<Void> whenServiceStarted()
  {
    return whenStarted;
  }

  public void serviceStopped()
          throws Exception
  {
    // The connection is closed before the retry future is cancelled and the executor shut down.
    // Without this order, a queued attempt could run against a half-stopped service.
    disconnect();

    synchronized (connectRetryMonitor)
    {
      if (connectRetryFuture != null)
      {
        connectRetryFuture.cancel(true);
      }
      connectRetryFuture = null;
    }
    // After shutdown, canConnect() returns false, so any attempt that is still running cannot
    // schedule another retry.
    executor.shutdown();

    stopping();
  }

  public Type[] getServiceTypes()
  {
    return new Type[]{TYPE} ;
  }
//endregion Service lifecycle

//region Persistence
  /**
   * Icon for the connector.
   */
  public BIcon getIcon() {
    return icon;
  }

  @Override
  public void changed(Property property, Context context)
  {
    // wait for service to start before allowing automatic connectionAttempts
    if (!isRunning()) return;

    if (property.equals(enabled)) 
    {
      if (getEnabled())
      {
        // reset the retry policy back to normal since being enabled starts new connection attempts
        failCount = 0;
        setMaxRetries( getNormalRetriesCount() );
        setConnectRetryInterval( getNormalRetryDelay() );
        setBackoffMode( false );
      }
      // only reconnect once the executor exists
      if (executor != null)
      {
        dbg.finer( "CloudConnector.changed(enabled): calling reconnectAsync()");
        reconnectAsync("CloudConnector.changed(enabled)");
      }
    }

  }

  @Override
  public AgentList getAgents(Context cx)
  {
    return getConnectorImpl().filterCloudConnectorAgents( super.getAgents(cx), cx);
  }	

//endregion Persistence

//region Connection Control

  /**
   * Handle the "reconnect" action.
   */
  public void doReconnect()
  {
    // disconnect, then reconnect after a short delay
    dbg.finer("CloudConnector.doReconnect() action impl; disconnect then schedule reconnectSync in 500ms");
    disconnect();
    synchronized (connectRetryMonitor)
    {
      // The 500 ms delay lets the disconnect settle before the new attempt runs on the executor.
      connectRetryFuture = scheduleExec( "CloudConnector.doReconnect() action", this::reconnectSync, 500L, TimeUnit.MILLISECONDS );
    }
  }

  /**
   * Call the connector implementations disconnect method, clear pending
   * connection attempts and update the connection state.
   */
  private void disconnect()
  {
    try
    {
      if (isConnected())
      {
        getConnectorImpl().disconnect();
      }

      // clear any yet to be run connectionAttempts
      ((ScheduledThreadPoolExecutor)executor).getQueue().clear();

      connectCallbacks.forEach(ConnectCallback::onDisconnect);
    }
    catch (Exception e)
    {
      log.log(Level.SEVERE, Objects.toString(e.getMessage(), "Failed to disconnect"));
    }
    finally
    {
      synchronized (connectRetryMonitor)
      {
        // The pending future is cancelled only while still connected. When called from inside
        // reconnectSync, this avoids interrupting the attempt that is currently running.
        if (connectRetryFuture != null && isConnected())
          connectRetryFuture.cancel(true);

        connectRetryFuture = null;
      }

      setConnectionState(BConnectionState.disconnected);
   }
  }

  /**
   * Notify listeners of pending shutdown
   */
  private void stopping()
  {
    connectCallbacks.forEach(ConnectCallback::onStopped);
  }
//endregion Connection Control

//region Control access
  @NiagaraRpc( permissions = "W", transports = @Transport(type = TransportType.box) )
  public boolean reconnect( Context cx ) throws Throwable
  {
    try
    {
      dbg.finer( "CloudConnector.reconnect() RPC: reconnectAsync() and get() for immediate response");
      disconnect();
      // Wait for disconnect before reconnect => this call blocks until reconnectAsync future returns
      try
      {
        // The sleep gives the disconnect time to settle; an interrupt here makes the call return
        // false. An ExecutionException from get() is rethrown as its underlying cause.
        Thread.sleep( 500 );
        return reconnectAsync( "CloudConnector.reconnect() RPC").get().isConnected();
      }
      catch ( InterruptedException e ) { } // ignore
      return false;
    }
    catch ( ExecutionException e )
    {
      throw e.getCause();
    }
  }
//endregion Control access

//region Retries and Reconnect Logic

  public Future<BConnectionState> reconnectAsync(String caller)
  {
    dbg.finer( () -> String.format( "CloudConnector.reconnectAsync(%s): submitting reconnectSync(); queue size: %s",
        caller, ((ScheduledThreadPoolExecutor) executor).getQueue().size()));
    ScheduledFuture<BConnectionState> connectRetryFuture;
    synchronized (connectRetryMonitor)
    {
      // This runs at once on the executor but still behind any task already queued, because the
      // executor is single-threaded.
      this.connectRetryFuture = scheduleExec("reconnectAsync-" + caller, this::reconnectSync, 0, TimeUnit.NANOSECONDS);
      connectRetryFuture = this.connectRetryFuture;
    }
    return connectRetryFuture;
  }

  /**
   * Establish a connection to the cloud.
   *
   * If it fails, a retry is scheduled.  After the normal retries fail, the backoff
   * retry policy is used; after the backoff retries fail as well, this will
   * disable the CloudConnector.
   */
  private BConnectionState reconnectSync()
  {
    // Every attempt starts from a disconnected state. This also clears the executor queue, so any
    // other queued attempts are dropped and only this one runs.
    disconnect();
    if (canConnect())
    {
      // attempt to connect
      setConnectionState(BConnectionState.pendingConnect);
      try
      {
        getConnectorImpl().connect();

        // reset retry count and backoff policy to default
        failCount = 0;
        setBackoffMode( false);
        setMaxRetries( getNormalRetriesCount() );
        setConnectRetryInterval( getNormalRetryDelay() );
      }
      catch (Exception error)
      {
        String message = MessageFormat.format(lex.getText("connectFail.cannotConnect"), error.getMessage());
        log.log( Level.WARNING, message);

        // updates the connection state and notifies the connect callbacks
        connectFail(message);

        log.fine( () -> String.format( "Cloud Connector reconnectSync exception:%s; connectRetryFuture:%s; isConnected? %s; failCount:%s, maxRetries:%s",
          error, connectRetryFuture, isConnected(), failCount, getMaxRetries() ));
        // The pre-increment means maxRetries + 1 failures in a row are needed to cross the limit;
        // with the default of 24, backoff starts on the 25th failure. With backoffRetriesCount at
        // Integer.MAX_VALUE, failCount cannot exceed it before overflowing, so by default the
        // connector keeps retrying and is never disabled.
        if (++failCount > getMaxRetries())
        {
          // The first time the limit is crossed, the connector switches to the backoff policy. The
          // second time, while already in backoff, it disables itself, and only re-enabling it
          // restores the normal policy.
          if (getBackoffMode())
          {
            // already in long period retry mode, disable
            log.warning( "Cloud Connector failed too many connection attempts, disabling connector." );
            // This fires changed(enabled) with getEnabled() false, which calls reconnectAsync
            // again. That retry ends in canConnect() returning false and a pingFail, so no further
            // retry is scheduled.
            setEnabled(false);
          }
          else
          {
            // switch to long period retry mode
            setBackoffMode( true);
            setMaxRetries( getBackoffRetriesCount() );
            setConnectRetryInterval( getBackoffRetryDelay() );
            // failCount is reset here so the backoff policy gets its full backoffRetriesCount,
            // counted from zero.
            failCount = 0;
          }
        }

        synchronized (connectRetryMonitor)
        {
          log.fine( () -> String.format( "Cloud Connector reconnectSync exception:%s; connectRetryFuture:%s; isConnected? %s; failCount:%s, maxRetries:%s",
            error, connectRetryFuture, isConnected(), failCount, getMaxRetries() ));
          if (connectRetryFuture != null && isConnected())
          {
            connectRetryFuture.cancel(true);
          }

          // canConnect() is checked again because setEnabled(false) above may have just disabled
          // the connector. Without this check, a retry would be scheduled for a disabled
          // connector.
          if (canConnect())
          {
            // schedule future to reconnect again at the current retry interval
            connectRetryFuture  = scheduleExec( "reconnectSync fail", this::reconnectSync, getConnectRetryInterval().getMillis(), TimeUnit.MILLISECONDS);
            dbg.finer ( () -> String.format("CloudConnector.reconnectSync() failed, scheduled new connect in %s msec; future=%s",
              getConnectRetryInterval().getMillis(), connectRetryFuture));
          }
          else
          {
            connectRetryFuture = null;
          }

        }
      }
    }
    else
    {
      pingFail(lex.getText("cannotConnect"));
    }

    // signal that the service has started
    if (!whenStarted.isDone()) whenStarted.complete(null);

    return getConnectionState();
  }

  /**
   * If the service is running, the cloud connector is enabled,
   * not in a fatal fault and the implementation allows it, proceed to do a connect.
   *
   * @return true if connect should be attempted, false otherwise
   */
  private boolean canConnect()
  {
    return
      executor != null && !executor.isShutdown() && // the executor is only usable while the service runs
      getEnabled() &&
      !isFatalFault() &&
      getConnectorImpl().canConnect();
  }

  /**
   * Invoked by the implementing connector classes after
   * a connection attempt succeeds.
   */
  public void connectOk()
  {
    connectOk(true);
  }

  private void connectOk(boolean updateLastOkTimeRequired)
  {
    setConnectionState(BConnectionState.connected);

    if ( updateLastOkTimeRequired)
    {
      updateLastOkTime();
      // This assignment changes only the local copy. pingOk then receives false, so lastOkTime is
      // not updated twice.
      updateLastOkTimeRequired = false;
    }

    configOk();
    connectCallbacks.forEach(ConnectCallback::onConnect);
    log.fine(() -> "Connection ok");

    pingOk( updateLastOkTimeRequired);
  }

  private void updateLastOkTime()
  {
    // compute time truncated to minute to differentiate from possible lastFailTime which pings use to determine outage beginning/end
    long now = System.currentTimeMillis();
    // Rounds down to the start of the minute; for example, 10:17:42.350 becomes 10:17:00.000. If
    // that rounded time would not be later than lastFailTime, the exact time is used instead, so a
    // success is never stamped at or before a failure in the same minute.
    long truncated = now - (now % TimeUnit.MINUTES.toMillis(1));
    BAbsTime t = BAbsTime.make(truncated <= getLastFailTime().getMillis() ? now : truncated);
    setLastOkTime( t);
  }

  /**
   * Notify the system if the connection has failed.
   * this is invoked by the implementing connector classes
   * after a connection attempt fails.
   */
  public void connectFail(Throwable cause)
  {
    doConnectFail( cause.getMessage());

    if (log.isLoggable(Level.FINE))
      log.log(Level.FINE, "Connection fail", cause);
  }

  public void connectFail(String cause)
  {
    doConnectFail( cause);

    if (log.isLoggable(Level.FINE))
      log.fine("Connection fail: " + cause);
  }

  private void doConnectFail( String cause)
  {

    setConnectionState(BConnectionState.disconnected);
    connectCallbacks.forEach(ConnectCallback::onDisconnect);

    // A null cause, such as a Throwable with no message, is recorded as "Unknown".
    cause = Objects.toString( cause, "Unknown" );

    // compute time truncated to minute to differentiate from possible lastOK time which pings use to determine outage beginning/end
    long now = System.currentTimeMillis();
    long truncated = now - (now % TimeUnit.MINUTES.toMillis(1));
    // This mirrors updateLastOkTime. If the failure's rounded minute would not be later than
    // lastOkTime, the exact millisecond time is kept, so a failure is never stamped at or before
    // the success it follows.
    BAbsTime absTime = BAbsTime.make(truncated <= getLastOkTime().getMillis() ? now : truncated);
    setLastFailTime(absTime);
    setLastFailCause(cause);

    pingFail( cause);
  }

//endregion Retries and Reconnect Logic

//region Alarming
  /**
   * Called to keep the alarm properties
   * in sync with the status.
   */
  @Override
  public void updateStatus()
  {
    super.updateStatus();

    // this is invoked before serviceStarted executes
    if (alarmSupport == null) return;

    BStatus status = getStatus();
    // Alarms are raised only on a change between fault and not-fault, so a fault that persists
    // gives a single alarm. inAlarm tracks which state was last reported.
    if (!inAlarm && status.isFault())
    {
      inAlarm = true;
      // alarmBits holds the status bits this class adds. They are ORed into the status on every
      // update, so they persist until they are cleared.
      alarmBits.set(0x08);
      if (alarmSupport.isAckRequired(BSourceState.fault))
        alarmBits.updateAndGet( bits -> bits | 0x80 ); // unacked alarm bit
      try
      {
        alarmSupport.newFaultAlarm(BFacets.DEFAULT);
      }
      catch (Exception e)
      {
        log.log(Level.SEVERE, "Unable to create fault alarm", e);
      }
    }
    else if (inAlarm && !status.isFault())
    {
      inAlarm = false;
      alarmBits.set(0x00);
      if (alarmSupport.isAckRequired(BSourceState.normal))
        alarmBits.updateAndGet( bits -> bits | 0x80 ); // unacked alarm bit
      try
      {
        alarmSupport.toNormal(null);
      }
      catch (Exception e)
      {
        log.log(Level.SEVERE, "Unable to create normal alarm", e);
      }
    }

    // keep in sync
    setStatus(BStatus.make(status.getBits() | alarmBits.get()));
  }

  @Override
  public void ping()
    throws Exception
  {
    getConnectorImpl().ping();
  }

  @Override
  public void pingOk()
  {
    pingOk( true);
  }

  private void pingOk( boolean updateLastOkTimeRequired)
  {
    if (!isConnected())
    {
      // When a ping succeeds while the connector is not marked connected, it is promoted to
      // connected. The flag is inverted so exactly one of the two paths updates lastOkTime.
      connectOk( !updateLastOkTimeRequired);
    }

    if (updateLastOkTimeRequired) updateLastOkTime();

    dbg.fine("Ping ok");
    connectCallbacks.forEach(ConnectCallback::pingOk);
  }

  @Override
  public void pingFail( String cause)
  {
    log.finest( () -> String.format( "BCloudConnector.pingFail(%s), notifying connectCallbacks", cause));
    for(ConnectCallback connectCallback: connectCallbacks)
      connectCallback.pingFail(cause);
  }

  public BBoolean doAckAlarm(BAlarmRecord record)
  {
    // Before start, or after a failed start, the ack is refused rather than given to a missing
    // alarmSupport.
    if (!isRunning() || (alarmSupport == null)) return BBoolean.FALSE;

    BBoolean res = BBoolean.FALSE;
    try
    {
      res = BBoolean.make(alarmSupport.ackAlarm(record));
      if (res.getBoolean())
      {
        // The unacked bit is cleared in both the stored bits and the live status, so a later
        // updateStatus does not set it again.
        alarmBits.updateAndGet( bits -> bits & (~0x80));
        setStatus(BStatus.make(getStatus(), 0x80, false));
      }
    }
    catch (Exception exception)
    {
      log.log(Level.WARNING, String.format("Could not ack the alarm: %s", exception),
              log.isLoggable(Level.FINE) ? exception : null);
    }
    return res;
  }
//endregion Alarming

//region Connector Impl Methods

  /**
   * Return the license feature of the connector implementation.
   */
  public Feature getLicenseFeature()
  {
    return getConnectorImpl().getLicenseFeature();
  }
//endregion Connector Impl Methods

//region Connector Impl Methods

  /**
   * Send a message through the cloud platform.
   */
  @Override
  public CompletableFuture<String> sendMessage(byte[] bytes, Map<String, String> props)
  {
    CompletableFuture<String> completableFuture = new CompletableFuture<>();
    // When not connected, the returned future fails with an IOException instead of anything being
    // passed to the impl.
    if (!isConnected())
    {
      completableFuture.completeExceptionally(new IOException("Cloud connector not connected!"));
    }
    else
    {
      getConnectorImpl().sendMessage(bytes, props, completableFuture);
    }
    return completableFuture;
  }

  /**
   * Send a message through the cloud platform.
   */
  @Override
  public CompletableFuture<String> sendMessage(String message, Map<String, String> props)
  {
    // The String form is always sent as UTF-8 bytes.
    byte[] bytes = message.getBytes(StandardCharsets.UTF_8);
    return sendMessage(bytes, props);
  }

  /**
   * Add a local message delivery callback.
   */
  @Override
  public void addMessageCallback(MessageCallback mcb)
  {
    getConnectorImpl().addMessageCallback(mcb);
  }

  @Override
  public void removeMessageCallback(MessageCallback mcb)
  {
    getConnectorImpl().removeMessageCallback(mcb);
  }

  /**
   * Get the message callbacks from the connector implementation
   */
  public Set<MessageCallback> getMessageCallbacks()
  {
    return getConnectorImpl().getMessageCallbacks();
  }
//endregion Connector Impl Methods

//region Message/Ping/Connect callbacks

  /**
   * Add a callback object which will get notified on
   * connection, disconnection, stop, pingOk, and pingFail events.
   */
  @Override
  public void addConnectCallback(ConnectCallback cb)
  {
    connectCallbacks.add(cb);
  }

  @Override
  public void removeConnectCallback(ConnectCallback cb)
  {
    connectCallbacks.remove(cb);
  }

  public ScheduledExecutorService getExecutor() { return executor; }

//endregion Message/Ping/Connect callbacks

  //
  // State checks
  //

  @Override
  public boolean isConnected()
  {
    return getConnectionState().isConnected();
  }

  public boolean isDisconnected()
  {
    return getConnectionState().isDisconnected();
  }

  public boolean isConnectionPending()
  {
    return getConnectionState().isConnectionPending();
  }

  boolean isOriginalConnectorImpl(BConnectorImpl impl)
  {
    Objects.requireNonNull(originalConnectorImpl);
    Objects.requireNonNull(impl);
    return originalConnectorImpl == impl;
  }

  /**
   * Checks if parent is service container and if cx has superuser permission.
   * @param parent service container where connector is being added
   * @param cx the current context
   */
  public final void checkParentForRestrictedComponent(BComponent parent, Context cx)
  {
    BIRestrictedComponent.checkParentIsServiceContainer(parent, this);
    BIRestrictedComponent.checkContextForSuperUser(this, cx);
  }

  @Override
  public void spy(SpyWriter out)
    throws Exception
  {
    super.spy(out);

    out.startProps();
    out.trTitle("BICloudConnector", 2);
    out.prop("useLocalHost", useLocalHost);
    synchronized (connectRetryMonitor)
    {
      out.prop( "connectRetryFuture", connectRetryFuture);
    }
    out.prop( "executor", executor);
    ScheduledThreadPoolExecutor stpe;
    // The queue is listed only at FINE debug level, and at most 100 entries are shown.
    if (dbg.isLoggable( Level.FINE )) // avoid cost of calls to toString for queue retrieval
    {
        stpe = (ScheduledThreadPoolExecutor) executor;
        int queueSize = stpe.getQueue().size();
        out.prop(  "queue size:", queueSize);
        if ( queueSize <= 100)
        {
          stpe.getQueue().forEach( r -> out.prop( "runnable", r));
        }
        else
        {
          Runnable[] runnables = stpe.getQueue().toArray( new Runnable[0]);
          out.prop( "showing runnables for first","100");
          for (int i = 0; i < 100; i++)
          {
            out.prop( "runnable", runnables[i]);
          }
        }
    }
    out.prop( "fatalFault", isFatalFault() );
    out.prop( "failCount", failCount );
    out.endProps();

  }

/**
 * Set from the system property -Dniagara.cloud.useLocalHost=true
 */
  private static final boolean useLocalHost;
  static
  {
    useLocalHost = Boolean.getBoolean("niagara.cloud.useLocalHost");
  }

  private BConnectorImpl originalConnectorImpl;

  private volatile boolean inAlarm;
  private final AtomicInteger alarmBits = new AtomicInteger(0);
  private final Object connectRetryMonitor = new Object();
  // Guarded by connectRetryMonitor. It holds the most recently scheduled attempt, which may have
  // been replaced by a later one.
  private ScheduledFuture<BConnectionState> connectRetryFuture;
  private int failCount;  // reset to 0 after each success and when switching to backoff policy
                          // incremented on each failed connection attempt, compared to maxRetries
  private ScheduledExecutorService executor;
  private AlarmSupport alarmSupport;
  private static final Lexicon lex = Lexicon.make(BCloudConnector.class);
  private static final Logger log = Logger.getLogger("cloud.connector");

  private static final Logger dbg = Logger.getLogger( "debug.cloud.connector");

  private static final BIcon icon = BIcon.std("cloud.png");
  private final CompletableFuture<Void> whenStarted = new CompletableFuture<>();

  public static final String HOST_NAME = "hostName";
  public static final String ID = "id";
  public static final String TOKEN = "token";

  // Copy-on-write lets callbacks be added or removed while notifications are being sent from the
  // executor thread.
  private final List<ConnectCallback> connectCallbacks = new CopyOnWriteArrayList<>();
}
