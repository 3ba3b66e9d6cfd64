// Stand-in for the host framework's security dashboard item: a status, a summary and a description.
package javax.baja.security.dashboard;

public final class SecurityDashboardItem
{
  public enum Status { OK, WARNING, ALERT }

  SecurityDashboardItem(Status status, LexiconFormatInfo summary, LexiconFormatInfo description)
  {
    this.status = status;
    this.summary = summary;
    this.description = description;
  }

  public Status getStatus() { return status; }
  public LexiconFormatInfo getSummary() { return summary; }
  public LexiconFormatInfo getDescription() { return description; }

  private final Status status;
  private final LexiconFormatInfo summary;
  private final LexiconFormatInfo description;
}
