package com.tridium.basicdriver.util;

import javax.baja.driver.util.BIPollable;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
public interface BIBasicPollable
  extends BIPollable
{

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  @Generated
  public static final Type TYPE = Sys.loadType(BIBasicPollable.class);

  public void poll();

}
