package com.tridium.ace.ui;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BInterface;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BIAceAgent is implemented by agent classes that provide the ui
 * behavior attached to AceComponents.
 */
@NiagaraType
public interface BIAceAgent
  extends BInterface
{
  //region Type

  /** Type for BIAceAgent. */
  @Generated
  Type TYPE = Sys.loadType(BIAceAgent.class);

  //endregion Type

}
