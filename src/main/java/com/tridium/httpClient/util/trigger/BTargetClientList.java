package com.tridium.httpClient.util.trigger;

import com.tridium.httpClient.comm.client.BIHttpCommClient;
import com.tridium.httpClient.util.HttpClientUtils;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.rpc.NiagaraRpc;
import javax.baja.rpc.Transport;
import javax.baja.rpc.TransportType;
import javax.baja.sys.BVector;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * List of clients for a response chain to send targets.
 */
@NiagaraType
public class BTargetClientList
  extends BVector
{
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

//region Type

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BTargetClientList.class);

//endregion Type

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  /**
   * Returns a list of the clients specified as targets.
   */
  List<BIHttpCommClient> toList()
  {
    BIHttpCommClient parentClient = HttpClientUtils.getParent(this, BIHttpCommClient.class);

    // Skip the owning client itself; without an owning client the list is empty.
    return Arrays.stream(getChildren(BOrd.class))
      .filter(handleOrd ->
        parentClient != null && !handleOrd.toString().equals(parentClient.asObject().asComponent().getHandleOrd().toString())
      ).map(handleOrd ->
        (BIHttpCommClient) handleOrd.get(Sys.getStation()).as(BIHttpCommClient.class)
      ).collect(Collectors.toList());
  }

  @NiagaraRpc(
    permissions = "r",
    transports = {
    @Transport(type = TransportType.box),
    @Transport(type = TransportType.fox)
  })
  public Map<String, String> findAllClients(Context c)
  {
    return HttpClientUtils.findAllClients(c);
  }

}
