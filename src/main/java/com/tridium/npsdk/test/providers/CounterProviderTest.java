package com.tridium.npsdk.test.providers;

/**
 * CounterProviderTest: the runner names it; no test method of it is in the repo, so it runs none.
 */
public class CounterProviderTest
  extends PlatformProviderTest
{
}
