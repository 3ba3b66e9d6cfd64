package com.tridium.schedule.ux;

import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.web.js.BCssResource;

/**
 * BScheduleCssResource supplies the stylesheet of the schedule module.
 */
@NiagaraType
@NiagaraSingleton
public class BScheduleCssResource extends BCssResource
{
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  @Generated
  public static final BScheduleCssResource INSTANCE = new BScheduleCssResource();

  ////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BScheduleCssResource.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  private BScheduleCssResource()
  {
    super(new BOrd[]{
      BOrd.make("module://schedule/rc/fe/schedule.css")
    });
  }

}
