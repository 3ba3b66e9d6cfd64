package com.tridium.nss.dashboard;

import javax.baja.driver.util.BDescriptor;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BSecurityDashboardDataImporter is the descriptor of the security dashboard's
 * import of a remote station's data: enabled, its state, status, times and fault cause.
 */
@NiagaraType
public final class BSecurityDashboardDataImporter
  extends BDescriptor
{
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BSecurityDashboardDataImporter.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
}
