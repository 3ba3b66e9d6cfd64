package com.tridium.httpClient.datatypes.options.autoheaders;

import com.tridium.httpClient.comm.client.BIHttpCommClient;
import com.tridium.httpClient.util.HttpClientUtils;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
public class BHostHeader extends BAutoHeader
{
  /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
/*@ $com.tridium.httpClient.datatypes.options.autoheaders.BHostHeader(3480716778)1.0$ @*/

  //region Type

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BHostHeader.class);

  //endregion Type

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  @Override
  protected String calculateNewValue()
  {
    String hostHeaderValue = null;
    BIHttpCommClient client = HttpClientUtils.getParent(this, BIHttpCommClient.class);
    if (client != null)
    {
      StringBuilder httpHeader = new StringBuilder(client.getAddress().getHostAddress());
      if (!HttpClientUtils.isDefaultServicePort(client.getAddress()))
      {
        httpHeader.append(':').append( client.getAddress().getPort());
      }
      hostHeaderValue = httpHeader.toString();
    }
    return hostHeaderValue;
  }

}
