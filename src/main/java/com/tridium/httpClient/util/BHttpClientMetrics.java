package com.tridium.httpClient.util;

import com.tridium.httpClient.comm.client.BIHttpCommClientWrite;
import com.tridium.httpClient.comm.client.HttpCommResponse;
import com.tridium.httpClient.comm.transport.HttpRequestInstance;
import com.tridium.httpClient.datatypes.BHttpResponseHealth;

import java.nio.charset.StandardCharsets;

import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BComponent;
import javax.baja.sys.BDouble;
import javax.baja.sys.BFacets;
import javax.baja.sys.BIcon;
import javax.baja.sys.BLong;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
@NiagaraProperty(
    name = "requestsTotal",
    type = "long",
    defaultValue = "BLong.DEFAULT",
    flags = BMetrics.METRIC_FLAGS
)
@NiagaraProperty(
    name = "requestsFailed",
    type = "long",
    defaultValue = "BLong.DEFAULT",
    flags = BMetrics.METRIC_FLAGS
)
@NiagaraProperty(
    name = "responsesReceived",
    type = "long",
    defaultValue = "BLong.DEFAULT",
    flags = BMetrics.METRIC_FLAGS
)
@NiagaraProperty(
    name = "result200",
    type = "long",
    defaultValue = "BLong.DEFAULT",
    flags = BMetrics.METRIC_FLAGS
)
@NiagaraProperty(
    name = "result200to299",
    type = "long",
    defaultValue = "BLong.DEFAULT",
    flags = BMetrics.METRIC_FLAGS
)
@NiagaraProperty(
    name = "result300to399",
    type = "long",
    defaultValue = "BLong.DEFAULT",
    flags = BMetrics.METRIC_FLAGS
)
@NiagaraProperty(
    name = "result400to499",
    type = "long",
    defaultValue = "BLong.DEFAULT",
    flags = BMetrics.METRIC_FLAGS
)
@NiagaraProperty(
    name = "result500plus",
    type = "long",
    defaultValue = "BLong.DEFAULT",
    flags = BMetrics.METRIC_FLAGS
)
@NiagaraProperty(
    name = "durationTotal",
    type = "long",
    defaultValue = "BLong.DEFAULT",
    flags = BMetrics.METRIC_FLAGS,
    facets = @Facet("createMillisUnitFacet()")
)
@NiagaraProperty(
    name = "slowestGoodResponse",
    type = "long",
    defaultValue = "BLong.DEFAULT",
    flags = BMetrics.METRIC_FLAGS,
    facets = @Facet("createMillisUnitFacet()")
)
@NiagaraProperty(
    name = "durationAvg",
    type = "double",
    defaultValue = "BDouble.DEFAULT",
    flags = BMetrics.METRIC_FLAGS,
    facets = {
        @Facet("createMillisUnitFacet()"),
        @Facet("createPrecisionFacet(2)")
    }
)
@NiagaraProperty(
    name = "requestBodySize",
    type = "long",
    defaultValue = "BLong.DEFAULT",
    flags = BMetrics.METRIC_FLAGS,
    facets = @Facet("createByteUnitFacet()")
)
@NiagaraProperty(
    name = "requestBodyBytesAvg",
    type = "double",
    defaultValue = "BDouble.DEFAULT",
    flags = BMetrics.METRIC_FLAGS,
    facets = {
        @Facet("createByteUnitFacet()"),
        @Facet("createPrecisionFacet(2)")
    }
)
@NiagaraProperty(
    name = "responseBodySize",
    type = "long",
    defaultValue = "BLong.DEFAULT",
    flags = BMetrics.METRIC_FLAGS,
    facets = @Facet("createByteUnitFacet()")
)
@NiagaraProperty(
    name = "responseBodySizeAvg",
    type = "double",
    defaultValue = "BDouble.DEFAULT",
    flags = BMetrics.METRIC_FLAGS,
    facets = {
        @Facet("createByteUnitFacet()"),
        @Facet("createPrecisionFacet(2)")
    })
public class BHttpClientMetrics extends BMetrics implements BIHttpConsumer {
    /*
    ----------------------------------------------------
    generated code start
    do not manually edit after this
    ----------------------------------------------------
    */

    ////////////////////////////////////////////////////////////
    // requestsTotal
    ////////////////////////////////////////////////////////////

