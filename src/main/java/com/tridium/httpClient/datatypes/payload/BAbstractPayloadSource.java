package com.tridium.httpClient.datatypes.payload;

import com.tridium.util.IPrefixLoggable;

import java.io.IOException;
import java.io.InputStream;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
public abstract class BAbstractPayloadSource extends BComponent implements IPrefixLoggable
{
  /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
/*@ $com.tridium.httpClient.datatypes.payload.BAbstractPayloadSource(2155540684)1.0$ @*/

  //region Type

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BAbstractPayloadSource.class);

  //endregion Type

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  /**
   * Executed in advance of sending.
   */
  public abstract void prepareToSend();

  /**
   * Return a new InputStream for the content.
   * The caller of this method will close the input stream.
   */
  public abstract InputStream getStream() throws IOException;

  /**
   * Length in bytes of the content
   */
  public abstract long length();
}
