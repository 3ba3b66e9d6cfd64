package com.tridium.npsdk.test;

import com.tridium.npsdk.test.http.NiagaraDaemonClientSession;
import com.tridium.npsdk.test.servlets.AppServletTest;
import com.tridium.npsdk.test.servlets.CheckServletTest;
import com.tridium.npsdk.test.servlets.DhcpdServletTest;
import com.tridium.npsdk.test.servlets.GenericServletTest;
import com.tridium.npsdk.test.servlets.QnxSshdServletTest;
import com.tridium.npsdk.test.servlets.TcpIpServletTest;
import com.tridium.nre.util.Version;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * NiagaraDaemonServletTestRunner runs the servlet tests against a platform daemon, all sharing
 * one client session. The daemon's address and the user come from the arguments:
 * -host H -port P -user U -password W [-passphrase S] [-secure] [tests], tests being a comma
 * separated list of test class names (all when absent).
 */
public class NiagaraDaemonServletTestRunner
  extends NPSDKTestRunner
{
  public static String _HOST;
  public static int _PORT;
  public static String _USER;
  public static String _PASSWORD;
  public static String _SYSTEM_PASSPHRASE;
  public static boolean _SECURE;

  /** Whether this runs in the Tridium NPSDK environment (the TRIDIUM_NPSDK variable exists). */
  public static boolean isTridium = System.getenv("TRIDIUM_NPSDK") != null;
  /** Whether the daemon under test is a platform built with the NPSDK, this harness's subject. */
  public static boolean isNpsdk = true;

  /**
   * Empty means every test is run.
   */
  public static List<String> testList = new ArrayList<>();

  /** Set by GenericServletTest from the daemon's Server header. */
  public static Version remoteDaemonVersion;

  private static NiagaraDaemonClientSession session;

  public static void parseArguments(String[] args)
  {
    for (int i = 0; i < args.length; i++)
    {
      // A flag as the last argument throws ArrayIndexOutOfBoundsException, and a non-numeric port
      // throws NumberFormatException. Any other argument replaces the test list, so the last one
      // wins.
      switch (args[i])
      {
        case "-host": _HOST = args[++i]; break;
        case "-port": _PORT = Integer.parseInt(args[++i]); break;
        case "-user": _USER = args[++i]; break;
        case "-password": _PASSWORD = args[++i]; break;
        case "-passphrase": _SYSTEM_PASSPHRASE = args[++i]; break;
        case "-secure": _SECURE = true; break;
        default: testList = Arrays.asList(args[i].split(","));
      }
    }
    // Dropped so the next getSession uses the new arguments.
    session = null;
  }

  /**
   * The session the servlet tests share, made on first use.
   */
  public static synchronized NiagaraDaemonClientSession getSession()
  {
    // Synchronized, so concurrent first calls still make a single session.
    if (session == null)
    {
      session = new NiagaraDaemonClientSession(_HOST, _PORT, _USER, _PASSWORD, _SYSTEM_PASSPHRASE, _SECURE);
    }
    return session;
  }

  public void run()
  {
    start();
    // Tests run in this fixed order, each only if the test list is empty or names it.
    filteredRun(testList, new CheckServletTest());
    filteredRun(testList, new GenericServletTest());
    filteredRun(testList, new TcpIpServletTest());
    filteredRun(testList, new AppServletTest());
    filteredRun(testList, new DhcpdServletTest());
    filteredRun(testList, new QnxSshdServletTest());
    end();
  }
}
