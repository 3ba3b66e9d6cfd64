package com.tridium.httpClient.ws;

import com.tridium.httpClient.util.BIHttpConsumer;
import com.tridium.httpClient.util.BMetrics;
import com.tridium.httpClient.util.HttpConsumable;

import java.nio.charset.StandardCharsets;

import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BDouble;
import javax.baja.sys.BFacets;
import javax.baja.sys.BLong;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
@NiagaraProperties( {
   @NiagaraProperty(name = "connections", type = "long", defaultValue = "BLong.DEFAULT",
     flags = 73729),
   @NiagaraProperty(name = "connectionsFailed", type = "long", defaultValue = "BLong.DEFAULT",
     flags = 73729),
   @NiagaraProperty(name = "normalDisconnects", type = "long", defaultValue = "BLong.DEFAULT",
     flags = 73729),
   @NiagaraProperty(name = "unexpectedDisconnects", type = "long", defaultValue = "BLong.DEFAULT",
     flags = 73729),
   @NiagaraProperty(name = "messagesSentTotal", type = "long", defaultValue = "BLong.DEFAULT",
     flags = 73729),
   @NiagaraProperty(name = "messagesFailed", type = "long", defaultValue = "BLong.DEFAULT",
     flags = 73729),
   @NiagaraProperty(name = "incomingMessagesNotQueued", type = "long", defaultValue = "BLong.DEFAULT",
     flags = 73729),
   @NiagaraProperty(name = "outgoingMessagesNotQueued", type = "long", defaultValue = "BLong.DEFAULT",
     flags = 73729),
   @NiagaraProperty(name = "messagesReceivedTotal", type = "long", defaultValue = "BLong.DEFAULT",
     flags = 73729),
   @NiagaraProperty(name = "errorsReceived", type = "long", defaultValue = "BLong.DEFAULT",
     flags = 73729),
   @NiagaraProperty(name = "sentMessageSize", type = "long", defaultValue = "BLong.DEFAULT",
     facets = {@Facet("createByteUnitFacet()"), @Facet("createPrecisionFacet(2)")},
     flags = 73729),
   @NiagaraProperty(name = "sentMessageSizeAvg", type = "double", defaultValue = "BDouble.DEFAULT",
     facets = {@Facet("createByteUnitFacet()"), @Facet("createPrecisionFacet(2)")},
     flags = 73729),
   @NiagaraProperty(name = "receivedMessageSize", type = "long", defaultValue = "BLong.DEFAULT",
     facets = {@Facet("createByteUnitFacet()"), @Facet("createPrecisionFacet(2)")},
     flags = 73729),
   @NiagaraProperty(name = "receivedMessageSizeAvg", type = "double", defaultValue = "BDouble.DEFAULT",
     facets = {@Facet("createByteUnitFacet()"), @Facet("createPrecisionFacet(2)")},
     flags = 73729)
} )
public class BWebsocketMetrics extends BMetrics implements BIHttpConsumer
{
////////////////////////////////////////////////////////////////
// Property "connections"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code connections} property.
   * @see #getConnections
   * @see #setConnections
   */
  @Generated
  public static final Property connections = newProperty(73729, BLong.DEFAULT, null);
  
  /**
   * Get the {@code connections} property.
   * @see #connections
   */
  public long getConnections() { return getLong(connections); }
  
  /**
   * Set the {@code connections} property.
   * @see #connections
   */
  public void setConnections(long v) { setLong(connections, v, null); }
  
////////////////////////////////////////////////////////////////
// Property "connectionsFailed"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code connectionsFailed} property.
   * @see #getConnectionsFailed
   * @see #setConnectionsFailed
   */
  @Generated
  public static final Property connectionsFailed = newProperty(73729, BLong.DEFAULT, null);
  
  /**
   * Get the {@code connectionsFailed} property.
   * @see #connectionsFailed
   */
  public long getConnectionsFailed() { return getLong(connectionsFailed); }
  
  /**
   * Set the {@code connectionsFailed} property.
   * @see #connectionsFailed
   */
  public void setConnectionsFailed(long v) { setLong(connectionsFailed, v, null); }
  
////////////////////////////////////////////////////////////////
// Property "normalDisconnects"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code normalDisconnects} property.
   * @see #getNormalDisconnects
   * @see #setNormalDisconnects
   */
  @Generated
  public static final Property normalDisconnects = newProperty(73729, BLong.DEFAULT, null);
  
  /**
   * Get the {@code normalDisconnects} property.
   * @see #normalDisconnects
   */
  public long getNormalDisconnects() { return getLong(normalDisconnects); }
  
  /**
   * Set the {@code normalDisconnects} property.
   * @see #normalDisconnects
   */
  public void setNormalDisconnects(long v) { setLong(normalDisconnects, v, null); }
  
////////////////////////////////////////////////////////////////
// Property "unexpectedDisconnects"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code unexpectedDisconnects} property.
   * @see #getUnexpectedDisconnects
   * @see #setUnexpectedDisconnects
   */
  @Generated
  public static final Property unexpectedDisconnects = newProperty(73729, BLong.DEFAULT, null);
  
