package com.tridium.exporttags;

import com.tridium.exporttags.util.BSimplePairList;
import com.tridium.exporttags.util.ExportTagException;
import com.tridium.exporttags.util.ExportTagUtil;
import com.tridium.sys.schema.ComponentSlotMap;

import javax.baja.category.BCategoryMask;
import javax.baja.driver.BDevice;
import javax.baja.driver.BDeviceExt;
import javax.baja.driver.BDeviceNetwork;
import javax.baja.job.BJob;
import javax.baja.naming.BOrd;
import javax.baja.naming.OrdQuery;
import javax.baja.naming.SlotPath;
import javax.baja.nd.BINiagaraStation;
import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.util.Array;
import javax.baja.nre.util.TextUtil;
import javax.baja.status.BIStatus;
import javax.baja.status.BStatus;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BIcon;
import javax.baja.sys.BObject;
import javax.baja.sys.BString;
import javax.baja.sys.Clock;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Slot;
import javax.baja.sys.Subscriber;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BFolder;
import javax.baja.util.BFormat;
import javax.baja.util.BNameList;
import javax.baja.util.BNameMap;
import javax.baja.util.BTypeSpec;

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
    name = "enabled",
    type = "boolean",
    defaultValue = "true",
    flags = 0
  ),
  @NiagaraProperty(
    name = "supervisorStation",
    type = "BNameList",
    defaultValue = "BNameList.DEFAULT",
    flags = 0,
    facets = { @Facet( name = "BFacets.FIELD_EDITOR", value = "\"exportTags:MultiStationNamePickerFE\"") }
  ),
  @NiagaraProperty(
    name = "stationSlotPath",
    type = "BOrd",
    defaultValue = "BOrd.make(\"slot:\")",
    facets = { @Facet("makeStationSlotPathFacets()") }
  )
})
/*
 This is the base class for exporting items from subordinate station to a Supervisor.
 The targets will be created as children of the slot specified on 
 the stationSlotPath config property.
*/

