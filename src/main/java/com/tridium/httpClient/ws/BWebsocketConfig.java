package com.tridium.httpClient.ws;

import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BIcon;
import javax.baja.sys.BInteger;
import javax.baja.sys.BRelTime;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.units.BUnit;
import javax.baja.units.UnitDatabase;

/**
 * The BWebsocketConfig configuration properties supported by the Websocket Client.
 */
@NiagaraType
@NiagaraProperties( {
  @NiagaraProperty(name = "outgoingMessageQueueSize",  type = "int", defaultValue = "10", facets = @Facet(name = "BFacets.MIN", value = "BInteger.make(1)")),
  @NiagaraProperty(name = "incomingMessageQueueSize",  type = "int", defaultValue = "10", facets = @Facet(name = "BFacets.MIN", value = "BInteger.make(1)")),
  @NiagaraProperty(name = "sleepMillisBetweenDequeues",  type = "int", defaultValue = "50"
  , flags = 4
  , facets = {
          @Facet(name = "BFacets.UNITS", value = "UnitDatabase.getUnit(\"millisecond\")")
          , @Facet(name = "BFacets.MIN", value = "BInteger.make(0)")
          , @Facet(name = "BFacets.MAX", value = "BInteger.make(4000)")
  }
  ),
  @NiagaraProperty(name = "connectionAttemptTimeout", type = "BRelTime", defaultValue = "BRelTime.make(3000)", facets = { @Facet(name = "BFacets.MIN", value = "BRelTime.make(1)"), @Facet(name = "BFacets.SHOW_MILLISECONDS", value = "BBoolean.TRUE")}),
  @NiagaraProperty(name = "sendMessageTimeout", type = "BRelTime", defaultValue = "BRelTime.make(3000)", facets = { @Facet(name = "BFacets.MIN", value = "BRelTime.make(1)"), @Facet(name = "BFacets.SHOW_MILLISECONDS", value = "BBoolean.TRUE")}),
  @NiagaraProperty(name = "writeOnStart", type = "boolean", defaultValue = "true"),
  @NiagaraProperty(name = "writeOnEnabled", type = "boolean", defaultValue = "true"),
  @NiagaraProperty(name = "frameBufferSize", type = "int", defaultValue = "32768", facets = {@Facet(name = "BFacets.MIN", value = "1")
          , @Facet(name = "BFacets.MAX", value = "65536")
          , @Facet(name = "BFacets.UNITS", value = "BUnit.getUnit(\"byte\")")}),
  @NiagaraProperty(name = "writeRawBytes", type = "boolean", defaultValue = "false")
})
public class BWebsocketConfig extends BComponent
{
  // region Properties
  ////////////////////////////////////////////////////////////////
  // outgoingMessageQueueSize - Property
  ////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code outgoingMessageQueueSize} property.
   * The maximum number of outgoing message requests that can
   * be queued for sending at one time. Outgoing messages
   * may be discarded if more are received while the queue
   * is full.
   * @see #getOutgoingMessageQueueSize
   * @see #setOutgoingMessageQueueSize
   */
  @Generated
  public static final Property outgoingMessageQueueSize = newProperty( 0, 10, BFacets.make("min", BInteger.make(1)));

  /**
   * Get the {@code outgoingMessageQueueSize} property.
   * The maximum number of outgoing message requests that can
   * be queued for sending at one time. Outgoing messages
   * may be discarded if more are received while the queue
   * is full.
   * @see #outgoingMessageQueueSize
   */
  public int getOutgoingMessageQueueSize() { return getInt(outgoingMessageQueueSize); }

  /**
   * Set the {@code outgoingMessageQueueSize} property.
   * The maximum number of outgoing message requests that can
   * be queued for sending at one time. Outgoing messages
   * may be discarded if more are received while the queue
   * is full.
   * @see #outgoingMessageQueueSize
   */
  public void setOutgoingMessageQueueSize(int v) { setInt(outgoingMessageQueueSize, v, null); }

