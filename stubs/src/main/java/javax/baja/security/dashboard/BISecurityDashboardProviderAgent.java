// Stand-in for the host framework's agent that adds a section of items to the security dashboard.
package javax.baja.security.dashboard;

import java.util.List;

import javax.baja.naming.BOrd;
import javax.baja.sys.BInterface;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public interface BISecurityDashboardProviderAgent
  extends BInterface
{
  LexiconFormatInfo getSecurityDashboardSectionHeader(Context cx);
  BOrd getSecurityDashboardSectionHyperlinkOrd();
  int getSecurityDashboardItemsVersion();
  List<SecurityDashboardItem> getSecurityDashboardItems(Context cx);

  Type TYPE = Sys.loadType(BISecurityDashboardProviderAgent.class);
}
