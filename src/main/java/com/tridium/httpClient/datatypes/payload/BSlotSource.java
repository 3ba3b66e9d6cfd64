package com.tridium.httpClient.datatypes.payload;

import com.tridium.driver.util.DrUtil;
import com.tridium.httpClient.comm.client.BIHttpCommClientWrite;
import com.tridium.httpClient.comm.client.HttpCommResponse;
import com.tridium.httpClient.datatypes.enums.BHttpPayloadResetPolicy;
import com.tridium.httpClient.util.BIHttpConsumer;
import com.tridium.httpClient.util.HttpConsumable;
import com.tridium.httpClient.ws.WsMessageEvent;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.AccessController;
import java.security.PrivilegedAction;

import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComplex;
import javax.baja.sys.BFacets;
import javax.baja.sys.BIcon;
import javax.baja.sys.BString;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BSlotSource provides a user-defined body for outbound HTTP requests.
 */
@NiagaraType
@NiagaraProperties({
  @NiagaraProperty(
    name = "data",
    type = "BString",
    defaultValue = "BString.DEFAULT",
    facets = @Facet("BFacets.make(BFacets.MULTI_LINE, BBoolean.TRUE)")
  ),
  @NiagaraProperty(
    name = "clearPayloadAfter",
    type = "BHttpPayloadResetPolicy",
    defaultValue = "BHttpPayloadResetPolicy.DEFAULT"
  )
})
public class BSlotSource
  extends BAbstractPayloadSource
  implements BIHttpConsumer
{
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

////////////////////////////////////////////////////////////////
// Property "data"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code data} property.
   * @see #getData
   * @see #setData
   */
  @Generated
  public static final Property data = newProperty(0, BString.DEFAULT, BFacets.make(BFacets.MULTI_LINE, BBoolean.TRUE));
  
  /**
   * Get the {@code data} property.
   * @see #data
   */
  @Generated
  public String getData() { return getString(data); }
  
  /**
   * Set the {@code data} property.
   * @see #data
   */
  @Generated
  public void setData(String v) { setString(data, v, null); }

////////////////////////////////////////////////////////////////
// Property "clearPayloadAfter"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code clearPayloadAfter} property.
   * @see #getClearPayloadAfter
   * @see #setClearPayloadAfter
   */
  @Generated
  public static final Property clearPayloadAfter = newProperty(0, BHttpPayloadResetPolicy.DEFAULT, null);
  
  /**
   * Get the {@code clearPayloadAfter} property.
   * @see #clearPayloadAfter
   */
  @Generated
  public BHttpPayloadResetPolicy getClearPayloadAfter() { return (BHttpPayloadResetPolicy)get(clearPayloadAfter); }
  
  /**
   * Set the {@code clearPayloadAfter} property.
   * @see #clearPayloadAfter
   */
  @Generated
  public void setClearPayloadAfter(BHttpPayloadResetPolicy v) { set(clearPayloadAfter, v, null); }

//region /*+ ------------ BEGIN BAJA TYPE INFO DECLARATIONS ------------ +*/

  @Override
  @Generated
  public Type getType() { return TYPE; }

  @Generated
  public static final Type TYPE = Sys.loadType(BSlotSource.class);

//endregion /*+ ------------ END BAJA TYPE INFO DECLARATIONS ------------ +*/

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
  
  
  public static BSlotSource make(String data)
  {
    BSlotSource payloadConfig = new BSlotSource();
    payloadConfig.setData(data);
    return payloadConfig;
  }
  
  @Override
  public void consume(HttpConsumable consumable)
  {
    if (consumable instanceof HttpCommResponse)
    {
      clearData(((HttpCommResponse) consumable).isSuccessResponse());
    }
    else if (consumable instanceof WsMessageEvent)
    {
      clearData(((WsMessageEvent) consumable).isSuccess());
    }
  }
  
  private void clearData(boolean sendSuccess)
  {
    // clear this source's data if:
    // failure on failure configured
    // success on success configured
    // both is configured
    final boolean failure = getClearPayloadAfter() == BHttpPayloadResetPolicy.failure && !sendSuccess;
    final boolean onSuccess = getClearPayloadAfter() == BHttpPayloadResetPolicy.success && sendSuccess;

    if (failure || onSuccess || getClearPayloadAfter() == BHttpPayloadResetPolicy.both)
    {
      setData("");
    }
  }
  
  @Override
  public void changed(Property property, Context context)
  {
    // if this is running and the data changes, we initiate a send if the parent request body has that option set to true
    if (isRunning())
    {
      final BRequestBody requestBody = (BRequestBody) getParent().as(BRequestBody.class);
      final boolean sendNewPayload = property.equals(data) && !getData().isEmpty() && requestBody.getSendOnSourceCov();
      
      if (sendNewPayload)
      {
        sendOnCov();
      }
    }
  }
  
  protected void sendOnCov()
  {

    final BComplex parentWriter = DrUtil.getParent(this, BIHttpCommClientWrite.TYPE);

    if (parentWriter instanceof BIHttpCommClientWrite)
    {
      AccessController.doPrivileged((PrivilegedAction<Void>)() -> {
        ((BIHttpCommClientWrite)parentWriter).writeRequested();
        return null;
      });
    }
  }
  
  @Override
  public void prepareToSend() {}
  
  @Override
  public InputStream getStream()
  {
    return new ByteArrayInputStream(getData().getBytes(StandardCharsets.UTF_8));
  }

  @Override
  public long length()
  {
    return getData().getBytes(StandardCharsets.UTF_8).length;
  }
  
  @Override
  public String identifierForLogs()
  {
    return String.format("%1.20s", getData());
  }
  
  @Override
  public BIcon getIcon()
  {
    return BIcon.std("upload.png");
  }
}
