package com.tridium.httpClient.datatypes.payload;

import com.tridium.httpClient.comm.client.BIHttpCommClient;
import com.tridium.httpClient.datatypes.BHttpAddress;
import com.tridium.httpClient.util.HttpClientUtils;

import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BFacets;
import javax.baja.sys.BString;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
@NiagaraProperty(
  name = "data",
  flags = 1,
  type = "BString",
  defaultValue = "BString.DEFAULT",
  facets = {
    @Facet("BFacets.make(BFacets.MULTI_LINE, BBoolean.TRUE)"),
  },
  override = true
)
public class BParameterStringSource extends BSlotSource
{
  /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
/*@ $com.tridium.httpClient.datatypes.payload.BParameterStringSource(312244443)1.0$ @*/

  //region Property "data"

  /**
   * Slot for the {@code data} property.
   */
  @Generated
  public static final Property data = newProperty(1, BString.DEFAULT, BFacets.make("multiLine", BBoolean.TRUE));

  //endregion Property "data"

  //region Type
  
  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BParameterStringSource.class);

  //endregion Type

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  @Override
  public void started()
  {
    if (isRunning())
    {
      BRequestBody requestBody = (BRequestBody)getParent().as(BRequestBody.class);
      requestBody.getContentTypeHeader().setUserContentType("application/x-www-form-urlencoded; charset=UTF-8");
    }
  }

  @Override
  public void sendOnCov()
  {
    //the data is only regenerated in prepareToSend
  }

  @Override
  public void prepareToSend()
  {
    BIHttpCommClient client = HttpClientUtils.getParent(this, BIHttpCommClient.class);
    if(client != null)
    {
      setData(BHttpAddress.buildParameterString(client.getParameters()));
    }
  }
}
