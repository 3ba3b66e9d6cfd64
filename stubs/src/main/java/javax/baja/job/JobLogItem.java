// Stand-in for the host framework's job log item: its kind, time, message and details, encoded as one line.
package javax.baja.job;

import javax.baja.sys.BAbsTime;

public class JobLogItem
{
  static final String[] KINDS = { "message", "start", "success", "failed", "error" };

  public JobLogItem(int id, BAbsTime timestamp, String message, String details)
  {
    this.id = id; this.timestamp = timestamp; this.message = message; this.details = details;
  }

  public int getId() { return id; }
  public BAbsTime getTimestamp() { return timestamp; }
  public String getMessagePattern() { return message; }
  public String getDetailsPattern() { return details; }

  /** The item as its log line: "kind: message". */
  public String encode() { return KINDS[id] + ": " + message; }

  public static JobLogItem decode(String line)
  {
    int c = line.indexOf(": ");
    String kind = c < 0 ? "message" : line.substring(0, c);
    int id = java.util.Arrays.asList(KINDS).indexOf(kind);
    return new JobLogItem(id < 0 ? 0 : id, BAbsTime.now(), c < 0 ? line : line.substring(c + 2), null);
  }

  private final int id;
  private final BAbsTime timestamp;
  private final String message;
  private final String details;
}
