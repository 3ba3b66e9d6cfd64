// Stand-in for the host's mobile web toolkit: a theme of the mobile pages.
package javax.baja.web.mobile;

import javax.baja.sys.BInterface;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.web.BWebProfileConfig;

public interface BIMobileTheme
  extends BInterface
{
  /** The bajaux theme the theme's pages use; null for the profile's own. */
  default String getBajauxThemeName(BWebProfileConfig config) { return null; }

  Type TYPE = Sys.loadType(BIMobileTheme.class);
}
