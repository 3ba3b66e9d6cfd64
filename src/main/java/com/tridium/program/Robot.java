package com.tridium.program;

import java.io.PrintWriter;
import java.io.StringWriter;

import javax.baja.sys.Context;

/**
 * Robot is the base class of the compiled code run once by BProgramService.runRobot: run()
 * works with the caller's context and writes to log; the log's text is its BRobotResult.
 */
public abstract class Robot
{
  public abstract void run() throws Exception;

  public Context getContext() { return context; }

  BRobotResult toResult()
  {
    // Flush so everything written to log is in buf before its text is taken.
    log.flush();
    return new BRobotResult(buf.toString());
  }

  /**
   * Package-private so the runner can set it before run(). getContext returns null until then.
   */
  Context context;
  private final StringWriter buf = new StringWriter();
  public final PrintWriter log = new PrintWriter(buf);
}
