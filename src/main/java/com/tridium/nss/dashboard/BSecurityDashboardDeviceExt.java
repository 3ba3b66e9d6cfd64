package com.tridium.nss.dashboard;

import javax.baja.driver.BDeviceExt;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BIMixIn;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BSecurityDashboardDeviceExt is the security dashboard's extension of a station device:
 * its data importer brings the remote station's security dashboard data in.
 */
@NiagaraType
@NiagaraProperty(
  name = "dataImporter",
  type = "BSecurityDashboardDataImporter",
  defaultValue = "new BSecurityDashboardDataImporter()"
)
public final class BSecurityDashboardDeviceExt
  extends BDeviceExt
  implements BIMixIn
{
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  /**
   * Slot for the {@code dataImporter} property.
   * @see #getDataImporter
   */
  @Generated
  public static final Property dataImporter = newProperty(0, new BSecurityDashboardDataImporter(), null);

  /**
   * Get the {@code dataImporter} property.
   * @see #dataImporter
   */
  @Generated
  public BSecurityDashboardDataImporter getDataImporter() { return (BSecurityDashboardDataImporter)get(dataImporter); }

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BSecurityDashboardDeviceExt.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
}
