/*
 * Abstract agent on driver devices for discovering model information. The default
 * discoverModelInfo only writes a localized message naming the device's type and name to the job
 * log.
 */
package com.tridium.fcModelSync.driver;

import javax.baja.agent.BIAgent;
import javax.baja.driver.BDevice;
import javax.baja.job.JobLog;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.Lexicon;

@NiagaraType(
        agent = @AgentOn( types = "driver:Device" )
)
public abstract class BModelDiscoverer extends BComponent implements BIAgent
{
    public Type getType() { return TYPE; }
    public static final Type TYPE = Sys.loadType( BModelDiscoverer.class );

    /**
     * Returns BDevice.TYPE unless a subclass overrides it.
     */
    public Type getDeviceType() { return BDevice.TYPE; }

    public void discoverModelInfo( BDevice device, JobLog jobLog )
    {
        jobLog.message( lex.getText( "modelDiscoverer.discoverModelInfo.notImplemented", new Object[]{ device.getType(), device.getName() } ) );
    }

    /**
     * Message keys are resolved in the fcModelSync lexicon.
     */
    protected static final Lexicon lex = Lexicon.make( "fcModelSync" );
}
