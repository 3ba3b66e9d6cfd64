package com.tridium.nv.cache;

import com.tridium.data.BDataTable;
import com.tridium.nv.BNiagaraVirtualPolicies;
import com.tridium.nv.BSlotInfo;
import com.tridium.nv.BSlotType;
import com.tridium.nv.NiagaraVirtualUtil;
import com.tridium.nv.VirtualSlotNameParser;

import javax.baja.collection.BITable;
import javax.baja.naming.BOrd;
import javax.baja.naming.BOrdList;
import javax.baja.naming.OrdTarget;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraActions;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.util.TextUtil;
import javax.baja.sys.Action;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BIcon;
import javax.baja.sys.BString;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.SlotCursor;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.IFuture;
import javax.baja.util.Invocation;
import javax.baja.virtual.VirtualPath;

/**
 * BNiagaraVirtualCache provides a caching mechanism for System Ords that belong to
 * Niagara Virtual components to avoid repeated decoding of the ORDs when slots or slot
 * metadata for that ORD is requested.  To that end, the cache is in charge of being
 * able to "lookup" meta data for a given ORD and implementing classes must be able to
 * handle:
 *    1) Lookups for Slot MetaData of Ords that may or may not have an entry in the cache.
 *    2) Removal of Ords from the cache.
 *    3) Updated Slot Metadata for cached Ords.
 *
 * @see com.tridium.nv.cache.BNiagaraVirtualCachePolicy
 * @see com.tridium.nv.cache.BNiagaraVirtualCache
 * @see com.tridium.nv.cache.BDefaultNiagaraVirtualCache
 * @see com.tridium.nv.cache.BNvaFile
 *
 */
