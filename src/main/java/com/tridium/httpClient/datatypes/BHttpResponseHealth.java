package com.tridium.httpClient.datatypes;

import com.tridium.httpClient.comm.client.BIHttpCommClient;
import com.tridium.httpClient.comm.client.HttpCommResponse;
import com.tridium.httpClient.comm.transport.BAbstractHttpTransport;
import com.tridium.httpClient.util.BHttpClientMetrics;
import com.tridium.httpClient.util.BIHttpConsumer;
import com.tridium.httpClient.util.BMetrics;
import com.tridium.httpClient.util.HttpClientUtils;
import com.tridium.httpClient.util.HttpConsumable;
import com.tridium.httpClient.util.ParentLegal;
import com.tridium.util.PrefixLogUtil;

import java.util.logging.Level;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.status.BStatus;
import javax.baja.sys.Action;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BComponent;
import javax.baja.sys.BIcon;
import javax.baja.sys.BString;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
/*
 Used to track the status of the last communication from the device
 */
@NiagaraProperty(
  name = "status",
  type = "BStatus",
  defaultValue = "BStatus.stale",
  flags = 65603
)
@NiagaraProperty(
  name = "lastUpdate",
  type = "BAbsTime",
  defaultValue = "BAbsTime.DEFAULT",
  flags = 65603
)
@NiagaraProperty(
  name = "lastResponse",
  type = "BString",
  defaultValue = "BString.DEFAULT",
  flags = 65603
)
@NiagaraProperty(
  name = "lastResponseCode",
  type = "int",
  defaultValue = "BHttpResponseHealth.UNKNOWN_RESPONSE_CODE",
  flags = 65603
)
@NiagaraProperty(
  name = "faultCause",
  type = "BString",
  defaultValue = "BString.DEFAULT",
  flags = 65603
)
@NiagaraProperty(
  name = "metrics",
  type = "BMetrics",
  defaultValue = "new BHttpClientMetrics()",
  flags = 65601
)
@NiagaraAction(
  name = "reset"
)
public class BHttpResponseHealth extends BComponent implements BIHttpConsumer
{

////////////////////////////////////////////////////////////////
// Property "status"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code status} property.
   * @see #getStatus
   * @see #setStatus
   */
  @Generated
  public static final Property status = newProperty(65603, BStatus.stale,
                                                    null);
  
  /**
   * Get the {@code status} property.
   * @see #status
   */
  @Generated
  public BStatus getStatus() { return (BStatus)get(status); }
  
  /**
   * Set the {@code status} property.
   * @see #status
   */
  @Generated
  public void setStatus(BStatus v) { set(status, v, null); }

////////////////////////////////////////////////////////////////
// Property "lastUpdate"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code lastUpdate} property.
   * @see #getLastUpdate
   * @see #setLastUpdate
   */
  @Generated
  public static final Property lastUpdate = newProperty(65603, BAbsTime.DEFAULT,
                                                        null);
  
  /**
   * Get the {@code lastUpdate} property.
   * @see #lastUpdate
   */
  @Generated
  public BAbsTime getLastUpdate() { return (BAbsTime)get(lastUpdate); }
  
  /**
   * Set the {@code lastUpdate} property.
   * @see #lastUpdate
   */
  @Generated
  public void setLastUpdate(BAbsTime v) { set(lastUpdate, v, null); }

////////////////////////////////////////////////////////////////
// Property "lastResponse"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code lastResponse} property.
   * @see #getLastResponse
   * @see #setLastResponse
   */
  @Generated
  public static final Property lastResponse = newProperty(65603, BString.DEFAULT,
                                                          null);
  
  /**
   * Get the {@code lastResponse} property.
   * @see #lastResponse
   */
  @Generated
  public String getLastResponse() { return getString(lastResponse); }
  
  /**
   * Set the {@code lastResponse} property.
   * @see #lastResponse
   */
  @Generated
  public void setLastResponse(String v) { setString(lastResponse, v, null); }

////////////////////////////////////////////////////////////////
// Property "lastResponseCode"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code lastResponseCode} property.
   * @see #getLastResponseCode
   * @see #setLastResponseCode
   */
  @Generated
  public static final Property lastResponseCode = newProperty(65603, BHttpResponseHealth.UNKNOWN_RESPONSE_CODE,
                                                              null);
  
  /**
   * Get the {@code lastResponseCode} property.
   * @see #lastResponseCode
   */
  @Generated
  public int getLastResponseCode() { return getInt(lastResponseCode); }
  
  /**
   * Set the {@code lastResponseCode} property.
   * @see #lastResponseCode
   */
  @Generated
  public void setLastResponseCode(int v) { setInt(lastResponseCode, v, null); }

////////////////////////////////////////////////////////////////
// Property "faultCause"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code faultCause} property.
   * @see #getFaultCause
   * @see #setFaultCause
   */
  @Generated
  public static final Property faultCause = newProperty(65603, BString.DEFAULT,
                                                        null);
  