  ////////////////////////////////////////////////////////////////
  // incomingMessageQueueSize - Property
  ////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code incomingMessageQueueSize} property.
   * The maximum number of incoming messages waiting to
   * be processed. Multiple messages can be
   * received in the same frame, and incoming messages may be
   * discarded if more are received while the queue is full.
   * @see #getIncomingMessageQueueSize
   * @see #setIncomingMessageQueueSize
   */
  @Generated
  public static final Property incomingMessageQueueSize = newProperty( 0, 10, BFacets.make("min", BInteger.make(1)));

  /**
   * Get the {@code incomingMessageQueueSize} property.
   * The maximum number of incoming messages waiting to
   * be processed. Multiple messages can be
   * received in the same frame, and incoming messages may be
   * discarded if more are received while the queue is full.
   * @see #incomingMessageQueueSize
   */
  public int getIncomingMessageQueueSize() { return getInt(incomingMessageQueueSize); }

  /**
   * Set the {@code incomingMessageQueueSize} property.
   * The maximum number of incoming messages waiting to
   * be processed. Multiple messages can be
   * received in the same frame, and incoming messages may be
   * discarded if more are received while the queue is full.
   * @see #incomingMessageQueueSize
   */
  public void setIncomingMessageQueueSize(int v) { setInt(incomingMessageQueueSize, v, null); }

  ////////////////////////////////////////////////////////////////
  // sleepMillisBetweenDequeues - Property
  ////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code sleepMillisBetweenDequeues} property.
   * The number of milliseconds to wait between queue-checks
   * @see #getSleepMillisBetweenDequeues
   * @see #setSleepMillisBetweenDequeues
   */
  @Generated
  public static final Property sleepMillisBetweenDequeues = newProperty( 4, 50, BFacets.make(BFacets.make(BFacets.make("units", UnitDatabase.getUnit("millisecond")),BFacets.make("min", BInteger.make(0))),BFacets.make("max", BInteger.make(4000))));

  /**
   * Get the {@code sleepMillisBetweenDequeues} property.
   * The number of milliseconds to wait between queue-checks
   * @see #sleepMillisBetweenDequeues
   */
  public int getSleepMillisBetweenDequeues() { return getInt(sleepMillisBetweenDequeues); }

  /**
   * Set the {@code sleepMillisBetweenDequeues} property.
   * The number of milliseconds to wait between queue-checks
   * @see #sleepMillisBetweenDequeues
   */
  public void setSleepMillisBetweenDequeues(int v) { setInt(sleepMillisBetweenDequeues, v, null); }

  ////////////////////////////////////////////////////////////////
  // connectionAttemptTimeout - Property
  ////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code connectionAttemptTimeout} property.
   * Timeout for connection attempts.
   * @see #getConnectionAttemptTimeout
   * @see #setConnectionAttemptTimeout
   */
  @Generated
  public static final Property connectionAttemptTimeout = newProperty( 0, BRelTime.make(3000L), BFacets.make(BFacets.make("min", BRelTime.make(1L)),BFacets.make("showMilliseconds", BBoolean.TRUE)));

  /**
   * Get the {@code connectionAttemptTimeout} property.
   * Timeout for connection attempts.
   * @see #connectionAttemptTimeout
   */
  public BRelTime getConnectionAttemptTimeout() { return (BRelTime)get(connectionAttemptTimeout); }

  /**
   * Set the {@code connectionAttemptTimeout} property.
   * Timeout for connection attempts.
   * @see #connectionAttemptTimeout
   */
  public void setConnectionAttemptTimeout(BRelTime v) { set(connectionAttemptTimeout, v, null); }

  ////////////////////////////////////////////////////////////////
  // sendMessageTimeout - Property
  ////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code sendMessageTimeout} property.
   * Timeout for sending messages.
   * @see #getSendMessageTimeout
   * @see #setSendMessageTimeout
   */
  @Generated
  public static final Property sendMessageTimeout = newProperty( 0, BRelTime.make(3000L), BFacets.make(BFacets.make("min", BRelTime.make(1L)),BFacets.make("showMilliseconds", BBoolean.TRUE)));

  /**
   * Get the {@code sendMessageTimeout} property.
   * Timeout for sending messages.
   * @see #sendMessageTimeout
   */
  public BRelTime getSendMessageTimeout() { return (BRelTime)get(sendMessageTimeout); }

