package com.tridium.niagaraSystemIndex;

import com.tridium.fox.sys.BFoxClientConnection;
import com.tridium.fox.sys.data.BDataChannel;
import com.tridium.fox.sys.data.BIPreQueryValidator;
import com.tridium.nd.BNiagaraStation;
import com.tridium.nd.sysdef.BReachableStationInfo;
import com.tridium.nd.util.BNiagaraRemoteQueryFilter;
import com.tridium.nd.util.NiagaraDriverUtil;
import com.tridium.systemIndex.BSystemIndexer;
import com.tridium.systemIndex.SystemIndexLog;

import java.util.List;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Action;
import javax.baja.sys.BIcon;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.tag.Entity;
import javax.baja.util.IFuture;
import javax.baja.util.Lexicon;

/**
 * This class provides functionality for the importing a Niagara system index
 * into the system database. This is the per station action which
 * handles the Niagara importing only.
 *
 */
@NiagaraType
public final class BNiagaraSystemIndexImport extends BNiagaraSystemIndexDescriptor {

///////////////////////////////////////////////////////////////////////////
// Overridden Methods
///////////////////////////////////////////////////////////////////////////
    
    protected IFuture postExecute(Action action, BValue arg, Context cx)
    {
        try
        {
            checkLicenseForIndexing(null);
        }
        catch (Exception e)
        {
            executeFail(e);
            return null;
        }
        return super.postExecute(action, arg, cx);
    }

    protected void executeIndex(SystemIndexLog log, Context cx)
      throws Exception
    {
        //The following checks are typically done during postExecute(Action, BValue, Context)
        // and callers should invoke it before this in the java stack.
        final int limit = checkLicenseForIndexing(log);

        final BFoxClientConnection connection = ((BNiagaraStation)getDevice()).getClientConnection();
        try
        {
            //validate indexing infrastructure is available (as in typically via posted action)
            BAbstractSystemIndexDeviceExt.getCategoryService(true);
            BAbstractSystemIndexDeviceExt.getNiagaraNetwork(true);
            
            connection.engageNoRetry(this);

            final BDataChannel channel = (BDataChannel)connection.getChannels().get("data", BDataChannel.TYPE);
            final BNiagaraRemoteQueryFilter[] queries = new BNiagaraRemoteQueryFilter[] { BNiagaraRemoteQueryFilter.make(true,
                    ((BAbstractSystemIndexDeviceExt)getDeviceExt()).getReceiveExportedIndexFromRemoteStation()) };
            final BAbstractSystemIndexDeviceExt deviceExt = (BAbstractSystemIndexDeviceExt)getDeviceExt();
            final BReachableStationInfo info = deviceExt.getReachableStationInfo();
            final List<Entity> entitiesList = channel.resolveReachableStationEntitiesToList(
                    getOperationalIndexQueries(), 0, -1, null,
                    (BIPreQueryValidator[])queries, queries,
                    info != null ? NiagaraDriverUtil.parseRouteToStation(info.getRouteToStation(), false) : null);
            final int size = limit != Integer.MAX_VALUE ? entitiesList.size() : -1; //only count when the license sets a limit
            final String stationNameStr = deviceExt.getStationName();
            connection.disengage(this);
            
            BSystemIndexer.systemIndexToSystemDb(stationNameStr,
                    BAbstractSystemIndexDeviceExt.toEntityStream(stationNameStr, entitiesList, size, limit, info),
                    log, BAbstractSystemIndexDeviceExt.SystemIndexContextHolder.INDEX_CONTEXT);
            //the licensed entity limit was exceeded
            if (size > limit)
            {
                final String[] args = new String[]{ stationNameStr, Integer.toString(size), Integer.toString(limit) };
                lastLimitExceededMsg = Lexicon.make("systemIndex").getText("systemIndex.exceededEntityLimit", (Object[])args);
                setFaultCause(lastLimitExceededMsg);
                if (log.isLoggingEnabled())
                {
                    log.message("systemIndex", "systemIndex.exceededEntityLimit.noLineFeeds", args);
                }
            }
            else
            {
                lastLimitExceededMsg = null;
                setFaultCause("");
            }
        }
        finally
        {
            if ((connection != null) && connection.isEngaged(this))
            {
                connection.disengage(this);
            }
        }
    }
    
    @Override
    public void executeOk()
    {
        String oldFault = getFaultCause();
        super.executeOk();
        //keep the limit exceeded message as the fault cause
        if (oldFault.equals(lastLimitExceededMsg)) setFaultCause(oldFault);
    }    

    @Override
    protected void indexDescriptorStarted() throws Exception
    {
        super.indexDescriptorStarted();
        if (Sys.isStationStarted())
        {
            BReachableStationSystemIndexDeviceExt.updateReachableStationMonitor(getParent());
        }
    }

    @Override
    public void stopped() throws Exception
    {
        super.stopped();
        if (Sys.getStation().isRunning())
        {
            BReachableStationSystemIndexDeviceExt.updateReachableStationMonitor(getParent());
        }
    }    

    @Override
    protected void indexDescriptorChanged(Property property, Context context)
    {
        if (isRunning() && status.equals(property))
        {
            BReachableStationSystemIndexDeviceExt.updateReachableStationMonitor(getParent());
        }
        super.indexDescriptorChanged(property, context);
    }
    
    protected String getIndexDescription(Context cx)
    {
        return Lexicon.make(TYPE.getModule(), cx).getText("niagaraSystemIndex.indexImport", new Object[] { 
                ((BAbstractSystemIndexDeviceExt)getDeviceExt()).getStationName() });
    }

    public BIcon getIcon()
    {
        return icon;
    }

///////////////////////////////////////////////////////////////////////////
// Fields
///////////////////////////////////////////////////////////////////////////
    private static final BIcon icon = BIcon.make(BIcon.std("index.png"), BIcon.std("badges/import.png"));
    private volatile String lastLimitExceededMsg;
    
///////////////////////////////////////////////////////////////////////////
// Private Methods
///////////////////////////////////////////////////////////////////////////
    
    private int checkLicenseForIndexing(SystemIndexLog log) throws Exception
    {
        BSystemIndexer.checkServicesOperational(log);
        return ((BAbstractSystemIndexDeviceExt)getDeviceExt()).checkLicenseForIndexing();
    }

///////////////////////////////////////////////////////////////////////////
// Type
///////////////////////////////////////////////////////////////////////////

    @Override
    @Generated
    public Type getType() { return TYPE; }
    @Generated
    public static final Type TYPE = Sys.loadType(BNiagaraSystemIndexImport.class);
}
