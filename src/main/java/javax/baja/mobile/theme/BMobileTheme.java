package javax.baja.mobile.theme;

import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BSingleton;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.web.mobile.BIMobileTheme;
import javax.baja.web.mobile.BIMobileWebView;
import javax.baja.web.mobile.BMobileWebProfile;

/**
 * BMobileTheme defines mobile-specific theming functionality.
 */
@NiagaraType
@Deprecated
public abstract class BMobileTheme extends BSingleton 
  implements BIMobileTheme
{
  @Generated
  public Type getType() { return TYPE; }

  public abstract BOrd[] getCssResources(BMobileWebProfile profile, BIMobileWebView view, Context cx);
  
  @Generated
  public static final Type TYPE = Sys.loadType(BMobileTheme.class);
}
