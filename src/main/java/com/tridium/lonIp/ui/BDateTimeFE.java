package com.tridium.lonIp.ui;

import com.tridium.lonIp.datatypes.BDateTime;
import com.tridium.workbench.fieldeditors.BAbsTimeFE;

import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BFacets;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType(agent = @AgentOn(types = {"lonIp:DateTime"}))
public class BDateTimeFE extends BAbsTimeFE {
//region Niagara Type
  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BDateTimeFE.class);
//endregion
protected void doLoadValue(final BObject value, final Context cx) {
  BDateTime dt = (BDateTime) value;
  BFacets f = BFacets.make(cx.getFacets(), BDateTime.DisplayFacets);
  super.doLoadValue(dt.getAbsTime(), f);
}

protected BObject doSaveValue(final BObject value, final Context cx) {
  BAbsTime abs = (BAbsTime)super.doSaveValue(value, cx);
  return BDateTime.make(abs);
}
}
