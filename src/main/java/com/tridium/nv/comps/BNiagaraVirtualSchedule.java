package com.tridium.nv.comps;

import com.tridium.fox.sys.BFoxSession;
import com.tridium.nv.BNiagaraVirtualComponent;
import com.tridium.schedule.BIWebScheduler;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.Predicate;
import java.util.logging.Level;

import javax.baja.agent.AgentInfo;
import javax.baja.agent.AgentList;
import javax.baja.naming.BISession;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.rpc.NiagaraRpc;
import javax.baja.rpc.Transport;
import javax.baja.rpc.TransportType;
import javax.baja.space.BComponentSpace;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.Version;

/**
 * NiagaraVirtualSchedule is the abstract base class for proxying NiagaraVirtual 
 * schedule components.
 *
 */
@NiagaraType
public abstract class BNiagaraVirtualSchedule
  extends BNiagaraVirtualComponent

{

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
/*@ $com.tridium.nv.comps.BNiagaraVirtualSchedule(3518047118)1.0$ @*/

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  @Override
  @Generated
  public Type getType() { return TYPE; }

  @Generated
  public static final Type TYPE = Sys.loadType(BNiagaraVirtualSchedule.class);
/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

////////////////////////////////////////////////////////////////
// Interfaces
////////////////////////////////////////////////////////////////

  @Override
  public AgentList getAgents(Context cx)
  {
    AgentList list = super.getAgents(cx);
    boolean hasSupport = false;
    BComponentSpace space = getComponentSpace();
    if (space != null)
    {
      hasSupport = SCHEDULE_VIEW_SUPPORT_CACHE.computeIfAbsent(space, k -> isScheduleViewSupported());
    }
    if (!hasSupport)
    {
      // remove the web scheduler view when the remote station does not support it
      list = list.filter((Predicate<AgentInfo>) (t) -> !(t.getAgentType().is(BIWebScheduler.TYPE)));
    }
    return list;
  }

  private boolean isScheduleViewSupported()
  {
    boolean result = false;
    if (Sys.getStation() == null)
    {
      BISession session = getSession();
      if (session instanceof BFoxSession)
      {
        BFoxSession fxSession = (BFoxSession) session;
        try
        {
          Object support = fxSession
              .rpc(getNavOrd(), "isScheduleViewSupported", new Object[0]).orElse(false);
          result = (Boolean) support;
        }
        catch (Exception e)
        {
          getLog().log(Level.SEVERE, "Could not query schedule view support", e);
        }
      }
    }
    else
    {
      result = isScheduleViewSupported(null);
    }
    return result;
  }

  @NiagaraRpc(permissions = "unrestricted", transports = @Transport(type = TransportType.fox))
  public boolean isScheduleViewSupported(Context cx)
  {
    return getNiagaraVirtualGateway().getStationAdapter()
        .getStationVersion(SUPPORTED_SCHEDULE_VIEW_VERSION)
        .compareTo(SUPPORTED_SCHEDULE_VIEW_VERSION) >= 0;
  }
  
  private static final Map<BComponentSpace, Boolean> SCHEDULE_VIEW_SUPPORT_CACHE = 
      Collections.synchronizedMap(new WeakHashMap<>());
  private static final Version SUPPORTED_SCHEDULE_VIEW_VERSION = new Version("4.6");
}
