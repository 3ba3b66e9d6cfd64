package com.tridium.platBacnet;

import com.tridium.nre.platform.OperatingSystemEnum;
import com.tridium.nre.platform.PlatformUtil;

import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.Vector;
import java.util.logging.Level;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * This class provides Niagara platform access to a Qnx based Ethernet Access.
 */

@NiagaraType
public class BBacnetEthernetPlatformServiceQnx extends BBacnetEthernetPlatformService
{
/*+ <editor-fold defaultstate="collapsed" desc=" BEGIN GENERATED CODE "> */

  @Override
  @Generated
  public Type getType() { return TYPE; }

  @Generated
  public static final Type TYPE = Sys.loadType(BBacnetEthernetPlatformServiceQnx.class);

/*+ <editor-fold> END GENERATED CODE +*/

  public boolean isValidPlatform()
  {
    return PlatformUtil.isTridiumPlatform() && OperatingSystemEnum.isOS(OperatingSystemEnum.qnx);
  }

  /**
    Load the native Ethernet library if it isn't already loaded.
  */
  protected boolean loadLibraries()
  {
    if (nativesLoaded)
      return true;

    return AccessController.doPrivileged((PrivilegedAction<Boolean>)() ->
 {
  try
  {
    log.fine("Loading ether native library");
    System.loadLibrary("bacnet");
    log.fine("Loaded ether native library");
    nativesLoaded = true;
  }
  catch (Throwable e)
  {
    log.log(Level.SEVERE, "Cannot load ether native library", e);
  }
  return nativesLoaded;
});
}

  public BacnetEthernetAdapter openAdapter(String adapterName, EthernetFilter etherType)
  {
    return new BacnetEthernetAdapterQnx(adapterName, etherType);
  }

  protected void queryForAdapters(Vector<String> adapterTitles, Vector<String> adapterDescriptions, Vector<String> adapterNames)
    throws Exception
  {
    BacnetEthernetAdapterQnx.queryForAdapters(adapterTitles, adapterDescriptions, adapterNames);
  }

}
