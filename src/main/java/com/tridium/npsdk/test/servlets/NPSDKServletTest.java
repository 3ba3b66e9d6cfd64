/*
 * Servlet tests share one daemon session: setup copies it from
 * NiagaraDaemonServletTestRunner.getSession() into the session field, which each subclass's test()
 * uses for its request, so setup has to run before test().
 */
package com.tridium.npsdk.test.servlets;

import com.tridium.npsdk.test.NPSDKTest;
import com.tridium.npsdk.test.NPSDKTestException;
import com.tridium.npsdk.test.NiagaraDaemonServletTestRunner;
import com.tridium.npsdk.test.http.NiagaraDaemonClientSession;

/**
 * NPSDKServletTest tests one daemon servlet through the runner's shared session.
 */
public abstract class NPSDKServletTest
  extends NPSDKTest
{
  @Override
  public void setup()
    throws Exception
  {
    session = NiagaraDaemonServletTestRunner.getSession();
  }

  public void verifySc()
  {
  }

  public void verifyXml()
  {
  }

  public abstract void test()
    throws NPSDKTestException;

  /**
   * Null until setup has run.
   */
  protected NiagaraDaemonClientSession session;
}
