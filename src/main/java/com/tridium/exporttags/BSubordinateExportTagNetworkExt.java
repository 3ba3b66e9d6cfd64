package com.tridium.exporttags;

import com.tridium.exporttags.util.BJoinInfo;
import com.tridium.exporttags.util.BJoinReqInfo;
import com.tridium.exporttags.util.ExportTagException;
import com.tridium.nd.BNiagaraNetwork;
import com.tridium.nd.BNiagaraStation;

import javax.baja.collection.BITable;
import javax.baja.collection.TableCursor;
import javax.baja.driver.BDevice;
import javax.baja.driver.BNetworkExt;
import javax.baja.naming.BOrd;
import javax.baja.naming.BOrdList;
import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraActions;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.util.Array;
import javax.baja.status.BStatus;
import javax.baja.sys.Action;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BIService;
import javax.baja.sys.BIcon;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BNameList;
import javax.baja.util.IFuture;
import javax.baja.util.Invocation;

@NiagaraType
@NiagaraProperties(
{
  @NiagaraProperty(
    name = "status",
    type = "BStatus",
    defaultValue = "BStatus.ok",
    flags = 67
  ),
  @NiagaraProperty(
    name = "logLimit",
    type = "int",
    defaultValue = "600",
    facets = { @Facet( name = "BFacets.MIN", value = "-1"), @Facet (name = "BFacets.MAX", value = "10000") }
  )
})
@NiagaraActions(
{
  @NiagaraAction(
    name = "join",
    returnType = "BOrdList"
  ),
  @NiagaraAction(
    name = "getJoinInfo",
    parameterType = "BJoinReqInfo",
    defaultValue = "new BJoinReqInfo()",
    returnType = "BJoinInfo",
    flags = 4
  ),
  @NiagaraAction(
    name = "setAllSupervisorStationNames",
    parameterType = "BNameList",
    defaultValue = "BNameList.DEFAULT",
    flags = 144,
    facets = { @Facet( name = "BFacets.FIELD_EDITOR", value = "\"exportTags:MultiStationNamePickerFE\"") }
  )
})
public final class BSubordinateExportTagNetworkExt
  extends BNetworkExt
  implements BIService
{
/*-
 class BSubordinateExportTagNetworkExt properties
-*/

  @Generated
  public final static Property status = newProperty(67, BStatus.ok, null);
  @Generated
  public BStatus getStatus() { return (BStatus)get(status); }
  @Generated
  public void setStatus(BStatus v) { set(status, v, null); }

  
  @Generated
  public final static Property logLimit = newProperty(0, 600, BFacets.make(BFacets.make(BFacets.MIN, -1), BFacets.make(BFacets.MAX, 10000)));
  @Generated
  public int getLogLimit() { return getInt(logLimit); }
  @Generated
  public void setLogLimit(int v) { setInt(logLimit, v, null); }
  
  @Generated
  public final static Action join = newAction(0, null);
  @Generated
  public BOrdList join() { return (BOrdList)invoke(join, null, null); }

  @Generated
  public final static Action getJoinInfo = newAction(4, new BJoinReqInfo(), null);
  @Generated
  public BJoinInfo getJoinInfo(BJoinReqInfo parameter) { return (BJoinInfo)invoke(getJoinInfo, parameter, null); }
  
  @Generated
  public final static Action setAllSupervisorStationNames = newAction(144, BNameList.DEFAULT, BFacets.make(BFacets.FIELD_EDITOR, "exportTags:MultiStationNamePickerFE"));
  @Generated
  public void setAllSupervisorStationNames(BNameList parameter) { invoke(setAllSupervisorStationNames, parameter, null); }
  
/*-
 class BSubordinateExportTagNetworkExt methods
-*/

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BSubordinateExportTagNetworkExt.class);
  



  /**
   * Returns true if parent is a BNiagaraNetwork
   */
  public boolean isParentLegal(BComponent parent)
  {
    return parent instanceof BNiagaraNetwork;
  }




  /**
   * Get the icon.
   */
  public BIcon getIcon()
  {
    return icon;
  }

  @Override
  public IFuture post(Action action, BValue argument, Context cx) 
  {
    // setAllSupervisorStationNames runs on the network's worker queue
    if (isRunning() && action == setAllSupervisorStationNames)
    {
      getNiagaraNetwork().getWorkers().process( new Invocation(this, action, argument, cx));
      return null;
    }
    else
    return super.post(action, argument, cx);
  }


  
  /**
   * Recompute and set station status.
   */
  public void updateStatus()
  {
    setStatus(getNiagaraNetwork().getStatus());
    BJoinProfile[] profiles = (BJoinProfile[]) getChildren(BJoinProfile.class);
    for(BJoinProfile profile : profiles) profile.updateStatus();
  }
  
  
  /**
   * Get the parent network.
   */
  private BNiagaraNetwork getNiagaraNetwork()
  {
    return (BNiagaraNetwork)getParent();
  }
  
  
   
  ////////////////////////////////////////////////////////////////
  // BIService 
  ////////////////////////////////////////////////////////////////


  /**
   * Service type is this type.
   */
  public Type[] getServiceTypes() 
  {
    return new Type[] { getType() }; 
  }
  
  
  /**
   * Enable the join profile mix-in.
   */
  public void serviceStarted()
    throws Exception
  {
    getComponentSpace().enableMixIn(BJoinProfile.TYPE);
  }


  /**
   * Disable the join profile mix-in.
   */
  public void serviceStopped()
    throws Exception
  {
    getComponentSpace().disableMixIn(BJoinProfile.TYPE);
  }


  /**
   * GetJoinInfo action callback.
   */
  public BJoinInfo doGetJoinInfo(BJoinReqInfo req, Context cx) throws Exception
  {
    BNiagaraStation station = (BNiagaraStation)getNiagaraNetwork().getStation(req.getStationName());
    if (station == null)
      throw new ExportTagException("noSupStationOnSubordinate");
    
    BJoinProfile profile = (BJoinProfile)station.getMixIn(BJoinProfile.TYPE);
    if (profile == null)
      throw new ExportTagException("noJoinProfileForStation", req.getStationName());
    return profile.getJoinInfo(req.getStationFolderPath(), cx);
  }
  
  
  public BOrdList doJoin(Context cx) throws Exception
  {
    Array<BOrd> ordArray = new Array<>(BOrd.class);
    for (BDevice device : getNiagaraNetwork().getDevices())
    {    
      BNiagaraStation station = (BNiagaraStation)device;
      if (station == null)
        throw new ExportTagException("noSupStationOnSubordinate");

      BJoinProfile profile = (BJoinProfile)station.getMixIn(BJoinProfile.TYPE);
      if (profile == null)
        throw new ExportTagException("noJoinProfileForStation", station.getStationName());
      
      if (!profile.getStatus().isDisabled())
        ordArray.add(profile.doJoin(cx));
    }
    
    return BOrdList.make(ordArray.trim());
  }
  
  public void doSetAllSupervisorStationNames(BNameList names)
  {

    final String SELECT_CLAUSE = "select from exportTags:NiagaraExportTag stop";
    String criteria = " where enabled=true";
    BITable<BNiagaraExportTag> coll = (BITable) BOrd.make("station:|slot:/|bql:" + SELECT_CLAUSE + criteria).get(this);

    try (TableCursor<BNiagaraExportTag> cursor = coll.cursor())
    {
      while (cursor.next())
      {
        BNiagaraExportTag tag = cursor.get();
        tag.setSupervisorStation(names);
      }
    }
  }

  
  private static final BIcon icon = BIcon.std("sync.png");
}