  /**
   * Get the {@code unexpectedDisconnects} property.
   * @see #unexpectedDisconnects
   */
  public long getUnexpectedDisconnects() { return getLong(unexpectedDisconnects); }
  
  /**
   * Set the {@code unexpectedDisconnects} property.
   * @see #unexpectedDisconnects
   */
  public void setUnexpectedDisconnects(long v) { setLong(unexpectedDisconnects, v, null); }
  
////////////////////////////////////////////////////////////////
// Property "messagesSentTotal"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code messagesSentTotal} property.
   * @see #getMessagesSentTotal
   * @see #setMessagesSentTotal
   */
  @Generated
  public static final Property messagesSentTotal = newProperty(73729, BLong.DEFAULT, null);
  
  /**
   * Get the {@code messagesSentTotal} property.
   * @see #messagesSentTotal
   */
  public long getMessagesSentTotal() { return getLong(messagesSentTotal); }
  
  /**
   * Set the {@code messagesSentTotal} property.
   * @see #messagesSentTotal
   */
  public void setMessagesSentTotal(long v) { setLong(messagesSentTotal, v, null); }
  
////////////////////////////////////////////////////////////////
// Property "messagesFailed"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code messagesFailed} property.
   * @see #getMessagesFailed
   * @see #setMessagesFailed
   */
  @Generated
  public static final Property messagesFailed = newProperty(73729, BLong.DEFAULT, null);
  
  /**
   * Get the {@code messagesFailed} property.
   * @see #messagesFailed
   */
  public long getMessagesFailed() { return getLong(messagesFailed); }
  
  /**
   * Set the {@code messagesFailed} property.
   * @see #messagesFailed
   */
  public void setMessagesFailed(long v) { setLong(messagesFailed, v, null); }
  
////////////////////////////////////////////////////////////////
// Property "incomingMessagesNotQueued"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code incomingMessagesNotQueued} property.
   * @see #getIncomingMessagesNotQueued
   * @see #setIncomingMessagesNotQueued
   */
  @Generated
  public static final Property incomingMessagesNotQueued = newProperty(73729, BLong.DEFAULT, null);
  
  /**
   * Get the {@code incomingMessagesNotQueued} property.
   * @see #incomingMessagesNotQueued
   */
  public long getIncomingMessagesNotQueued() { return getLong(incomingMessagesNotQueued); }
  
  /**
   * Set the {@code incomingMessagesNotQueued} property.
   * @see #incomingMessagesNotQueued
   */
  public void setIncomingMessagesNotQueued(long v) { setLong(incomingMessagesNotQueued, v, null); }
  
////////////////////////////////////////////////////////////////
// Property "outgoingMessagesNotQueued"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code outgoingMessagesNotQueued} property.
   * @see #getOutgoingMessagesNotQueued
   * @see #setOutgoingMessagesNotQueued
   */
  @Generated
  public static final Property outgoingMessagesNotQueued = newProperty(73729, BLong.DEFAULT, null);
  
  /**
   * Get the {@code outgoingMessagesNotQueued} property.
   * @see #outgoingMessagesNotQueued
   */
  public long getOutgoingMessagesNotQueued() { return getLong(outgoingMessagesNotQueued); }
  
  /**
   * Set the {@code outgoingMessagesNotQueued} property.
   * @see #outgoingMessagesNotQueued
   */
  public void setOutgoingMessagesNotQueued(long v) { setLong(outgoingMessagesNotQueued, v, null); }
  
////////////////////////////////////////////////////////////////
// Property "messagesReceivedTotal"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code messagesReceivedTotal} property.
   * @see #getMessagesReceivedTotal
   * @see #setMessagesReceivedTotal
   */
  @Generated
  public static final Property messagesReceivedTotal = newProperty(73729, BLong.DEFAULT, null);
  
  /**
   * Get the {@code messagesReceivedTotal} property.
   * @see #messagesReceivedTotal
   */
  public long getMessagesReceivedTotal() { return getLong(messagesReceivedTotal); }
  
  /**
   * Set the {@code messagesReceivedTotal} property.
   * @see #messagesReceivedTotal
   */
  public void setMessagesReceivedTotal(long v) { setLong(messagesReceivedTotal, v, null); }
  
////////////////////////////////////////////////////////////////
// Property "errorsReceived"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code errorsReceived} property.
   * @see #getErrorsReceived
   * @see #setErrorsReceived
   */
  @Generated
  public static final Property errorsReceived = newProperty(73729, BLong.DEFAULT, null);
  
  /**
   * Get the {@code errorsReceived} property.
   * @see #errorsReceived
   */
  public long getErrorsReceived() { return getLong(errorsReceived); }
  
  /**
   * Set the {@code errorsReceived} property.
   * @see #errorsReceived
   */
  public void setErrorsReceived(long v) { setLong(errorsReceived, v, null); }
  
////////////////////////////////////////////////////////////////
// Property "sentMessageSize"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code sentMessageSize} property.
   * @see #getSentMessageSize
   * @see #setSentMessageSize
   */
  @Generated
  public static final Property sentMessageSize = newProperty(73729, BLong.DEFAULT, BFacets.make(createByteUnitFacet(), createPrecisionFacet(2)));
  
