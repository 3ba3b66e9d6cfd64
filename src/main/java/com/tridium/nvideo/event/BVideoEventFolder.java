package com.tridium.nvideo.event;

import javax.baja.driver.point.BPointFolder;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BIcon;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
  public class BVideoEventFolder
  extends BPointFolder {

  /////////////////////////////////////////////////////////////////////////
  // Type
  /////////////////////////////////////////////////////////////////////////

  @Generated
  public Type getType() { return TYPE; }

  @Generated
  public static final Type TYPE = Sys.loadType(BVideoEventFolder.class);
  
  public BIcon getIcon() { return icon; }

  private static final BIcon icon = BIcon.make("module://videoDriver/icons/eventsExt.png");
}