public abstract class BNiagaraExportTag
  extends BComponent
  implements BIStatus
{

  protected final static BFacets makeStationSlotPathFacets()
  {
    return BFacets.make(BFacets.FIELD_EDITOR, BString.make("exportTags:StationCompSelFE"));
  }
  
/*-
 class BNiagaraExportTag properties
-*/
  
  @Generated
  public final static Property status = newProperty(67, BStatus.ok, null);
  @Generated
  public BStatus getStatus() { return (BStatus)get(status); }
  @Generated
  public void setStatus(BStatus v) { set(status, v, null); }
  
  @Generated
  public final static Property enabled = newProperty(0, true, null);
  @Generated
  public boolean getEnabled() { return getBoolean(enabled); }
  @Generated
  public void setEnabled(boolean v) { setBoolean(enabled, v, null); }
  
  @Generated
  public final static Property supervisorStation = newProperty(0, BNameList.DEFAULT, BFacets.make(BFacets.FIELD_EDITOR, "exportTags:MultiStationNamePickerFE"));
  @Generated
  public BNameList getSupervisorStation() { return (BNameList)get(supervisorStation); }
  @Generated
  public void setSupervisorStation(BNameList v) { set(supervisorStation, v, null); }

  @Generated
  public final static Property stationSlotPath = newProperty(0, BOrd.make("slot:"), makeStationSlotPathFacets());
  @Generated
  public BOrd getStationSlotPath() { return (BOrd)get(stationSlotPath); }
  @Generated
  public void setStationSlotPath(BOrd v) { set(stationSlotPath, v, null); }
  
/*-
 class BNiagaraExportTag methods
-*/
  
  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BNiagaraExportTag.class);

  private Array<TargetInfo> targets;
  private BComponent targetParent;
  public final static String targetNameList = "targetSlotInfoList";


  @Override
  public final Object fw(int x, Object a, Object b, Object c, Object d)
  {
    switch(x)
    {
      case 11:                    fwStarted();
                                  break;
      case 2:                     fwChanged((Property)a, (Context)b);
      break;
    }
    return super.fw(x, a, b, c, d);
  }

  private void fwStarted()
  {
    updateStatus();
  }

  /**
   * FW.CHANGED callback.
   */
  private void fwChanged(Property p, Context cx)
  {
    if (isRunning() && p == enabled) updateStatus();
  }
  
  @Override
  public BIcon getIcon()
  {
    return icon;
  }


  @Override
  public BFacets getSlotFacets(Slot slot)
  {
    if (isMounted() && slot.getName().equals(BNiagaraExportTag.stationSlotPath.getName()))
      return BFacets.make(super.getSlotFacets(slot), "handleOrd", BString.make(getHandleOrd().toString()));
    else
      return super.getSlotFacets(slot);
  }
  
  private void updateStatus()
  {
    setStatus(BStatus.makeDisabled(getStatus(), !getEnabled()));
  }
  
  
  private BComponent resolveStationSlotPath(BINiagaraStation station, BJob job, Context cx) throws Exception
  {
    BComponent stationComp = (BComponent)station;
    BOrd stationSlotPathOrd = getStationSlotPath();
          
    // format any '%<symbol>%' 
    // replace '//' with '/'
    // for slot proxy the path is only allowed to have one 'slot:' query. 
    
    // if the folder type has been specified then create those folders before resolving the ord

    Type folderType = getFolderType(); 
    if (folderType != null)
    {
      String formatStr = BFormat.format(stationSlotPathOrd.toString(), this);
      if (formatStr.toLowerCase().indexOf("%err:") > -1)
        throw new ExportTagException("expTag.couldNotFormatStationSlotPath", new String[] { formatStr, toPathString() });
    
      stationSlotPathOrd = BOrd.make(ExportTagUtil.filterInvalidSlashesFromPath(formatStr));
      ExportTagUtil.createFolderPath(stationComp, this, stationSlotPathOrd, folderType, cx);
    }
    else
    {
      stationSlotPathOrd = BOrd.make(ExportTagUtil.filterInvalidSlashesFromPath(stationSlotPathOrd.toString())); 
    }
    
    OrdQuery[] queries = stationSlotPathOrd.parse();
    if (queries.length != 1)
      throw new ExportTagException("expTag.shouldUseSlot", new String[] { stationSlotPathOrd.toString(), toPathString() });

    
    if (!(queries[0] instanceof SlotPath))
      throw new ExportTagException("expTag.shouldUseSlot", new String[] { stationSlotPathOrd.toString(), toPathString() });

    BComponent resolvedComp = (BComponent)stationSlotPathOrd.get(stationComp);
    
    job.log().message(TYPE.getModule().getModuleName(), "expTag.resolvedStationSlotPath", new String[] { stationSlotPathOrd.toString(), toPathString() });
  
    return resolvedComp;
  }
  
 
  /**
   * Subclasses whose station slot path should have its folders created override this
   * to return the folder type to use. The default implementation returns null.
   */
  protected Type getFolderType()
  {
    return null;
  }

  final long preJoin(BINiagaraStation station, BJob job, Subscriber sub, BCategoryMask joinMask, Context cx) throws Exception
  {
    targets = new Array<>(TargetInfo.class);
    
    try
    {
      targetParent = resolveStationSlotPath(station, job, cx);
    }
    catch (ExportTagException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new ExportTagException("expTag.noStationSlotPath", new String[]{ getStationSlotPath().toString(), toPathString() }, e); 
    }
    
    long t1 = Clock.ticks();
    doPreJoin(station, job, sub, joinMask, cx);
    return (Clock.ticks() - t1);
      
  }
  
  protected void doPreJoin(BINiagaraStation station, BJob job, Subscriber sub, BCategoryMask joinMask, Context cx) throws Exception
  {
  }


  final long join(BINiagaraStation station, BJob job, Subscriber sub, BCategoryMask joinMask, Context cx) throws Exception
  {
    long t1 = Clock.ticks();
    doJoin(station, job, sub, joinMask, cx);
    return (Clock.ticks() - t1);
      
  }
  
  /*
   * Subclasses create their targets here, typically through the addTarget methods.
   */
  protected abstract void doJoin(BINiagaraStation station, BJob job, Subscriber sub, BCategoryMask joinMask, Context cx) throws Exception;


  final long postJoin(BINiagaraStation station, BJob job, Subscriber sub, BCategoryMask joinMask, Context cx) throws Exception
  {
    long t1 = Clock.ticks();
    doPostJoin(station, job, sub, joinMask, cx);
    return (Clock.ticks() - t1);
      
  }

  protected void doPostJoin(BINiagaraStation station, BJob job, Subscriber sub, BCategoryMask joinMask, Context cx) throws Exception
  {
  }
  
  
  protected final BComponent getTargetParent()
  {
    return targetParent;
  }
  

  protected final  void addTarget(String name, BComplex clx, Context cx)
  {
    if (targetParent.get(name) == null)
      targetParent.add(name, clx, cx);
    
    registerTarget(clx);
  }
  

  protected final void addTarget(String name, BComplex clx, int flags, Context cx)
  {
    if (targetParent.get(name) == null)
      targetParent.add(name, clx, flags, cx);
    else // existing target: update its flags if they have changed
    {
      Property prop = clx.getPropertyInParent();
      if (prop != null)
      {
        int oldFlags = targetParent.getFlags(prop);
        if (oldFlags != flags)
          targetParent.setFlags(prop, flags);
      }
    }
    registerTarget(clx);
  }

  
  protected final  void addTarget(BComponent newTargetParent, String name, BComplex clx, Context cx)
  {
    if (newTargetParent.get(name) == null)
      newTargetParent.add(name, clx, cx);
    
    registerTarget(newTargetParent, clx);
  }

  
  protected final void addTarget(BComponent newTargetParent, String name, BComplex clx, int flags, Context cx)
  {
    if (newTargetParent.get(name) == null)
      newTargetParent.add(name, clx, flags, cx);
    else // existing target: update its flags if they have changed
    {
      Property prop = clx.getPropertyInParent();
      if (prop != null)
      {
        int oldFlags = newTargetParent.getFlags(prop);
        if (oldFlags != flags)
          newTargetParent.setFlags(prop, flags);
      }
    }
    registerTarget(newTargetParent, clx);
  }

  protected final  void registerTarget(BComplex clx)
  {
    registerTarget(targetParent, clx);
  }
  
  
  protected final  void unregisterTarget(BComplex clx)
  {
    unregisterTarget(targetParent, clx);
  }


  protected final void registerTarget(BComponent newTargetParent, BComplex clx)
  {
    String slotName = clx.getName();
    TargetInfo targetInfo = TargetInfo.make(newTargetParent, slotName, BTypeSpec.make(getType()));
    BSimplePairList list = (BSimplePairList)newTargetParent.get(targetNameList);
    
    BSimplePairList newList = BSimplePairList.make(BString.make(slotName), BTypeSpec.make(getType()));
    if (list == null)
    { 
      newTargetParent.add(targetNameList, newList, 69);
    }
    else
    {
      newTargetParent.set(targetNameList, BSimplePairList.union(list, newList));
    }
    
    targets.add(targetInfo);
  }
  
  
  protected final  void unregisterTarget(BComponent newTargetParent, BComplex clx)
  {
    targets.remove(TargetInfo.make(newTargetParent, clx.getName(), BTypeSpec.make(getType())));
  }
  
  
  TargetInfo[] getRegisteredTargetInfos()
  {
    return targets.trim();
  }

  
  protected static final String getUniqueName(BComponent newTargetParent, String name)
  {
    return ((ComponentSlotMap) newTargetParent.fw(1)).generateUniqueSlotName(name);
  }
  
  
  protected static final void updateTargetDisplayName(BComponent newTargetParent, String name, BComplex clx)
  {
    BComponent parentComp = (BComponent) clx.getParent();
    BNameMap map = (BNameMap)parentComp.get("displayNames");
    BFormat displayName = null;
    if (map != null)
      displayName = map.get(clx.getName());

    BNameMap targetMap = (BNameMap)newTargetParent.get("displayNames");
    if (targetMap != null)
    {
      if (displayName != null)
        targetMap = BNameMap.make(targetMap, name, displayName);
      else
        targetMap = BNameMap.remove(targetMap, name);

      if (targetMap.isNull())
        newTargetParent.remove("displayNames");
      else
        newTargetParent.set("displayNames", targetMap);
    }
    else if (displayName != null)
    {
      newTargetParent.add("displayNames", BNameMap.make(BNameMap.DEFAULT, name, displayName), 261);
    }
  }

  
  
  public static BBoolean hasSupervisorStation(BObject target, BString arg)
  {
    BNiagaraExportTag tag = (BNiagaraExportTag)target;
    String[] names = tag.getSupervisorStation().getNames();
    for(int i=0; i < names.length; i++)
      if(names[i].equals(arg.getString())) return BBoolean.TRUE;
    return BBoolean.FALSE;
  }

  
  
  static class TargetInfo
  {
    static TargetInfo make(BComponent targetComp, String name, BTypeSpec type)
    {
      TargetInfo info = new TargetInfo();
      info.targetComp = targetComp;
      info.name = name;
      info.typeSpec = type;
      return info;
    }

    /**
     * Equals.
     */
    public boolean equals(Object obj)
    {
      if (obj == null)
        return false;
      if (!(obj instanceof TargetInfo))
        return false;
      
      TargetInfo inf = (TargetInfo)obj;
      if (!inf.targetComp.getSlotPathOrd().equals(targetComp.getSlotPathOrd()))
        return false;
      if (!inf.name.equals(name))
        return false;
      if (!inf.typeSpec.equals(typeSpec))
        return false;
      
      return true;
    }

    /**
     * Hash code.
     */
    public int hashCode()
    {
      if (hashCode == -1)
        hashCode = new String(targetComp.getSlotPathOrd().toString() + name + (typeSpec).getTypeInfo().toString()).hashCode(); 
      
      return hashCode;
    }
    
    
    String toPathString()
    {
      return targetComp.toPathString() + "/" + name;
    }
    
    BComponent getTargetComp()
    {
      return targetComp;
    }
    
    String getName()
    {
      return name;
    }
    
    BTypeSpec getTypeSpec()
    {
      return typeSpec;
    }
    
    private BComponent targetComp;
    private String name;
    private BTypeSpec typeSpec;
    
    private int hashCode = -1;
  }

  
  
  /**
   * @return the folder path from the enclosing BDevice to this tag, or an empty string if no parent is a BDevice.
   */
  public String getDeviceFolderPath()
  {
    return getFolderPath(BDevice.TYPE, deviceFolderIncludeTypes);
  }
  
  /**
   * @return the folder path from the enclosing BDeviceNetwork to this tag, or an empty string if no parent is a BDeviceNetwork.
   */
  public String getNetworkFolderPath()
  {
    return getFolderPath(BDeviceNetwork.TYPE, networkFolderIncludeTypes);
  }
  
  private String getFolderPath(Type endType, Type[] includeTypes)
  {
    Array<String> pathArray = new Array<>(String.class);
    if (createFolderPathToComp((BComponent)getParent(), pathArray, endType, includeTypes))
      return TextUtil.join((String[])pathArray.reverse().trim(), '/');
    
    return "";
  }
  
  
  
  private boolean createFolderPathToComp(BComponent comp, Array<String> pathArray, Type endType, Type[] includeTypes)
  {
    
    if (comp == null)
      return false;
    
    Type t = comp.getType();
    
    if (t.is(endType))
      return true;
    
    for (int i=0; i<includeTypes.length; i++)
    {
      if (t.is(includeTypes[i]))
      {
        pathArray.add(comp.getName());
        break;
      }
    }
    
    return createFolderPathToComp((BComponent)comp.getParent(), pathArray, endType, includeTypes);
  }


  private final static BIcon icon = BIcon.make(BIcon.std("sync.png"), BIcon.std("badges/export.png"));
  private static final Type[] deviceFolderIncludeTypes = { BFolder.TYPE };
  private static final Type[] networkFolderIncludeTypes = { BFolder.TYPE, BDevice.TYPE, BDeviceExt.TYPE };
}
