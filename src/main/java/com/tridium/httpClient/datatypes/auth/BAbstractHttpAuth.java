package com.tridium.httpClient.datatypes.auth;

import com.tridium.httpClient.comm.client.HttpCommResponse;
import com.tridium.httpClient.datatypes.exception.HttpCommException;
import com.tridium.httpClient.datatypes.options.BHttpHeaders;
import com.tridium.httpClient.datatypes.options.BHttpParameters;
import com.tridium.httpClient.util.BIHttpConsumer;
import com.tridium.httpClient.util.HttpConsumable;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 *  Serves as a base type for Auth related components specific to httpClient
 */
@NiagaraType
public abstract class BAbstractHttpAuth
  extends BComponent implements BIHttpConsumer
{
  ////////////////////////////////////////////////////////////////
  // Fields
  ////////////////////////////////////////////////////////////////

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
//@formatter:off

  //////////////////////////////////////////////////////////////////
  // Type
  //////////////////////////////////////////////////////////////////

  @Override
  @Generated
  public Type getType() { return TYPE; }

  @Generated
  public static final Type TYPE = Sys.loadType(BAbstractHttpAuth.class);
//@formatter:on
/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  ////////////////////////////////////////////////////////////////
  // Internal API - Subclasses can Override
  ////////////////////////////////////////////////////////////////

  /**
   *  Ends the session of a session based auth when a response is 401 or 403.
   */
  @Override
  public void consume(HttpConsumable data)
  {
    if (data instanceof HttpCommResponse)
    {
      int responseCode = ((HttpCommResponse) data).getResponseCode();
      if ((responseCode == 403 || responseCode == 401) && this instanceof SessionBasedAuth)
      {
        ((SessionBasedAuth) this).endSession();
      }
    }
  }

  public void appendHeaders(BHttpHeaders headers) throws HttpCommException
  {
  }

  public void appendParameters(BHttpParameters parameters) throws HttpCommException
  {
  }

  public void apply(Object applyTo)
  {
  }
}
