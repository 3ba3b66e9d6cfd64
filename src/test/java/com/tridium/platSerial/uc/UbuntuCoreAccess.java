package com.tridium.platSerial.uc;

/** Runs the service's port listing. */
public final class UbuntuCoreAccess
{
  /**
   * Sits in the service's package so tests can reach its protected loadPortIdentifiers.
   */
  public static String[] load(BSerialPortPlatformServiceUbuntuCore svc) { return svc.loadPortIdentifiers(); }
}
