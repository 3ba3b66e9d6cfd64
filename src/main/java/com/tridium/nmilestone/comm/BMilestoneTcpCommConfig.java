package com.tridium.nmilestone.comm;

import com.tridium.ndriver.comm.IMessageFactory;
import com.tridium.ndriver.comm.LinkMessage;
import com.tridium.ndriver.comm.NLinkMessageFactory;
import com.tridium.ndriver.datatypes.BTcpCommConfig;
import com.tridium.nmilestone.messages.MilestoneMessageFactory;
import com.tridium.nmilestone.messages.MilestoneTcpLinkMessage;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType

public class BMilestoneTcpCommConfig extends BTcpCommConfig
{
    protected NLinkMessageFactory makeLinkMessageFactory()
    {
        return new NLinkMessageFactory(10, 6000)
        {
            protected LinkMessage createLinkMessage()
            {
                return new MilestoneTcpLinkMessage(6000);
            }
        };
    }

    protected IMessageFactory makeMessageFactory()
    {
        return new MilestoneMessageFactory();
    }
    ////////////////////////////////////////////////////////////////
    //  Type
    ////////////////////////////////////////////////////////////////
    @Override
    @Generated
    public Type getType() { return TYPE; }
    @Generated
    public static final Type TYPE = Sys.loadType(BMilestoneTcpCommConfig.class);
}
