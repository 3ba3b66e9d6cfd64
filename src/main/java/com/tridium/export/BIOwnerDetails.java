package com.tridium.export;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BInterface;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BIOwnerDetails provides a mechanism for extracting information
 * about the owner for an action (referred to as the owner context)
 * when provided in action details.
 */
@NiagaraType
public interface BIOwnerDetails<T>
  extends BInterface
{
  /**
   * Returns the owner context carried in the action details; the meaning of T is fixed by each
   * implementer.
   */
  T getOwner();
  Type TYPE = Sys.loadType(BIOwnerDetails.class);
}
