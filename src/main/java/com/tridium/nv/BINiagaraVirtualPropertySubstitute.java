package com.tridium.nv;

import javax.baja.agent.BIAgent;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BFacets;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BINiagaraVirtualPropertySubstitute defines a property handler agent that can provide some substitute handling of the property
 * for the NiagaraVirtual component managing the handler agent instance as a whole.
 */
@NiagaraType
public interface BINiagaraVirtualPropertySubstitute extends BIAgent {

    /**
     * Invoked with the NV component containing the associated property.
     */
    void nvRead(BNiagaraVirtualComponent nv, BValue fixup, Context cx);

    /**
     * Invoked with the NV component containing the associated property.
     */
    BValue nvWrite(BNiagaraVirtualComponent nv);

    /**
     * Return a facets object containing the changes, if any, that the property substitution
     * wants to show on the slot's filter.
     */
    BFacets nvFilterFacets(BFacets dflt);

    @Generated
    public static final Type TYPE = Sys.loadType(BINiagaraVirtualPropertySubstitute.class);
}
