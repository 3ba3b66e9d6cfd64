/*
 * Keeps each station's virtual slot info in memory as a map from virtual ord string to slot info.
 * Every read and write locks the stations map. started fills the map from the decoder's entries.
 * update, remove and doLookup work on single entries, and lookup returns a copied array. stopped
 * and doClear write the whole map out through the encoder.
 */
package com.tridium.nv.cache;

import com.tridium.nv.BSlotInfo;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Cursor;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BDefaultNiagaraVirtualCache keeps the slot info of the virtual slots per station in memory,
 * loads it from the cache's .nva files when started and writes it back when stopped or cleared.
 */
@NiagaraType
public final class BDefaultNiagaraVirtualCache
  extends BNiagaraVirtualCache
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDefaultNiagaraVirtualCache.class);

  /** The directory of the cache's .nva files, under the station home. */
  static final BOrd CACHE_DIR = BOrd.make("file:^niagaraVirtual/cache");

  @Override
  public void started()
    throws Exception
  {
    // The cursor is read inside the lock below, so no update can interleave with the load.
    Cursor<BNvaEntry> c = NvaDecoder.make(this, CACHE_DIR).getCursor();
    synchronized (stations)
    {
      while (c.next())
      {
        BNvaEntry e = c.get();
        // The entry's slot info is copied before it is stored. Entries are keyed by the ord's
        // string form.
        station(e.getStationName()).put(e.getVirtualOrd().toString(), (BSlotInfo)e.getSlotInfo().newCopy());
      }
    }
  }

  @Override
  public void stopped()
    throws Exception
  {
    save();
  }

  public void doClear()
    throws Exception
  {
    // The map is emptied first, so the save that follows writes no entries.
    synchronized (stations) { stations.clear(); }
    save();
  }

  public BSlotInfo doLookup(String stationName, BOrd vOrd)
    throws Exception
  {
    synchronized (stations)
    {
      Map<String, BSlotInfo> infos = stations.get(stationName);
      // Returns null both for an unknown station and for an ord that is not cached.
      return infos == null ? null : infos.get(vOrd.toString());
    }
  }

  protected CachedSlotInfo[] lookup(String stationName)
  {
    List<CachedSlotInfo> list = new ArrayList<>();
    synchronized (stations)
    {
      Map<String, BSlotInfo> infos = stations.get(stationName);
      if (infos != null)
      {
        for (Map.Entry<String, BSlotInfo> e : infos.entrySet())
        {
          // Each key string is turned back into a BOrd. Because the result is an array, callers
          // can use it after the lock is released.
          list.add(new CachedSlotInfo(BOrd.make(e.getKey()), e.getValue()));
        }
      }
    }
    return list.toArray(new CachedSlotInfo[0]);
  }

  public void update(String stationName, BOrd vOrd, BSlotInfo info)
  {
    // Creates the station's map if needed, and replaces any entry for the same ord string.
    synchronized (stations) { station(stationName).put(vOrd.toString(), info); }
  }

  public void remove(String stationName, BOrd[] vOrds)
  {
    synchronized (stations)
    {
      Map<String, BSlotInfo> infos = stations.get(stationName);
      // An unknown station means there is nothing to remove. A station map emptied here stays in
      // stations.
      if (infos == null) return;
      for (BOrd vOrd : vOrds) infos.remove(vOrd.toString());
    }
  }

  private Map<String, BSlotInfo> station(String stationName)
  {
    // A LinkedHashMap keeps each station's entries in insertion order, which is the order save
    // writes them in.
    return stations.computeIfAbsent(stationName, k -> new LinkedHashMap<>());
  }

  /** Write every station's entries into fresh .nva files (earlier ones are wiped). */
  private void save()
    throws Exception
  {
    // Each entry is added under the lock, and close runs only after the lock is released.
    NvaEncoder encoder = NvaEncoder.make(CACHE_DIR);
    synchronized (stations)
    {
      for (Map.Entry<String, Map<String, BSlotInfo>> s : stations.entrySet())
      {
        for (Map.Entry<String, BSlotInfo> e : s.getValue().entrySet())
        {
          encoder.add(BNvaEntry.make(s.getKey(), BOrd.make(e.getKey()), e.getValue()));
        }
      }
    }
    encoder.close();
  }

  /**
   * The outer map is keyed by station name and the inner maps by virtual ord string. All access to
   * either map is guarded by this outer map's lock.
   */
  private final Map<String, Map<String, BSlotInfo>> stations = new HashMap<>();
}
