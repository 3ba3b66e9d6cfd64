package com.tridium.smartTableHx.export;

import com.tridium.smartTableHx.fieldeditors.BSmartComponentNamePickerFE;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * This fieldEditor is responsible for picking a pdf style component by name.
 *
 * @see com.tridium.smartTableHx.export.BPdfStyle
 */
@NiagaraType

public class BPdfStylePickerFE extends BSmartComponentNamePickerFE
{
/*
 ----------------------------------------------------------------
 Methods
 ----------------------------------------------------------------
*/

    @Override
    public String getNoItemName()
    {
        return "Default";
    }

    @Override
    public Type getFolderType()
    {
        return BComponent.TYPE;
    }

    @Override
    public Type getServiceType()
    {
        return null;
    }

    @Override
    public Type getTargetType()
    {
        return BPdfStyle.TYPE;
    }


/*
 ----------------------------------------------------------------
 Fields
 ----------------------------------------------------------------
*/

    @Generated
    public static final Type TYPE = Sys.loadType(BPdfStylePickerFE.class);

    @Override
    @Generated
    public Type getType()
    {
        return TYPE;
    }
}