@NiagaraType
@NiagaraActions({
  @NiagaraAction(name = "clear",
    flags = 144
  ),
  @NiagaraAction(name = "removeFromCache",
    flags = 4,
    parameterType = "BComponent",
    defaultValue = "new BComponent()"
  ),
  @NiagaraAction(name = "getStationNames",
    flags = 4,
    returnType = "BString"
  )
})
public abstract class BNiagaraVirtualCache
  extends BComponent
{

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

////////////////////////////////////////////////////////////////
// Action "clear"
////////////////////////////////////////////////////////////////
  
/**
 * Slot for the <code>clear</code> action.
 * @see #clear()
 */
@Generated
public static final Action clear = newAction(144,null);

@Generated
/**
 * Invoke the <code>clear</code> action.
 * @see #clear
 */
public void clear() { invoke(clear,null,null); }

////////////////////////////////////////////////////////////////
// Action "removeFromCache"
////////////////////////////////////////////////////////////////
  
/**
 * Slot for the <code>removeFromCache</code> action.
 * @see #removeFromCache(BComponent parameter)
 */
@Generated
public static final Action removeFromCache = newAction(4,new BComponent(),null);

@Generated
/**
 * Invoke the <code>removeFromCache</code> action.
 * @see #removeFromCache
 */
public void removeFromCache(BComponent parameter) { invoke(removeFromCache,parameter,null); }

////////////////////////////////////////////////////////////////
// Action "getStationNames"
////////////////////////////////////////////////////////////////
  
/**
 * Slot for the <code>getStationNames</code> action.
 * @see #getStationNames()
 */
@Generated
public static final Action getStationNames = newAction(4,null);

@Generated
/**
 * Invoke the <code>getStationNames</code> action.
 * @see #getStationNames
 */
public BString getStationNames() { return (BString)invoke(getStationNames,null,null); }

//////////////////////////////////////////////////////////////
// Type
//////////////////////////////////////////////////////////////
  
@Generated
public Type getType() { return TYPE; }
@Generated
public static final Type TYPE = Sys.loadType(BNiagaraVirtualCache.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
////////////////////////////////////////////////////////////////
// BIcon
////////////////////////////////////////////////////////////////

  @Override public final BIcon getIcon() { return icon; }
  private static final BIcon icon = BIcon.std("database.png");

  public final boolean isParentLegal(BComponent parent)
  {
    return parent instanceof BNiagaraVirtualCachePolicy;
  }

  @Override
  public IFuture post(Action action, BValue action_parameter, Context cx)
  {
    // Allow an asynchronous clear() action.
    if (action == clear)
    {
      getVirtualPolicies().postAsync(new Invocation(this, action, action_parameter, cx));
      return null;
    }
    return super.post(action, action_parameter, cx);
  }

  protected final BNiagaraVirtualPolicies getVirtualPolicies()
  {
    return ((BNiagaraVirtualCachePolicy)getParent()).getVirtualPolicies();
  }

////////////////////////////////////////////////////////////////
// Actions
////////////////////////////////////////////////////////////////

  public final void doRemoveFromCache(BComponent data)
    throws Exception
  {
    BString stationName = (BString)data.get("stationName");
    BOrdList vOrdList = (BOrdList)data.get("vOrds");
    if (stationName == null || vOrdList == null)
    {
      throw new Exception("Invalid Remove From Cache Action Call!");
    }
    remove(stationName.getString(), vOrdList.toArray());
  }

  public final BString doGetStationNames()
  {
    return BString.make(TextUtil.join(getVirtualPolicies().getStationNames(), ','));
  }

  public abstract void doClear()
    throws Exception;

////////////////////////////////////////////////////////////////
// Query
////////////////////////////////////////////////////////////////

  public static final BITable<?> queryCacheInfo(OrdTarget target, BString stationName)
  {
    final BNiagaraVirtualCache cache = (BNiagaraVirtualCache)target.get();
    final CachedSlotInfo[] cachedInfos = cache.lookup(stationName.getString());

    //now we build a dataTable with all the the BSlotInfo data
    BDataTable table = new BDataTable();
    table.addColumn("path", BString.TYPE, 0, BFacets.NULL);

    BSlotInfo sample = new BSlotInfo();
    SlotCursor<Property> cursor = sample.getProperties();
    while(cursor.next())
    {
      final Property prop = cursor.property();
      table.addColumn(prop.getName(), BString.TYPE, prop.getDefaultFlags(), prop.getFacets());
    }

    table.startRows();
    for(int i = 0; i < cachedInfos.length; i++)
    {
      table.startRow();
      table.set(cachedInfos[i].vOrd.toString(), BFacets.NULL);
      SlotCursor<Property> iCursor = cachedInfos[i].info.getProperties();
      while(iCursor.next())
      {
        BString val;
        if (iCursor.property() == BSlotInfo.slotFlags)
        {
          val = BString.make(Flags.toDisplayString(iCursor.getInt(), null));
        }
        else
        {
          val = BString.make(iCursor.get().toString());
        }
        table.set(val, BFacets.NULL);
      }
      table.endRow();
    }
    return (BITable<?>)table;
  }

////////////////////////////////////////////////////////////////
// Abstract Cache Methods
////////////////////////////////////////////////////////////////

  public final BSlotInfo lookup(String stationName, BOrd vOrd)
    throws Exception
  {
    BSlotInfo info = doLookup(stationName, vOrd);
    if (info == null)
    {
      // if slot info was not gotten we can at least get slot name
      VirtualPath vPath = NiagaraVirtualUtil.toVirtualPath(vOrd);
      if (vPath == null)
      {
        throw new Exception("Invalid ORD. Could not decode for Virtual Cache Lookup!");
      }
      String virtualPathName = NiagaraVirtualUtil.getPathNameFromVirtualPath(vPath);
      try
      {
        VirtualSlotNameParser parser = VirtualSlotNameParser.make(virtualPathName).parse();
        info = new BSlotInfo();
        info.setSlotName(parser.getSlotName());
        info.setIsFrozen(parser.isFrozen());
        info.setIsComponent(parser.isComponent());
        if (!info.getIsComponent())
        {
          info.setIsWritable(parser.getFacets().getb("nVirtualW", false));
        }
        info.setSlotType(parser.isAction() ? BSlotType.action : BSlotType.property);
        info.setTypeSpec(parser.getTypeSpec());
        info.setFacets(parser.getFacets());
        info.setSlotFlags(info.getSlotFlags() | parser.getFlags());
        info.setReturnTypeSpec(parser.getReturnTypeSpec());
      }
      catch (Exception e)
      {
        //slot name could not be parsed
      }
    }
    return info;
  }

  public abstract BSlotInfo doLookup(String stationName, BOrd vOrd)
    throws Exception;

  protected abstract CachedSlotInfo[] lookup(String stationName);

  public abstract void update(String stationName, BOrd vOrd, BSlotInfo info);

  public abstract void remove(String stationName, BOrd[] vOrds);

////////////////////////////////////////////////////////////////
// CacheSlotInfo
////////////////////////////////////////////////////////////////

  protected static final class CachedSlotInfo
  {
    protected CachedSlotInfo(BOrd vOrd, BSlotInfo info)
    {
      this.vOrd = vOrd;
      this.info = info;
    }

    BOrd vOrd;
    BSlotInfo info;
  }
}
