package com.tridium.schedule;

import javax.baja.sys.BInterface;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Marks the web (bajaux) scheduler views, so that a schedule that has its own
 * web editor can leave them out of its agent list.
 */
public interface BIWebScheduler
  extends BInterface
{
  /**
   * A marker with no methods: implementing the type is the whole contract.
   */
  Type TYPE = Sys.loadType(BIWebScheduler.class);
}
