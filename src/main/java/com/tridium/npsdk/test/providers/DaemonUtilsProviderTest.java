package com.tridium.npsdk.test.providers;

/**
 * DaemonUtilsProviderTest: the runner names it; no test method of it is in the repo, so it runs none.
 */
public class DaemonUtilsProviderTest
  extends PlatformProviderTest
{
}
