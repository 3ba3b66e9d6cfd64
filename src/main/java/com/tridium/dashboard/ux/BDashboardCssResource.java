package com.tridium.dashboard.ux;

import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.web.js.BCssResource;

/**
 * BDashboardCssResource is the CSS resource for dashboard
 */
@NiagaraType
@NiagaraSingleton
public final class BDashboardCssResource
        extends BCssResource
{
    private BDashboardCssResource()
    {
        super(new BOrd[]{BOrd.make("module://dashboard/rc/dashboard.css")});
    }

////////////////////////////////////////////////////////////////
// Fields
////////////////////////////////////////////////////////////////

    @Generated
    public static final BDashboardCssResource INSTANCE = new BDashboardCssResource();

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
    @Override
    @Generated
    public Type getType() { return TYPE; }
    @Generated
    public static final Type TYPE = Sys.loadType(BDashboardCssResource.class);
/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
}
