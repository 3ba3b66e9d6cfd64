package com.tridium.nSnmp.version3.vacm;

import com.tridium.nSnmp.BSnmpAgent;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
public class BVacmContextTable extends BComponent
{

    /*- BVacmContextTable type -*/
    @Override
    @Generated
    public Type getType() { return TYPE; }
    @Generated
    public static final Type TYPE = Sys.loadType(BVacmContextTable.class);

    /**
     * Parent should be BSnmpAgent.
     * @param parent
     * @return
     */
    public boolean isParentLegal(BComponent parent)
    {
        return (parent instanceof BSnmpAgent);
    }

    /**
     * checkAdd Method checks whether an object of type BVacmContext created or not
     * @param name
     * @param value
     * @param flags
     * @param facets
     * @param context
     */
    @Override
    public void checkAdd(String name, BValue value, int flags, BFacets facets, Context context)
    {
        super.checkAdd(name, value, flags, facets, context);
        if (!(value instanceof BVacmContext))
        {
            throw new LocalizableRuntimeException("nSnmp", "addNonVacmContextError");
        }
    }

    /**
     * This Method returns a BVacmContext Object
     * @param contextName -
     * @return
     */
    public static BVacmContext getBVacmContext(String contextName)
    {
        BVacmContext bVacmContext = null;
        BComponent[] contexts = SnmpVACMTablesFactory.getTableComponent(SnmpVACMTablesFactory.VACMTableTypes.BVacmContext).getChildComponents();
        for(int j = 0, length = contexts.length; j < length; j++)
        {
            if(contexts[j] instanceof BVacmContext)
            {
                BVacmContext vacmContext = (BVacmContext)contexts[j];
                if(vacmContext.getVacmContextName().equals(contextName))
                {
                    bVacmContext = vacmContext;
                    return bVacmContext;
                }
            }
        }
        return bVacmContext;
    }
}
