package com.tridium.nvideo.event;

import com.tridium.ndriver.point.BNPointDeviceExt;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BIcon;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
  public abstract class BVideoEventDeviceExt
  extends BNPointDeviceExt {

  /////////////////////////////////////////////////////////////////////////
  // Type
  /////////////////////////////////////////////////////////////////////////

  @Generated
  public Type getType() { return TYPE; }

  @Generated
  public static final Type TYPE = Sys.loadType(BVideoEventDeviceExt.class);

  public BIcon getIcon() { return icon; }

  private static final BIcon icon = BIcon.make("module://videoDriver/icons/eventsExt.png");
}
