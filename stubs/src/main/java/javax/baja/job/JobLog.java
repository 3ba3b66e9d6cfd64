// Stand-in for the host framework's job log: the lines a job writes while it runs.
package javax.baja.job;

import java.util.ArrayList;
import java.util.List;

public class JobLog
{
  public void message(String msg) { add("message", msg); }
  public void error(String msg) { add("error", msg); }
  public void error(String msg, Throwable t) { add("error", msg + ": " + t); }

  public void message(String module, String key) { message(javax.baja.util.Lexicon.make(module).getText(key)); }
  public void message(String module, String key, Object arg) { message(javax.baja.util.Lexicon.make(module).getText(key, arg)); }
  public void start(String msg) { add("start", msg); }
  public void success(String msg) { add("success", msg); }
  public void success(String module, String key, Object arg) { success(javax.baja.util.Lexicon.make(module).getText(key, arg)); }
  public void failed(String msg) { add("failed", msg); }
  public void failed(String msg, Throwable t) { add("failed", msg + ": " + t); }
  public void success(String module, String key) { success(javax.baja.util.Lexicon.make(module).getText(key)); }
  public void failed(String module, String key, Object arg) { failed(javax.baja.util.Lexicon.make(module).getText(key, arg instanceof Object[] ? (Object[])arg : new Object[] { arg })); }
  public void failed(String module, String key, Throwable t) { failed(javax.baja.util.Lexicon.make(module).getText(key), t); }
  public void endFailed(String msg, Throwable t) { add("failed", msg + ": " + t); }
  public void endFailed(String module, String key, Object[] args) { add("failed", javax.baja.util.Lexicon.make(module).getText(key, args)); }

  public synchronized List<String> getLines() { return new ArrayList<>(lines); }

  private synchronized void add(String kind, String msg) { lines.add(kind + ": " + msg); while (limit >= 0 && lines.size() > limit) lines.remove(0); }

  /** Keep at most this many lines, the newest (-1: no limit). */
  public synchronized void setLimit(int limit) { this.limit = limit; while (limit >= 0 && lines.size() > limit) lines.remove(0); }
  private int limit = -1;

  public void add(JobLogItem item) { add(JobLogItem.KINDS[item.getId()], item.getMessagePattern()); }

  /** The lines as items. */
  public synchronized List<JobLogItem> getItems()
  {
    List<JobLogItem> items = new ArrayList<>();
    for (String line : lines) items.add(JobLogItem.decode(line));
    return items;
  }

  private final List<String> lines = new ArrayList<>();
}
