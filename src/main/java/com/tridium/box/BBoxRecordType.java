/*
 * Defines the four kinds of BOX frame as a frozen Niagara enum, with one shared instance per kind
 * under ordinals 0 to 3. The make methods look up those instances by ordinal or by tag.
 */
package com.tridium.box;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The kind of a BOX frame: a request from a client, the response to it,
 * an error, or a status message.
 */
@NiagaraType
@NiagaraEnum(range = {
  @Range("request"),
  @Range("response"),
  @Range("error"),
  @Range("status")
})
public final class BBoxRecordType
  extends BFrozenEnum
{
  // These ordinals follow the order of the range entries in the annotation, so request is 0 and
  // status is 3.
  public static final int REQUEST = 0;
  public static final int RESPONSE = 1;
  public static final int ERROR = 2;
  public static final int STATUS = 3;

  public static final BBoxRecordType request = new BBoxRecordType(REQUEST);
  public static final BBoxRecordType response = new BBoxRecordType(RESPONSE);
  public static final BBoxRecordType error = new BBoxRecordType(ERROR);
  public static final BBoxRecordType status = new BBoxRecordType(STATUS);

  public static BBoxRecordType make(int ordinal)
  {
    // The range belongs to the type, so the request instance serves for lookups of every kind.
    return (BBoxRecordType)request.getRange().get(ordinal, false);
  }

  public static BBoxRecordType make(String tag)
  {
    return (BBoxRecordType)request.getRange().get(tag);
  }

  private BBoxRecordType(int ordinal) { super(ordinal); }

  // The default is request, whose ordinal is 0.
  public static final BBoxRecordType DEFAULT = request;

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BBoxRecordType.class);
}
