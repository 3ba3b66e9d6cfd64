package com.tridium.aapup.point;

import com.tridium.aapup.messages.PupNumericDataResponse;
import com.tridium.aapup.messages.PupResponse;
import com.tridium.aapup.messages.PupWriteAttributeMessage;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.status.BStatusNumeric;
import javax.baja.status.BStatusValue;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Numeric Point for Pup devices: reads the number of its channel's
 * attribute and writes the point's value to it.
 */
@NiagaraType
public class BPupNumericProxyExt
   extends BPupProxyExt
{

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////
    
    @Generated 
    public Type getType() { return TYPE; } 
    @Generated 
    public static final Type TYPE = Sys.loadType(BPupNumericProxyExt.class);

////////////////////////////////////////////////////////////////
// Method
////////////////////////////////////////////////////////////////

    public void setValue(PupResponse rsp)
    {
        if (rsp instanceof PupNumericDataResponse)
            readOk(new BStatusNumeric(((PupNumericDataResponse)rsp).getDouble().getDouble()));
        else
            readFail("not a number");
    }

    boolean updateOutput(BStatusValue out)
    {
        PupWriteAttributeMessage msg = new PupWriteAttributeMessage(
              pupDevice().getUnitNumber(),
              getChannel(), getAttribute(), getAttributeType(),
              ((BStatusNumeric)out).getValue());
        return writeAttribute(msg, out);
    }
}
