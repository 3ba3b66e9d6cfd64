package com.tridium.oncall.util;

import javax.baja.log.Log;

/**
 * OnCallToolkit holds what the on-call module's classes share.
 */
public final class OnCallToolkit
{
  /**
   * The one log all on-call classes write to.
   */
  public static final Log log = Log.getLog("onCall");

  /**
   * Not to be instantiated.
   */
  private OnCallToolkit() {}
}
