package com.tridium.aaphp.datatypes;

import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BBlob;
import javax.baja.sys.BStruct;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * What a receive-file job is given: the receive parameters and, where the destination is on the client, the id of the client session to route the file back through.
 */
@NiagaraType
public class BAaPhpRecvFileJobParam
  extends BStruct
{
  public static final Property recvFileParam = newProperty(0, new BAaPhpRecvFileParam(), null);
  public BAaPhpRecvFileParam getRecvFileParam() { return (BAaPhpRecvFileParam)get(recvFileParam); }
  public void setRecvFileParam(BAaPhpRecvFileParam v) { set(recvFileParam, v, null); }

  /**
   * Empty by default. When the destination is on the client, it identifies the client session to
   * route the file back through.
   */
  public static final Property clientSessionId = newProperty(0, "", null);
  public String getClientSessionId() { return getString(clientSessionId); }
  public void setClientSessionId(String v) { setString(clientSessionId, v, null); }

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BAaPhpRecvFileJobParam.class);
}
