package com.tridium.smartTableHx.export;

import com.tridium.smartTableHx.fieldeditors.BHxComponentNamePickerFE;
import com.tridium.workbench.fieldeditors.BComponentNamePickerFE;

import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType(
    agent = @AgentOn(
        types = "smartTableHx:PdfStylePickerFE",
        requiredPermissions = "r"
    ))
@NiagaraSingleton
public class BHxPdfStylePickerFE extends BHxComponentNamePickerFE
{
    protected BHxPdfStylePickerFE()
    {
    }

    @Generated
    public static final Type TYPE = Sys.loadType(BHxPdfStylePickerFE.class);
    @Override
    @Generated
    public Type getType() { return TYPE; }

    @Generated
    public static final BHxPdfStylePickerFE INSTANCE = new BHxPdfStylePickerFE();


    @Override
    public BComponentNamePickerFE getPicker()
    {
        return picker;
    }
    public static final BComponentNamePickerFE picker = (BComponentNamePickerFE)BPdfStylePickerFE.TYPE.getInstance();

}
