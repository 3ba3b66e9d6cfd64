package com.tridium.systemIndex;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.baja.job.JobLog;
import javax.baja.util.Lexicon;

/**
 * The log of a system index run: lexicon lines written to a system index job's log, or, by
 * default, to the "systemIndex" logger when it logs fine details. A run's log can take in the
 * lines of a log kept apart for one station (combine).
 */
public class SystemIndexLog
{
  /**
   * A null job sends every line to the "systemIndex" logger at FINE and keeps no lines.
   */
  private SystemIndexLog(BSystemIndexJob job)
  {
    this.job = job;
  }

  /** A log whose lines go to the job's log; the job is submitted to the job service when asked. */
  public static SystemIndexLog makeJobSystemIndexLog(BSystemIndexJob job, boolean submit)
  {
    // A null context is passed to submit. With submit false, the caller must submit the job.
    if (submit) job.submit(null);
    return new SystemIndexLog(job);
  }

  public boolean isLoggingEnabled()
  {
    // A job-backed log always writes. Without a job, lines only reach the logger when it takes
    // FINE.
    return job != null || LOG.isLoggable(Level.FINE);
  }

  public void start(String module, String key, String... args) { add("start", text(module, key, args), null); }
  public void message(String module, String key, String... args) { add("message", text(module, key, args), null); }
  public void success(String module, String key, String... args) { add("success", text(module, key, args), null); }
  public void failed(String module, String key, String... args) { add("failed", text(module, key, args), null); }
  public void failed(String module, String key, String[] args, Throwable t) { add("failed", text(module, key, args), t); }
  public void failed(String module, String key, String arg, Throwable t) { add("failed", text(module, key, new String[] { arg }), t); }

  /** Take in the lines of another log (one station's, run apart). */
  public void combine(SystemIndexLog other)
  {
    // Combining a log with itself would write each of its lines a second time.
    if (other == this) return;
    // Each line keeps its kind, so it lands in this job's log as the same start, success, failed
    // or message. A log without a job keeps no lines and adds nothing.
    for (String[] line : other.lines()) add(line[0], line[1], null);
  }

  /** The lines written so far, each [kind, text]. */
  public synchronized List<String[]> lines() { return new ArrayList<>(lines); }

  private static String text(String module, String key, String[] args)
  {
    // Null or empty args reach getText as null rather than as an empty array.
    return Lexicon.make(module).getText(key, args == null || args.length == 0 ? null : (Object[])args);
  }

  /**
   * Synchronized with lines(), so a copy never sees a line half added.
   */
  private synchronized void add(String kind, String text, Throwable t)
  {
    // Only the throwable's toString is added, e.g. "text: java.io.IOException: msg". No stack
    // trace is written.
    if (t != null) text = text + ": " + t;
    if (job != null)
    {
      // Only job-backed logs record lines, and combine reads them from here.
      lines.add(new String[] { kind, text });
      JobLog log = job.log();
      switch (kind)
      {
        case "start": log.start(text); break;
        case "success": log.success(text); break;
        case "failed": log.failed(text); break;
        // "message", and any other kind, go to log.message.
        default: log.message(text);
      }
    }
    else
    {
      String line = kind + ": " + text;
      LOG.fine(() -> line);
    }
  }

  /** The log of runs that no job follows. */
  public static final SystemIndexLog DEFAULT_SYSTEM_INDEX_LOG = new SystemIndexLog(null);

  private static final Logger LOG = Logger.getLogger("systemIndex");

  private final BSystemIndexJob job;
  private final List<String[]> lines = new ArrayList<>();
}
