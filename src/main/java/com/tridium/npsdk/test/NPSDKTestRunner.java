package com.tridium.npsdk.test;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * NPSDKTestRunner runs NPSDK tests and counts the test methods that failed.
 */
public class NPSDKTestRunner
{
  /** The NIAGARA_HOME environment variable, null where it is not set. */
  protected static final String _NIAGARA_HOME = System.getenv("NIAGARA_HOME");

  /** The version of this test harness, set by parseVersion. */
  protected static String _VERSION;

  /**
   * The harness's version is its package's implementation version, "dev" outside a built jar.
   */
  public static void parseVersion()
  {
    // Null when the package has no manifest implementation version.
    String version = NPSDKTestRunner.class.getPackage().getImplementationVersion();
    _VERSION = version != null ? version : "dev";
  }

  public void start()
  {
    totalTests = 0;
    totalMethods = 0;
    totalMethodsFailed = 0;
  }

  public void end()
  {
    System.out.println();
    System.out.println("Tests run: " + totalTests + ", test methods: " + totalMethods + ", failed: " + totalMethodsFailed);
  }

  /**
   * Run the test when the list is empty or names its class.
   */
  public void filteredRun(List<String> tests, NPSDKTest test)
  {
    // Matched by simple class name, case-sensitive.
    if (tests.isEmpty() || tests.contains(test.getClass().getSimpleName()))
    {
      run(test);
    }
  }

  /**
   * Set the test up, then call its "test" methods in name order; a failed setup fails the test
   * without running them.
   */
  public void run(NPSDKTest test)
  {
    String name = test.getClass().getSimpleName();
    totalTests++;
    System.out.println();
    System.out.println("=== " + name);
    try
    {
      test.setup();
    }
    catch (Throwable t)
    {
      System.out.println("  FAILED: setup threw " + t);
      // A failed setup adds one failure but no test method, so the failed count can exceed the
      // methods run.
      totalMethodsFailed++;
      return;
    }

    Method[] methods = test.getClass().getMethods();
    // getMethods returns public inherited methods in no set order; sorting fixes the run order.
    Arrays.sort(methods, Comparator.comparing(Method::getName));
    for (Method m : methods)
    {
      // Only public, non-static, no-argument methods named test... are run.
      if (!m.getName().startsWith("test") || m.getParameterCount() != 0 || Modifier.isStatic(m.getModifiers()))
      {
        continue;
      }
      totalMethods++;
      test.failures = 0;
      try
      {
        m.invoke(test);
      }
      catch (Exception e)
      {
        // Any exception from the method, NPSDKTestException included, is one failure. The
        // invocation wrapper is dropped so the method's own exception is printed.
        test.failures++;
        System.out.println("  FAILED: " + (e instanceof InvocationTargetException ? e.getCause() : e));
      }
      if (test.failures > 0)
      {
        totalMethodsFailed++;
      }
      System.out.println(name + "." + m.getName() + (test.failures > 0 ? ": FAILED" : ": passed"));
    }
  }

  protected int totalTests;
  protected int totalMethods;
  protected int totalMethodsFailed;
}