    @Generated
    public static final Property requestsTotal = newProperty(METRIC_FLAGS, BLong.DEFAULT, null);

    
      /**
       @Generated
       Get the requestsTotal property.
       */
     
    @Generated
    @SuppressWarnings("deprecation")
    public long getRequestsTotal() { 
      return getLong(requestsTotal); 
    }

    
      /**
       @Generated
       Set the requestsTotal property.
       */
     
    @Generated
    @SuppressWarnings("deprecation")
    public void setRequestsTotal(long v) { 
      setLong(requestsTotal, v, null); 
    }

    ////////////////////////////////////////////////////////////
    // requestsFailed
    ////////////////////////////////////////////////////////////

    @Generated
    public static final Property requestsFailed = newProperty(METRIC_FLAGS, BLong.DEFAULT, null);

    
      /**
       @Generated
       Get the requestsFailed property.
       */
     
    @Generated
    @SuppressWarnings("deprecation")
    public long getRequestsFailed() { 
      return getLong(requestsFailed); 
    }

    
      /**
       @Generated
       Set the requestsFailed property.
       */
     
    @Generated
    @SuppressWarnings("deprecation")
    public void setRequestsFailed(long v) { 
      setLong(requestsFailed, v, null); 
    }

    ////////////////////////////////////////////////////////////
    // responsesReceived
    ////////////////////////////////////////////////////////////

    @Generated
    public static final Property responsesReceived = newProperty(METRIC_FLAGS, BLong.DEFAULT, null);

    
      /**
       @Generated
       Get the responsesReceived property.
       */
     
    @Generated
    @SuppressWarnings("deprecation")
    public long getResponsesReceived() { 
      return getLong(responsesReceived); 
    }

    
      /**
       @Generated
       Set the responsesReceived property.
       */
     
    @Generated
    @SuppressWarnings("deprecation")
    public void setResponsesReceived(long v) { 
      setLong(responsesReceived, v, null); 
    }

    ////////////////////////////////////////////////////////////
    // result200
    ////////////////////////////////////////////////////////////

    @Generated
    public static final Property result200 = newProperty(METRIC_FLAGS, BLong.DEFAULT, null);

    
      /**
       @Generated
       Get the result200 property.
       */
     
    @Generated
    @SuppressWarnings("deprecation")
    public long getResult200() { 
      return getLong(result200); 
    }

    
      /**
       @Generated
       Set the result200 property.
       */
     
    @Generated
    @SuppressWarnings("deprecation")
    public void setResult200(long v) { 
      setLong(result200, v, null); 
    }

    ////////////////////////////////////////////////////////////
    // result200to299
    ////////////////////////////////////////////////////////////

    @Generated
    public static final Property result200to299 = newProperty(METRIC_FLAGS, BLong.DEFAULT, null);

    
      /**
       @Generated
       Get the result200to299 property.
       */
     
    @Generated
    @SuppressWarnings("deprecation")
    public long getResult200to299() { 
      return getLong(result200to299); 
    }

    
      /**
       @Generated
       Set the result200to299 property.
       */
     
    @Generated
    @SuppressWarnings("deprecation")
    public void setResult200to299(long v) { 
      setLong(result200to299, v, null); 
    }

    ////////////////////////////////////////////////////////////
    // result300to399
    ////////////////////////////////////////////////////////////

    @Generated
    public static final Property result300to399 = newProperty(METRIC_FLAGS, BLong.DEFAULT, null);

    
      /**
       @Generated
       Get the result300to399 property.
       */
     
    @Generated
    @SuppressWarnings("deprecation")
    public long getResult300to399() { 
      return getLong(result300to399); 
    }

    
      /**
       @Generated
       Set the result300to399 property.
       */
     
    @Generated
    @SuppressWarnings("deprecation")
    public void setResult300to399(long v) { 
      setLong(result300to399, v, null); 
    }

    ////////////////////////////////////////////////////////////
    // result400to499
    ////////////////////////////////////////////////////////////

    @Generated
    public static final Property result400to499 = newProperty(METRIC_FLAGS, BLong.DEFAULT, null);

    
      /**
       @Generated
       Get the result400to499 property.
       */
     
    @Generated
    @SuppressWarnings("deprecation")
    public long getResult400to499() { 
      return getLong(result400to499); 
    }

    
      /**
       @Generated
       Set the result400to499 property.
       */
     
    @Generated
    @SuppressWarnings("deprecation")
    public void setResult400to499(long v) { 
      setLong(result400to499, v, null); 
    }

