package com.tridium.npsdk.test.providers;

/**
 * IEEE8021XProviderTest: the runner names it; no test method of it is in the repo, so it runs none.
 */
public class IEEE8021XProviderTest
  extends PlatformProviderTest
{
}
