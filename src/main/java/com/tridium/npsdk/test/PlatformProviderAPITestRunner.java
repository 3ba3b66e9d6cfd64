/*
 * Runs the platform provider API test suite from the command line. Main checks that NIAGARA_HOME
 * is known, reads the optional test list and the version, installs a NiagaraPolicy, and starts the
 * NRE security system through the instantiator before any test runs. run() then executes the
 * provider tests between start() and end(), which come from NPSDKTestRunner. The static testList
 * is filled by parseArguments and read by every filteredRun call, so parseArguments must run
 * before run(). The process exit status reports whether any test method failed.
 */
package com.tridium.npsdk.test;

import com.tridium.npsdk.test.providers.AlarmHistoryTest;
import com.tridium.npsdk.test.providers.AuthenticationProviderTest;
import com.tridium.npsdk.test.providers.CounterProviderTest;
import com.tridium.npsdk.test.providers.DaemonUtilsProviderTest;
import com.tridium.npsdk.test.providers.DhcpdProviderTest;
import com.tridium.npsdk.test.providers.DiagnosticsProviderTest;
import com.tridium.npsdk.test.providers.EngineWatchdogProviderTest;
import com.tridium.npsdk.test.providers.FileSystemInfoProviderTest;
import com.tridium.npsdk.test.providers.IEEE8021XProviderTest;
import com.tridium.npsdk.test.providers.KeyMaterialProviderTest;
import com.tridium.npsdk.test.providers.LinkConfigurationProviderTest;
import com.tridium.npsdk.test.providers.NreConfigurationProviderTest;
import com.tridium.npsdk.test.providers.PerfUtilProviderTest;
import com.tridium.npsdk.test.providers.PlatformUtilProviderTest;
import com.tridium.npsdk.test.providers.SystemInfoProviderTest;
import com.tridium.npsdk.test.providers.SystemLogProviderTest;
import com.tridium.npsdk.test.providers.SystemPasswordProviderTest;
import com.tridium.npsdk.test.providers.TcpIpProviderTest;
import com.tridium.npsdk.test.providers.TimeUtilProviderTest;
import com.tridium.nre.di.NreInstantiationException;
import com.tridium.nre.di.NreInstantiator;
import com.tridium.nre.di.SingletonSupplier;
import com.tridium.nre.di.TypeSupplier;
import com.tridium.nre.security.DefaultSecurityInitializerConfig;
import com.tridium.nre.security.ISecurityInitializer;
import com.tridium.nre.security.SecurityInitializer;
import com.tridium.nre.security.policy.NiagaraPolicy;

import java.security.Policy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * PlatformProviderAPITestRunner
 */