    ////////////////////////////////////////////////////////////
    // result500plus
    ////////////////////////////////////////////////////////////

    @Generated
    public static final Property result500plus = newProperty(METRIC_FLAGS, BLong.DEFAULT, null);

    
      /**
       @Generated
       Get the result500plus property.
       */
     
    @Generated
    @SuppressWarnings("deprecation")
    public long getResult500plus() { 
      return getLong(result500plus); 
    }

    
      /**
       @Generated
       Set the result500plus property.
       */
     
    @Generated
    @SuppressWarnings("deprecation")
    public void setResult500plus(long v) { 
      setLong(result500plus, v, null); 
    }

    ////////////////////////////////////////////////////////////
    // durationTotal
    ////////////////////////////////////////////////////////////

    @Generated
    public static final Property durationTotal = newProperty(METRIC_FLAGS, BLong.DEFAULT, createMillisUnitFacet());

    
      /**
       @Generated
       Get the durationTotal property.
       */
     
    @Generated
    @SuppressWarnings("deprecation")
    public long getDurationTotal() { 
      return getLong(durationTotal); 
    }

    
      /**
       @Generated
       Set the durationTotal property.
       */
     
    @Generated
    @SuppressWarnings("deprecation")
    public void setDurationTotal(long v) { 
      setLong(durationTotal, v, null); 
    }

    ////////////////////////////////////////////////////////////
    // slowestGoodResponse
    ////////////////////////////////////////////////////////////

    @Generated
    public static final Property slowestGoodResponse = newProperty(METRIC_FLAGS, BLong.DEFAULT, createMillisUnitFacet());

    
      /**
       @Generated
       Get the slowestGoodResponse property.
       */
     
    @Generated
    @SuppressWarnings("deprecation")
    public long getSlowestGoodResponse() { 
      return getLong(slowestGoodResponse); 
    }

    
      /**
       @Generated
       Set the slowestGoodResponse property.
       */
     
    @Generated
    @SuppressWarnings("deprecation")
    public void setSlowestGoodResponse(long v) { 
      setLong(slowestGoodResponse, v, null); 
    }

    ////////////////////////////////////////////////////////////
    // durationAvg
    ////////////////////////////////////////////////////////////

    @Generated
    public static final Property durationAvg = newProperty(METRIC_FLAGS, BDouble.DEFAULT, BFacets.make(
      createMillisUnitFacet(),
      createPrecisionFacet(2)
    ));

    
      /**
       @Generated
       Get the durationAvg property.
       */
     
    @Generated
    @SuppressWarnings("deprecation")
    public double getDurationAvg() { 
      return getDouble(durationAvg); 
    }

    
      /**
       @Generated
       Set the durationAvg property.
       */
     
    @Generated
    @SuppressWarnings("deprecation")
    public void setDurationAvg(double v) { 
      setDouble(durationAvg, v, null); 
    }

    ////////////////////////////////////////////////////////////
    // requestBodySize
    ////////////////////////////////////////////////////////////

    @Generated
    public static final Property requestBodySize = newProperty(METRIC_FLAGS, BLong.DEFAULT, createByteUnitFacet());

    
      /**
       @Generated
       Get the requestBodySize property.
       */
     
    @Generated
    @SuppressWarnings("deprecation")
    public long getRequestBodySize() { 
      return getLong(requestBodySize); 
    }

    
      /**
       @Generated
       Set the requestBodySize property.
       */
     
    @Generated
    @SuppressWarnings("deprecation")
    public void setRequestBodySize(long v) { 
      setLong(requestBodySize, v, null); 
    }

    ////////////////////////////////////////////////////////////
    // requestBodyBytesAvg
    ////////////////////////////////////////////////////////////

    @Generated
    public static final Property requestBodyBytesAvg = newProperty(METRIC_FLAGS, BDouble.DEFAULT, BFacets.make(
      createByteUnitFacet(),
      createPrecisionFacet(2)
    ));

    
      /**
       @Generated
       Get the requestBodyBytesAvg property.
       */
     
    @Generated
    @SuppressWarnings("deprecation")
    public double getRequestBodyBytesAvg() { 
      return getDouble(requestBodyBytesAvg); 
    }

    
      /**
       @Generated
       Set the requestBodyBytesAvg property.
       */
     
    @Generated
    @SuppressWarnings("deprecation")
    public void setRequestBodyBytesAvg(double v) { 
      setDouble(requestBodyBytesAvg, v, null); 
    }