  /**
   * Set the {@code sendMessageTimeout} property.
   * Timeout for sending messages.
   * @see #sendMessageTimeout
   */
  public void setSendMessageTimeout(BRelTime v) { set(sendMessageTimeout, v, null); }

  ////////////////////////////////////////////////////////////////
  // writeOnStart - Property
  ////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code writeOnStart} property.
   * If true, the output message will be sent upon starting the component
   * @see #getWriteOnStart
   * @see #setWriteOnStart
   */
  @Generated
  public static final Property writeOnStart = newProperty( 0, true, null);

  /**
   * Get the {@code writeOnStart} property.
   * If true, the output message will be sent upon starting the component
   * @see #writeOnStart
   */
  public boolean getWriteOnStart() { return getBoolean(writeOnStart); }

  /**
   * Set the {@code writeOnStart} property.
   * If true, the output message will be sent upon starting the component
   * @see #writeOnStart
   */
  public void setWriteOnStart(boolean v) { setBoolean(writeOnStart, v, null); }

  ////////////////////////////////////////////////////////////////
  // writeOnEnabled - Property
  ////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code writeOnEnabled} property.
   * If true, the output message will be sent upon enabling the component
   * @see #getWriteOnEnabled
   * @see #setWriteOnEnabled
   */
  @Generated
  public static final Property writeOnEnabled = newProperty( 0, true, null);

  /**
   * Get the {@code writeOnEnabled} property.
   * If true, the output message will be sent upon enabling the component
   * @see #writeOnEnabled
   */
  public boolean getWriteOnEnabled() { return getBoolean(writeOnEnabled); }

  /**
   * Set the {@code writeOnEnabled} property.
   * If true, the output message will be sent upon enabling the component
   * @see #writeOnEnabled
   */
  public void setWriteOnEnabled(boolean v) { setBoolean(writeOnEnabled, v, null); }

  ////////////////////////////////////////////////////////////////
  // frameBufferSize - Property
  ////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code frameBufferSize} property.
   * The webSocket frame buffer size (bytes)
   * @see #getFrameBufferSize
   * @see #setFrameBufferSize
   */
  @Generated
  public static final Property frameBufferSize = newProperty( 0, 32768, BFacets.make(BFacets.make(BFacets.make("min", 1),BFacets.make("max", 65536)),BFacets.make("units", BUnit.getUnit("byte"))));

  /**
   * Get the {@code frameBufferSize} property.
   * The webSocket frame buffer size (bytes)
   * @see #frameBufferSize
   */
  public int getFrameBufferSize() { return getInt(frameBufferSize); }

  /**
   * Set the {@code frameBufferSize} property.
   * The webSocket frame buffer size (bytes)
   * @see #frameBufferSize
   */
  public void setFrameBufferSize(int v) { setInt(frameBufferSize, v, null); }

  ////////////////////////////////////////////////////////////////
  // writeRawBytes - Property
  ////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code writeRawBytes} property.
   * If true, no changes will be made to bytes. If false, non-printable ascii characters will be re-encoded
   * @see #getWriteRawBytes
   * @see #setWriteRawBytes
   */
  @Generated
  public static final Property writeRawBytes = newProperty( 0, false, null);

  /**
   * Get the {@code writeRawBytes} property.
   * If true, no changes will be made to bytes. If false, non-printable ascii characters will be re-encoded
   * @see #writeRawBytes
   */
  public boolean getWriteRawBytes() { return getBoolean(writeRawBytes); }

  /**
   * Set the {@code writeRawBytes} property.
   * If true, no changes will be made to bytes. If false, non-printable ascii characters will be re-encoded
   * @see #writeRawBytes
   */
  public void setWriteRawBytes(boolean v) { setBoolean(writeRawBytes, v, null); }
  // endregion Properties

  // region Type
  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BWebsocketConfig.class);
  // endregion Type

  // region Icon
  public BIcon getIcon()
  {
    return BIcon.std( "gears.png" );
  }
  // endregion Icon
}
