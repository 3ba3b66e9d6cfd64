package com.tridium.npsdk.test.providers;

/**
 * SystemInfoProviderTest: the runner names it; no test method of it is in the repo, so it runs none.
 */
public class SystemInfoProviderTest
  extends PlatformProviderTest
{
}
