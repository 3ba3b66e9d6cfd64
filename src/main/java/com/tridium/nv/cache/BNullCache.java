package com.tridium.nv.cache;

import com.tridium.nv.BSlotInfo;

import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BNullCache is a dangerous cache.  "How dangerous can it be?" you might ask.  Well
 * for one this cache will always return null so Virtual Components will never be
 * able to get the slot information they need to make their slot frames.
 *
 * @see com.tridium.nv.cache.BNiagaraVirtualCache
 *
 */
@NiagaraType
public final class BNullCache extends BNiagaraVirtualCache
{
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

//////////////////////////////////////////////////////////////
// Type
//////////////////////////////////////////////////////////////
  
@Generated
public Type getType() { return TYPE; }
@Generated
public static final Type TYPE = Sys.loadType(BNullCache.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
//////////////////////////////////////////////////////////////
// Abstract Cache Methods
//////////////////////////////////////////////////////////////

  /**
   * @return null because this thing is dangerous!
   */
  public BSlotInfo doLookup(String stationName, BOrd vOrd)
    throws Exception
  {
    return null;
  }

  /**
   * @return an empty CachedSlotInfo[] because this thing is dangerous.
   */
  public BNiagaraVirtualCache.CachedSlotInfo[] lookup(String stationName)
  {
    return new BNiagaraVirtualCache.CachedSlotInfo[0];
  }

  /**
   * does nothing because this thing (Null Cache) is dangerous!
   *
   * @see com.tridium.nv.cache.BNiagaraVirtualCache
   */
  public void update(String stationName, BOrd vOrd, BSlotInfo info)
  {

  }

  /**
   * does nothing because this thing (Null Cache) is dangerous!
   *
   * @see com.tridium.nv.cache.BNiagaraVirtualCache
   */
  public void remove(String stationName, BOrd[] vOrds)
  {

  }

  /**
   * does nothing because this thing (Null Cache) is dangerous!
   */
  public void doClear()
    throws Exception
  {

  }
}
