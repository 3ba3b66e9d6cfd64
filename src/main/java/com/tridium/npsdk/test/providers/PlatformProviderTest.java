package com.tridium.npsdk.test.providers;

import com.tridium.niagarad.platform.IPlatformProvider;
import com.tridium.npsdk.test.NPSDKTest;

/**
 * PlatformProviderTest tests calls of the platform provider API; the runner calls each of its
 * "test" methods.
 */
public abstract class PlatformProviderTest
  extends NPSDKTest
{
  /**
   * Each test instance makes its own provider when it is constructed.
   */
  protected final IPlatformProvider platformProvider = IPlatformProvider.make();
}
