package com.tridium.platwifi.security;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BWifiSecuritySettings is abstract base class for security settings.
 */
@NiagaraType
public abstract class BWifiSecuritySettings
  extends BComponent
{
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  @Override
  @Generated
  public Type getType() { return TYPE; }

  @Generated
  public static final Type TYPE = Sys.loadType(BWifiSecuritySettings.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  public static BWifiSecuritySettings make(BWifiSecurityPolicy policy)
  {
    switch (policy.getOrdinal())
    {
      case BWifiSecurityPolicy.WPA_PSK:
        return new BWifiWPAPSKSettings();
      case BWifiSecurityPolicy.WPA_2_PSK:
        return new BWifiWPA2PSKSettings();
      default:
        return null;
    }
  }

  protected BWifiSecuritySettings()
  {

  }
}
