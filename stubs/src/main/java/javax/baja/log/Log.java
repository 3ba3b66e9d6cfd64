// Stand-in for the host framework's named log, on java.util.logging.
package javax.baja.log;

import java.util.logging.Level;
import java.util.logging.Logger;

public class Log
{
  /**
   * Each call makes a new Log here, unlike the framework's one per name, so getSeverity ignores
   * severities set through another instance.
   */
  public static Log getLog(String name) { return new Log(name); }

  private Log(String name) { this.logger = Logger.getLogger(name); }

  public String getLogName() { return logger.getName(); }
  public boolean isTraceOn() { return logger.isLoggable(Level.FINE); }
  public void trace(String msg) { logger.fine(msg); }
  public void trace(String msg, Throwable t) { logger.log(Level.FINE, msg, t); }
  public void message(String msg) { logger.info(msg); }
  public void warning(String msg) { logger.warning(msg); }
  public void error(String msg) { logger.severe(msg); }
  public void error(String msg, Throwable t) { logger.log(Level.SEVERE, msg, t); }

  /** The old severity levels: 0 trace, 1 message, 2 warning, 3 error, 4 none. */
  public int getSeverity() { return severity; }
  public void setSeverity(int s) { severity = s; logger.setLevel(s <= 0 ? Level.FINE : s == 1 ? Level.INFO : s == 2 ? Level.WARNING : s == 3 ? Level.SEVERE : Level.OFF); }

  private int severity = 1;

  private final Logger logger;
}