  /**
   * Get the {@code faultCause} property.
   * @see #faultCause
   */
  @Generated
  public String getFaultCause() { return getString(faultCause); }
  
  /**
   * Set the {@code faultCause} property.
   * @see #faultCause
   */
  @Generated
  public void setFaultCause(String v) { setString(faultCause, v, null); }

////////////////////////////////////////////////////////////////
// Property "metrics"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code metrics} property.
   * @see #getMetrics
   * @see #setMetrics
   */
  @Generated
  public static final Property metrics = newProperty(65601, new BHttpClientMetrics(),
                                                     null);
  
  /**
   * Get the {@code metrics} property.
   * @see #metrics
   */
  @Generated
  public BMetrics getMetrics() { return (BMetrics)get(metrics); }
  
  /**
   * Set the {@code metrics} property.
   * @see #metrics
   */
  @Generated
  public void setMetrics(BMetrics v) { set(metrics, v, null); }

////////////////////////////////////////////////////////////////
// Action "reset"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code reset} action.
   * @see #reset()
   */
  @Generated
  public static final Action reset = newAction(0, null);
  
  /** Invoke the {@code reset} action. */
  @Generated
  public void reset() { invoke(reset, null, null); }

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  @Generated
  @Override
  public Type getType() { return TYPE; }
  
  @Generated
  public static final Type TYPE = Sys.loadType(BHttpResponseHealth.class);

  public static final int UNKNOWN_RESPONSE_CODE = -1;

  public void doReset()
  {
    this.setStatus((BStatus)status.getDefaultValue());
    this.setLastUpdate((BAbsTime)lastUpdate.getDefaultValue());
    this.setLastResponseCode(UNKNOWN_RESPONSE_CODE);
    this.setLastResponse(lastResponse.getDefaultValue().toString());
    this.setFaultCause(faultCause.getDefaultValue().toString());
    this.lastCommResponse = null;
  }

  //region Transient Properties
  private HttpCommResponse lastCommResponse;
  //endregion

  @Override
  public void changed(Property property, Context context)
  {
    super.changed(property, context);
    if (property.equals(lastResponseCode))
    {
      final int response = this.getLastResponseCode();
      this.setLastResponse(HttpClientUtils.getReasonPhrase(response));
      setStatus((!HttpCommResponse.isSuccessResponse(response) && !HttpCommResponse.isWebSocketUpgrade(response)) ? BStatus.fault : BStatus.ok);
    }
  }

  public BHttpClientMetrics getHttpMetrics()
  {
    return (BHttpClientMetrics)getMetrics().as(BHttpClientMetrics.class);
  }

  @Override
  public void consume(HttpConsumable consumable)
  {
    if (consumable instanceof HttpCommResponse)
    {
      updateHealth((HttpCommResponse)consumable);
    }
  }

  public void updateHealth(HttpCommResponse response)
  {
    // Update fields with last commResponse
    this.lastCommResponse = response;
    setLastResponseCode(response.getResponseCode());
    if (BAbstractHttpTransport.TRANSPORT_LOG.isLoggable(Level.FINE))
    {
      PrefixLogUtil.logWithPrefix(BAbstractHttpTransport.TRANSPORT_LOG, Level.FINE, () ->
        String.format("Received response code [%s] response [%1.50s]", response.getResponseCode(),
          response.getBody()), this);
      response.getHeaders().forEach((k, v) ->
      {
        PrefixLogUtil.logWithPrefix(BAbstractHttpTransport.TRANSPORT_LOG, Level.FINE, () ->
          String.format("Received response header [%s]:[%s]", k, v), this);
      });
    }

    //update health
    updateHealth(response.isGood() ? BStatus.ok : BStatus.fault, response.getFault(), response.getException());
  }

  public void updateHealth(BStatus status, String fault, Exception exception)
  {
    setStatus(status);

    if (exception != null)
    {
      fault = HttpClientUtils.updateFaultWithException(fault, exception);
    }
   this.setFaultCause(fault);
   this.setLastUpdate(BAbsTime.now());
  }

  public void clearFault()
  {
    this.setFaultCause("");
    this.setStatus(BStatus.ok);
    this.setLastUpdate(BAbsTime.now());
  }

  /*--------------------------------------------------------------
  COMPONENT CALLBACKS
  --------------------------------------------------------------*/

  public HttpCommResponse getLastCommResponse()
  {
    return lastCommResponse;
  }

  public boolean isParentLegal(BComponent parent)
  {
    return ParentLegal.is(this, parent, BIHttpCommClient.TYPE);
  }

  @Override
  public BIcon getIcon()
  {
    return BIcon.std("monitor.png");
  }
}