    ////////////////////////////////////////////////////////////
    // responseBodySize
    ////////////////////////////////////////////////////////////

    @Generated
    public static final Property responseBodySize = newProperty(METRIC_FLAGS, BLong.DEFAULT, createByteUnitFacet());

    
      /**
       @Generated
       Get the responseBodySize property.
       */
     
    @Generated
    @SuppressWarnings("deprecation")
    public long getResponseBodySize() { 
      return getLong(responseBodySize); 
    }

    
      /**
       @Generated
       Set the responseBodySize property.
       */
     
    @Generated
    @SuppressWarnings("deprecation")
    public void setResponseBodySize(long v) { 
      setLong(responseBodySize, v, null); 
    }

    ////////////////////////////////////////////////////////////
    // responseBodySizeAvg
    ////////////////////////////////////////////////////////////

    @Generated
    public static final Property responseBodySizeAvg = newProperty(METRIC_FLAGS, BDouble.DEFAULT, BFacets.make(
      createByteUnitFacet(),
      createPrecisionFacet(2)
    ));

    
      /**
       @Generated
       Get the responseBodySizeAvg property.
       */
     
    @Generated
    @SuppressWarnings("deprecation")
    public double getResponseBodySizeAvg() { 
      return getDouble(responseBodySizeAvg); 
    }

    
      /**
       @Generated
       Set the responseBodySizeAvg property.
       */
     
    @Generated
    @SuppressWarnings("deprecation")
    public void setResponseBodySizeAvg(double v) { 
      setDouble(responseBodySizeAvg, v, null); 
    }

    @Override
    @Generated
    public Type getType() { return TYPE; }
    @Generated
    public static final Type TYPE = Sys.loadType(BHttpClientMetrics.class);

    /*
    ----------------------------------------------------
    generated code end
    do not manually edit before this
    ----------------------------------------------------
    */

  @Override
  public void consume(HttpConsumable msg) {
    if (msg instanceof HttpRequestInstance) {
      incrementMetric(requestsTotal);
      setLastSentTime(BAbsTime.now());
    } else if (msg instanceof HttpCommResponse) {
      consume((HttpCommResponse) msg);
    }
  }

  private void consume(HttpCommResponse msg) {
    if (msg.failed()) {
      incrementMetric(requestsFailed);
    } else {
      incrementMetric(responsesReceived);
      handleResponseCode(msg);
      updateDuration(msg);
      updateSentBytes();
      handleResponseBody(msg.getBody());
    }
  }

  private void handleResponseCode(HttpCommResponse msg) {
    int responseCode = msg.getResponseCode();

    if (msg.inRange(200, 299)) {
      incrementMetric(result200to299);

      if (responseCode == 200) {
        incrementMetric(result200);
      }

    } else if (msg.inRange(300, 399)) {
      incrementMetric(result300to399);
    } else if (msg.inRange(400, 499)) {
      incrementMetric(result400to499);
    } else if (responseCode > 499) {
      incrementMetric(result500plus);
    }
  }

  private void updateDuration(HttpCommResponse msg) {
    increaseMetric(durationTotal, msg.getDurationMillis());
    calculateAverage(durationAvg, durationTotal, responsesReceived);

    if (msg.isGood() && msg.getDurationMillis() > getSlowestGoodResponse()) {
      setSlowestGoodResponse(msg.getDurationMillis());
    }

  }

  private void updateSentBytes() {
    BIHttpCommClientWrite writer = HttpClientUtils.getParent(this, BIHttpCommClientWrite.class);

    if (writer != null) {
      long requestLength = writer.getRequestBody().getSource().length();
      increaseMetric(requestBodySize, requestLength);
      calculateAverage(requestBodyBytesAvg, requestBodySize, requestsTotal);
    }
  }

  private void handleResponseBody(String result) {
    if (result != null) { // null result is valid, not all responses return a body
      increaseMetric(responseBodySize, result.getBytes(StandardCharsets.UTF_8).length);
    }

    calculateAverage(responseBodySizeAvg, responseBodySize, responsesReceived);
  }

  @Override
  public boolean isParentLegal(BComponent parent) {
    return ParentLegal.is(this, parent, BHttpResponseHealth.TYPE);
  }

  @Override
  public BIcon getIcon() {
    return BIcon.std("superscript.png");
  }
}