  /**
   * Get the {@code sentMessageSize} property.
   * @see #sentMessageSize
   */
  public long getSentMessageSize() { return getLong(sentMessageSize); }
  
  /**
   * Set the {@code sentMessageSize} property.
   * @see #sentMessageSize
   */
  public void setSentMessageSize(long v) { setLong(sentMessageSize, v, null); }
  
////////////////////////////////////////////////////////////////
// Property "sentMessageSizeAvg"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code sentMessageSizeAvg} property.
   * @see #getSentMessageSizeAvg
   * @see #setSentMessageSizeAvg
   */
  @Generated
  public static final Property sentMessageSizeAvg = newProperty(73729, BDouble.DEFAULT, BFacets.make(createByteUnitFacet(), createPrecisionFacet(2)));
  
  /**
   * Get the {@code sentMessageSizeAvg} property.
   * @see #sentMessageSizeAvg
   */
  public double getSentMessageSizeAvg() { return getDouble(sentMessageSizeAvg); }
  
  /**
   * Set the {@code sentMessageSizeAvg} property.
   * @see #sentMessageSizeAvg
   */
  public void setSentMessageSizeAvg(double v) { setDouble(sentMessageSizeAvg, v, null); }
  
////////////////////////////////////////////////////////////////
// Property "receivedMessageSize"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code receivedMessageSize} property.
   * @see #getReceivedMessageSize
   * @see #setReceivedMessageSize
   */
  @Generated
  public static final Property receivedMessageSize = newProperty(73729, BLong.DEFAULT, BFacets.make(createByteUnitFacet(), createPrecisionFacet(2)));
  
  /**
   * Get the {@code receivedMessageSize} property.
   * @see #receivedMessageSize
   */
  public long getReceivedMessageSize() { return getLong(receivedMessageSize); }
  
  /**
   * Set the {@code receivedMessageSize} property.
   * @see #receivedMessageSize
   */
  public void setReceivedMessageSize(long v) { setLong(receivedMessageSize, v, null); }
  
////////////////////////////////////////////////////////////////
// Property "receivedMessageSizeAvg"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code receivedMessageSizeAvg} property.
   * @see #getReceivedMessageSizeAvg
   * @see #setReceivedMessageSizeAvg
   */
  @Generated
  public static final Property receivedMessageSizeAvg = newProperty(73729, BDouble.DEFAULT, BFacets.make(createByteUnitFacet(), createPrecisionFacet(2)));
  
  /**
   * Get the {@code receivedMessageSizeAvg} property.
   * @see #receivedMessageSizeAvg
   */
  public double getReceivedMessageSizeAvg() { return getDouble(receivedMessageSizeAvg); }
  
  /**
   * Set the {@code receivedMessageSizeAvg} property.
   * @see #receivedMessageSizeAvg
   */
  public void setReceivedMessageSizeAvg(double v) { setDouble(receivedMessageSizeAvg, v, null); }
  
//endregion Property "receivedMessageSizeAvg"
  
//region Type

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BWebsocketMetrics.class);
  
//endregion Type
  
  // region CODE
  @Override
  public void consume(HttpConsumable message)
  {
    if (message instanceof WsMessageEvent)
    {
      WsMessageEvent messageEvent = (WsMessageEvent) message;
      if (messageEvent.isOutbound())
      {
        if (messageEvent.isSuccess())
        {
          messageSent(messageEvent.getTotalLength());
        }
        else
        {
          messageFailed();
        }
      }
      else
      {
        messageReceived(messageEvent.getMessageContent());
      }
    }
  }
  
  public void connectionResult(boolean successful)
  {
    incrementMetric(successful ? connections : connectionsFailed);
  }
  
  public void disconnected(boolean normal)
  {
    if (normal)
    {
      incrementMetric(normalDisconnects);
    }
    else
    {
      incrementMetric(unexpectedDisconnects);
    }
  }
  
  public void messageNotQueued(boolean incoming)
  {
    incrementMetric(incoming ? incomingMessagesNotQueued : outgoingMessagesNotQueued);
  }
  
  public void error()
  {
    incrementMetric(errorsReceived);
  }
  
  private void messageSent(long messageBytesLength)
  {
    setLastSentTime(BAbsTime.now());
    incrementMetric(messagesSentTotal);
    increaseMetric(sentMessageSize, messageBytesLength);
    calculateAverage(sentMessageSizeAvg, sentMessageSize, messagesSentTotal);
  }
  
  private void messageReceived(String message)
  {
    if (message != null)
    {
      incrementMetric(messagesReceivedTotal);
      increaseMetric(receivedMessageSize, message.getBytes(StandardCharsets.UTF_8).length);
      calculateAverage(receivedMessageSizeAvg, receivedMessageSize, messagesReceivedTotal);
    }
  }
  
  private void messageFailed()
  {
    incrementMetric(messagesFailed);
  }
  // endregion
}
