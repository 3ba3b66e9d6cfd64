package com.tridium.platSerial.npsdk;

import com.tridium.platSerial.BSerialPortPlatformService;
import com.tridium.sys.Nre;

import java.io.File;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BSerialPortPlatformServiceNpsdk is the serial port service of platforms whose
 * ports are reached through the native platform SDK library (libserialnpsdk.so).
 */
@NiagaraType
public abstract class BSerialPortPlatformServiceNpsdk
  extends BSerialPortPlatformService
{
  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BSerialPortPlatformServiceNpsdk.class);

  /**
   * The platform SDK library is in the bin folder of the install.
   */
  @Override
  public boolean isValidPlatform()
  {
    // Only checks that the library file exists. The library is not loaded here, so a valid
    // platform can still fail in loadLibraries.
    return getLibraryFile().exists();
  }

  /**
   * Load the platform SDK library once; false when it can't be loaded.
   */
  protected static synchronized boolean loadLibraries()
  {
    // Once loaded, later calls return at once. A failed load is not remembered, so each call tries
    // again and logs again.
    if (loaded) return true;
    try
    {
      System.load(getLibraryFile().getAbsolutePath());
      loaded = true;
    }
    catch (Throwable e)
    {
      // System.load reports a missing or mismatched library as an Error, which is why Throwable is
      // caught.
      log.severe("Unable to load " + getLibraryFile() + ": " + e);
    }
    return loaded;
  }

  static File getLibraryFile()
  {
    return new File(Nre.getNiagaraHome(), "bin" + File.separator + LIBRARY);
  }

  static boolean isLoaded() { return loaded; }

  private static final String LIBRARY = "libserialnpsdk.so";
  private static boolean loaded = false;
}
