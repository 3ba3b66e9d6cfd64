package com.tridium.oncall;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BAbstractService;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BOnCallService is the station's on-call service: its children are the on-call lists.
 */
@NiagaraType
public class BOnCallService
  extends BAbstractService
{
  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BOnCallService.class);
}
