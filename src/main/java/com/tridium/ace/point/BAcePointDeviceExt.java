package com.tridium.ace.point;

import com.tridium.ace.BAceDevice;
import com.tridium.ndriver.discover.BINDiscoveryHost;
import com.tridium.ndriver.discover.BINDiscoveryObject;
import com.tridium.ndriver.discover.BNDiscoveryJob;
import com.tridium.ndriver.discover.BNDiscoveryPreferences;
import com.tridium.ndriver.point.BNPointDeviceExt;
import com.tridium.util.CompUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.baja.control.BControlPoint;
import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.NiagaraTopic;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.BString;
import javax.baja.sys.Sys;
import javax.baja.sys.Topic;
import javax.baja.sys.Type;

/**
 * BAcePointDeviceExt holds an ACE device's proxy points and finds them by component and slot id.
 */
@NiagaraType
@NiagaraTopic(name="missingModules", eventType="BString")
public class BAcePointDeviceExt
  extends BNPointDeviceExt
  implements BINDiscoveryHost
{
  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BAcePointDeviceExt.class);

  /** Fired with the station modules the device's app needs but the station lacks ("facet:module" lines). */
  public static final Topic missingModules = newTopic(0, null);
  public void fireMissingModules(BString modules) { fire(missingModules, modules, null); }

  public Type getDeviceType() { return BAceDevice.TYPE; }
  public Type getPointFolderType() { return BAcePointFolder.TYPE; }
  public Type getProxyExtType() { return BAceProxyExt.TYPE; }

  public static boolean isPointChildLegal(BComponent c)
  {
    return c instanceof BControlPoint || c instanceof BAcePointFolder;
  }

  public BAceDevice getAceDevice() { return (BAceDevice)getParent(); }

  /** The proxies were added, removed or re-addressed: rebuild the lookup on next use. */
  public void proxyChanged()
  {
    // Cleared and flagged under the same lock getProxyExt takes, so a lookup never sees a
    // half-built map.
    synchronized (proxies) { proxies.clear(); dirty = true; }
  }

  /** The running proxy ext reading the given slot of the given component, or null. */
  public BAceProxyExt getProxyExt(int compId, int propId)
  {
    synchronized (proxies)
    {
      // Rebuilt on demand from the proxy exts below this one. Action slots are left out, so they
      // never match a lookup.
      if (dirty)
      {
        for (BAceProxyExt e : CompUtil.getDescendants(this, BAceProxyExt.class))
          if (!e.getSlotType().isAction()) proxies.put(key(e.getCompId(), e.getPropId()), e);
        dirty = false;
      }
      return proxies.get(key(compId, propId));
    }
  }

  /**
   * Component id in the high bits, slot id in the low 16: compId 3 and propId 5 give 0x30005. Only
   * the low 16 bits of propId count.
   */
  private static long key(int compId, int propId) { return ((long)compId << 16) | (propId & 0xffff); }

  /** Have every subscribed proxy re-register its COV. */
  public void reassertProxyCov()
  {
    for (BAceProxyExt e : CompUtil.getDescendants(this, BAceProxyExt.class)) e.reassertCov();
  }

  /** Points were removed: give up the values their writable proxies wrote. */
  public void relinquishProxyValues(BAceProxyExt[] exts)
  {
    for (BAceProxyExt e : exts)
    {
      // Only writable value slots get their relinquish value written back.
      if (e.getSlotType().isAction() || !e.getMode().isWrite()) continue;
      getAceDevice().getWriteWorker().write(e.getCompId(), e.getPropId(), e.getRelinquishValue(), null);
    }
  }

  public BNDiscoveryPreferences getDiscoveryPreferences()
  {
    return (BNDiscoveryPreferences)get(discoveryPreferences);
  }

  public BOrd submitDiscoveryJob(BNDiscoveryPreferences prefs)
  {
    return new BNDiscoveryJob(this, prefs).submit(null);
  }

  /** One discovery leaf per proxy-able slot of the device's app. */
  public BINDiscoveryObject[] getDiscoveryObjects(BNDiscoveryPreferences prefs) throws Exception
  {
    // Gathers from the device online on every call; the leaves keep the gathered order.
    List<PointDescriptor> all = getAceDevice().loadPointDescriptionsOnline().getAll();
    BINDiscoveryObject[] leaves = new BINDiscoveryObject[all.size()];
    for (int i = 0; i < leaves.length; i++) leaves[i] = new BAcePointDiscoveryLeaf(all.get(i));
    return leaves;
  }

  /**
   * Keyed by key(compId, propId). Its monitor also guards dirty.
   */
  private final Map<Long, BAceProxyExt> proxies = new HashMap<>();
  /**
   * Starts true, so the map is built at the first lookup.
   */
  private boolean dirty = true;
}
