package com.tridium.andoverInfinity.comm.rsp;

import com.tridium.ddf.comm.req.IDdfReadable;
import com.tridium.ddf.comm.rsp.BDdfResponse;
import com.tridium.ddf.comm.rsp.BIDdfReadResponse;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.status.BStatusNumeric;
import javax.baja.status.BStatusValue;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
<code>BInfinityWritePointResponse</code> - reports the value that was written.

 */
@NiagaraType
@NiagaraProperty(
  name = "valueWritten",
  type = "BStatusValue",
  defaultValue = "new BStatusNumeric()"
)
public class BInfinityWritePointResponse extends BDdfResponse implements BIDdfReadResponse
{
  @Generated
  public static final Property valueWritten = newProperty(0, new BStatusNumeric(), null);

  @Generated
  public BStatusValue getValueWritten()
  {
    return (BStatusValue)get(valueWritten);
  }

  @Generated
  public void setValueWritten(BStatusValue v)
  {
    set(valueWritten, v, null);
  }

  @Generated
  public Type getType()
  {
    return TYPE;
  }

  @Generated
  public static final Type TYPE = Sys.loadType(BInfinityWritePointResponse.class);

////////////////////////////////////////////////////////////////
// Methods
////////////////////////////////////////////////////////////////

  public BStatusValue parseReadValue(IDdfReadable readableSource)
  {
    return getValueWritten();
  }

} // end of class BInfinityWritePointResponse ...
