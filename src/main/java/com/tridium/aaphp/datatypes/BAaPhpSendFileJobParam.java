package com.tridium.aaphp.datatypes;

import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BBlob;
import javax.baja.sys.BStruct;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * What a send-file job is given: the send parameters and the bytes of the file, read where the source is.
 */
@NiagaraType
public class BAaPhpSendFileJobParam
  extends BStruct
{
  public static final Property sendFileParam = newProperty(0, new BAaPhpSendFileParam(), null);
  public BAaPhpSendFileParam getSendFileParam() { return (BAaPhpSendFileParam)get(sendFileParam); }
  public void setSendFileParam(BAaPhpSendFileParam v) { set(sendFileParam, v, null); }

  /**
   * When this blob is empty, the file job reads the bytes from the source ord instead. If that
   * also gives nothing, the job fails before sending.
   */
  public static final Property fileBytes = newProperty(0, BBlob.DEFAULT, null);
  public BBlob getFileBytes() { return (BBlob)get(fileBytes); }
  public void setFileBytes(BBlob v) { set(fileBytes, v, null); }

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BAaPhpSendFileJobParam.class);
}