public class PlatformProviderAPITestRunner 
  extends NPSDKTestRunner
{

  /**
   * Prints the command-line help to standard output. parseArguments calls it before exiting when
   * it gets no argument array.
   */
  public static void usage()
  {
    System.out.println();
    System.out.println("usage:");
    System.out.println("  test_provider_api [tests]");
    System.out.println();
    System.out.println("  tests");
    System.out.println("    Comma separated list of tests to run.");
    System.out.println("    Note that some tests validate and setup environment.  These tests will always be executed.");
    System.out.println();
    System.out.println("Examples:");
    System.out.println("  Run all tests");
    System.out.println("    test_provider_api");
    System.out.println("  Run TimeUtilProviderTest and AlarmHistoryTest");
    System.out.println("    test_provider_api TimeUtilProviderTest,AlarmHistoryTest");
    System.out.println();
    System.out.println();
  }

  /// Register the NRE security initializer supplier to aid in testing of the platform apis
  private final static NreInstantiator instantiator = new NreInstantiator();
  /**
   * Runs at class load, before Main. It registers a singleton supplier so that
   * instantiator.instance(ISecurityInitializer.class) in Main builds a SecurityInitializer with
   * the default config.
   */
  static
  {
    TypeSupplier<ISecurityInitializer> secIntSupplier = new SingletonSupplier<>(
            ISecurityInitializer.class, SecurityInitializer.class, new DefaultSecurityInitializerConfig());
    instantiator.addSupplier(secIntSupplier);
  }

  /**
   * Set by parseArguments. It becomes true when the TRIDIUM_NPSDK environment variable exists,
   * whatever its value, even an empty one.
   */
  public static boolean TRIDIUM_NPSDK = false;

  ///////////////////////////////////////////////////////////////////////////
  //
  //  Main Entry Point
  //
  ///////////////////////////////////////////////////////////////////////////
  public static void Main(String[] args)
  {
    // _NIAGARA_HOME comes from NPSDKTestRunner. Without it the process exits with status -1 before
    // any argument is read.
    if ( _NIAGARA_HOME == null )
    {
      System.err.println( "NIAGARA_HOME is not defined in the environment, can not continue." );
      System.exit(-1);
    }

    // This must come before run(), because it assigns the testList that every filteredRun call
    // reads.
    parseArguments(args);

    parseVersion();

    System.out.println();
    System.out.println("Testing with: ");
    System.out.println();
    System.out.println("\tTest Version: "   + _VERSION );
    System.out.println();

    // enable java.security checks
    Policy.setPolicy( new NiagaraPolicy() );

    // The security initializer has to exist before any provider test runs. If it cannot be
    // created, the hints below are printed and the process exits with -1.
    try
    {
      // Attempt to start NRE security system
      instantiator.instance(ISecurityInitializer.class);
    }
    catch (NreInstantiationException nie)
    {
      System.err.println("SEVERE: Failed to create NRE security instance: " + nie);
      System.err.println("        Please confirm read access to key material, key ring, and that there are no");
      System.err.println("        symbolic links present under the NIAGARA_HOME/bin directory.");
      System.err.println("        Consult NPSDK documentation FAQ for further debugging assistance.");
      System.err.println();
      nie.printStackTrace();
      System.exit(-1);
    }

    PlatformProviderAPITestRunner runner = new PlatformProviderAPITestRunner();
    runner.run();
    // Exit status 7 means at least one test method failed, and 0 means none failed, so scripts can
    // check the result. For example, totalMethodsFailed == 2 gives status 7.
    System.exit( runner.totalMethodsFailed != 0 ? 0x07 : 0x00);
  }

  /**
   * The tests run in the fixed order listed below, not in the order named on the command line.
   * end() runs after a normal finish and after any Exception, but an Error skips it.
   */
  public void run()
  {
    start();

    try
    {
      // This runs through run() instead of filteredRun, so it is never filtered out. That matches
      // the usage note that setup tests always execute.
      run( new SystemPasswordProviderTest() );

      filteredRun( testList, new AuthenticationProviderTest() );
      filteredRun( testList, new CounterProviderTest() );
      filteredRun( testList, new DaemonUtilsProviderTest() );
      filteredRun( testList, new DiagnosticsProviderTest() );
      filteredRun( testList, new EngineWatchdogProviderTest() );
      filteredRun( testList, new FileSystemInfoProviderTest() );
      filteredRun( testList, new PerfUtilProviderTest() );
      filteredRun( testList, new PlatformUtilProviderTest() );
      filteredRun( testList, new SystemInfoProviderTest() );
      filteredRun( testList, new SystemLogProviderTest() );
      filteredRun( testList, new KeyMaterialProviderTest() );
      filteredRun( testList, new TcpIpProviderTest() );
      filteredRun( testList, new TimeUtilProviderTest() );
      filteredRun( testList, new AlarmHistoryTest() );
      filteredRun( testList, new NreConfigurationProviderTest() );
      filteredRun( testList, new DhcpdProviderTest() );
      filteredRun( testList, new IEEE8021XProviderTest() );
      filteredRun( testList, new LinkConfigurationProviderTest() );

    }
    catch (Exception e)
    {
      // A single Exception ends the whole sequence, so every test listed after the failing one is
      // skipped.
      System.err.println("Unexpected Exception occurred while running test:");
      e.printStackTrace();
    }
    end();
  }

  /**
   * Exits with status 1 on a null array. Only a single argument is treated as a test list; zero
   * arguments or two or more leave an empty list.
   */
  public static void parseArguments( String[] args )
  {
    if (args == null)
    {
      System.err.println("Missing argument(s)");
      usage();
      System.exit( 1 );
    }

    try
    {
      // Are we running this on the Tridium NPSDK environment?
      TRIDIUM_NPSDK = ( System.getenv( "TRIDIUM_NPSDK" ) != null );
      if (TRIDIUM_NPSDK)
      {
        System.out.println();
        System.out.println( "NOTICE: Running in Tridium NPSDK environment" );
        System.out.println();
      }

      // split with limit -1 keeps empty pieces. "TimeUtilProviderTest,AlarmHistoryTest" gives two
      // names, and "A," gives ["A", ""]. An empty argument gives [""], which is not empty, so one
      // blank name is printed.
      if (args.length == 1)
      {
        testList = Arrays.asList(args[0].split(",", -1));
        if (!testList.isEmpty())
        {
          System.out.println( "Running the following tests" );
          for( String test : testList )
          {
            System.out.println( "   " + test );
          }
        }
      }
      else
      {
        // The usage text describes running with no argument as running all tests.
        testList = new ArrayList<>();
      }
    }
    catch( Exception e )
    {
    }
  }

  /**
   * Stays null until parseArguments assigns it. Arrays.asList returns a fixed-size list, so it
   * must not be added to.
   */
  private static List<String> testList;

}
