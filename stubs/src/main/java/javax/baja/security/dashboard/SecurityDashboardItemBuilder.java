// Stand-in for the host framework's maker of security dashboard items whose texts are in the provider's lexicon.
package javax.baja.security.dashboard;

import javax.baja.sys.BObject;

public final class SecurityDashboardItemBuilder
{
  public SecurityDashboardItemBuilder(BObject provider) { this.module = provider.getType().getModuleName(); }

  public SecurityDashboardItem makeOk(String summaryKey, String descriptionKey) { return make(SecurityDashboardItem.Status.OK, summaryKey, descriptionKey); }
  public SecurityDashboardItem makeWarning(String summaryKey, String descriptionKey) { return make(SecurityDashboardItem.Status.WARNING, summaryKey, descriptionKey); }

  private SecurityDashboardItem make(SecurityDashboardItem.Status status, String summaryKey, String descriptionKey)
  {
    return new SecurityDashboardItem(status, new LexiconFormatInfo(module, summaryKey), new LexiconFormatInfo(module, descriptionKey));
  }

  private final String module;
}
