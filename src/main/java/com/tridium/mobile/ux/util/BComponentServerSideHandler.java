package com.tridium.mobile.ux.util;

import com.tridium.box.json.BsonEncoderPlugin;
import com.tridium.json.JSONArray;
import com.tridium.json.JSONObject;
import com.tridium.mobile.ux.BDefaultMobileWebProfile;
import com.tridium.util.PxUtil;
import com.tridium.web.PxViewFilter;
import com.tridium.web.WebUtil;

import javax.baja.agent.AgentFilter;
import javax.baja.agent.AgentInfo;
import javax.baja.agent.AgentList;
import javax.baja.box.BIServerSideCallHandler;
import javax.baja.naming.BLocalHost;
import javax.baja.naming.BOrd;
import javax.baja.naming.OrdTarget;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.rpc.NiagaraRpc;
import javax.baja.rpc.Transport;
import javax.baja.rpc.TransportType;
import javax.baja.security.BPermissions;
import javax.baja.sys.BComponent;
import javax.baja.sys.BObject;
import javax.baja.sys.BSingleton;
import javax.baja.sys.BString;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.units.BUnit;
import javax.baja.units.UnitDatabase;

/**
 * BComponentServerSideHandler provides server side calls for components
 * viewed in the default mobile app.
 * 
 **/
@NiagaraType (agent = @AgentOn (types = "baja:Component",
                                app = "defaultMobile",
                                requiredPermissions = "r"))
/*
 This object is a mobile agent on BComponent.
 */
@NiagaraSingleton

public final class BComponentServerSideHandler extends BSingleton 
                                implements BIServerSideCallHandler
  {

////////////////////////////////////////////////////////////////
// Singleton
////////////////////////////////////////////////////////////////           

  @Generated
  public Type getType() { return TYPE; }
  
  /** Get the static singleton instance for BComponentServerSideHandler */
  @Generated
  public static final BComponentServerSideHandler INSTANCE = new BComponentServerSideHandler();

  /**
   * Gets the BType for BComponentServerSideHandler
   */
  @Generated
  public static final Type TYPE = Sys.loadType(BComponentServerSideHandler.class);
  
  private BComponentServerSideHandler() { /* Do nothing */ }
  
////////////////////////////////////////////////////////////////
// API
//////////////////////////////////////////////////////////////// 

  @NiagaraRpc (permissions = "unrestricted", transports = { @Transport ( type = TransportType.box) })
  public static String getMobileAgentList(String sourceOrd, Context cx) throws Exception
  {
    OrdTarget target = BOrd.make(sourceOrd).resolve(BLocalHost.INSTANCE, cx);
    BObject component = target.get();
    BComponent data = new BComponent();  
    
    BDefaultMobileWebProfile profile = new BDefaultMobileWebProfile();
    
    // Get available mobile agents
    AgentList agents = component.getAgents(cx).filter(profile.getMobileAgentFilter(cx));
    AgentFilter hasFilter = AgentFilter.has(target.getPermissionsForTarget());
    AgentFilter profileFilter = new WebUtil.ProfileFilter(profile, component);
    agents = agents.filter(AgentFilter.and(AgentFilter.and(hasFilter, new PxViewFilter(target)), profileFilter));
    AgentInfo[] infos = agents.list();
    for (int i = 0; i < infos.length; i++)
    {
      Object agent = infos[i];
      BPermissions actual = target.getPermissionsForTarget();
      BPermissions required = ((AgentInfo) agent).getRequiredPermissions();
      if(!actual.has(required))
      {
        continue;
      }
      // Px agents are listed by their Px view
      if(agent instanceof PxUtil.PxAgent)
      {
        agent = ((PxUtil.PxAgent) agent).getPxView();
      }
     
      BComponent agentData = new BComponent();

      agentData.add("displayName", BString.make(((AgentInfo) agent).getDisplayName(cx)));
      agentData.add("ord", BOrd.make(target.getOrdWithoutViewQuery(), "view:"+((AgentInfo) agent).getAgentId()));
      data.add(null, agentData);
    }
    return BsonEncoderPlugin.marshal(data);
  }
  
  public BValue getUnits(BComponent service, Context cx) throws Exception
  {
    JSONArray arr = new JSONArray();
    UnitDatabase.Quantity[] quantities = UnitDatabase.getDefault().getQuantities();

    for(int i = 0; i < quantities.length; i++)
    {
      UnitDatabase.Quantity quantity = quantities[i];

      JSONObject quantityObj = new JSONObject();
      String qStr = quantity.toString();
      JSONArray unitArr = new JSONArray();
      BUnit[] units = quantity.getUnits();
      for(int j = 0; j < units.length; j++)
      {
        BUnit unit = units[j];
        JSONObject obj = new JSONObject();

        // Name
        obj.put("n", unit.getUnitName());
        // Symbol
        obj.put("s", unit.getSymbol());
        // Dimension
        obj.put("d", unit.getDimension().encodeToString());
        // Scale
        obj.put("sc", unit.getScale());
        // Offset
        obj.put("o", unit.getOffset());
        // Prefix?
        obj.put("p", unit.getIsPrefix());

        unitArr.put(obj);
      }
      quantityObj.put("q", qStr);
      quantityObj.put("u", unitArr);
      arr.put(quantityObj);
    }

    return BString.make(arr.toString());
  }  
}
