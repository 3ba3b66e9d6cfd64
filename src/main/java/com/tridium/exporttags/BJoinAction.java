package com.tridium.exporttags;

import com.tridium.exporttags.util.BConnectInfo;
import com.tridium.nd.BNiagaraStation;
import com.tridium.util.ContextThread;

import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BAction;
import javax.baja.sys.BComponent;
import javax.baja.sys.BIMixIn;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.Lexicon;

/**
 * BJoinAction is the action available on supervisor stations
 * to drive the export tag join process.
 */
@SuppressWarnings("SERIAL")
@NiagaraType(agent=@AgentOn(types="niagaraDriver:NiagaraStation"))
public final class BJoinAction extends BAction implements BIMixIn
{

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

@Override
@Generated
public Type getType() { return TYPE; }
@Generated
public static final Type TYPE = Sys.loadType(BJoinAction.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

////////////////////////////////////////////////////////////////
// BAction overrides
////////////////////////////////////////////////////////////////

public BValue getParameterDefault()
{
  return null;
}

public Type getParameterType()
{
  return null;
}

public Type getReturnType()
{
  return BOrd.TYPE;
}

public BValue invoke(BComponent target, BValue arg) throws Exception
{
  BNiagaraStation station = (BNiagaraStation) target;
  BConnectInfo info = new BConnectInfo();
  info.setStationName(station.getName());
  info.setCredentials(station.getClientConnection().getCredentials());
  info.setHostOrd(station.getAddress());
  info.setPort(station.getFoxPort());
  info.setUseFoxs(station.getClientConnection().getUseFoxs());

  BSupervisorExportTagNetworkExt supExt = 
    (BSupervisorExportTagNetworkExt) Sys.getService(BSupervisorExportTagNetworkExt.TYPE);
  Context cx = null;
  Thread thread = Thread.currentThread();
  if (thread instanceof ContextThread) 
    cx = ( (ContextThread) thread).getContext();

  return new BSupervisorJoinJob(supExt, info, true).submit(cx);
}

public String getDisplayNameInParent(Context cx)
{
  Lexicon lex = Lexicon.make(getType().getModule(), cx);
  return lex.get("exportTagJoin");
}

}
