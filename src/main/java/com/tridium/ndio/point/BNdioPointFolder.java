package com.tridium.ndio.point;

import javax.baja.control.BControlPoint;
import javax.baja.driver.point.BPointFolder;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
public class BNdioPointFolder
  extends BPointFolder
{

/////////////////////////////////////////////////////////////////
// Management
/////////////////////////////////////////////////////////////////

    public void added(Property property, Context context)
    {
        super.added(property, context);
        if (isRunning() && property.getType().is(BControlPoint.TYPE))
        {
            BNdioPointDeviceExt dext = (BNdioPointDeviceExt)getDeviceExt();
            dext.handlePointAdded((BControlPoint)get(property));
        }
    }

    public void removed(Property property, BValue oldValue, Context context)
    {
        super.removed(property, oldValue, context);
        if (isRunning() && property.getType().is(BControlPoint.TYPE))
        {
            BNdioPointDeviceExt dext = (BNdioPointDeviceExt)getDeviceExt();
            dext.handlePointRemoved((BControlPoint)oldValue);
        }
    }

/////////////////////////////////////////////////////////////////
// Type
/////////////////////////////////////////////////////////////////

    @Override
    @Generated
    public Type getType() { return TYPE; }
    @Generated public static final Type TYPE = Sys.loadType(BNdioPointFolder.class);
}
