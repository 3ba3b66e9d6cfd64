package com.tridium.platBacnet;

import com.tridium.nre.platform.OperatingSystemEnum;

import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.Vector;
import java.util.logging.Level;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BajaRuntimeException;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * This class provides Niagara platform access to a Windows based Ethernet Access.
 */

@NiagaraType
public class BBacnetEthernetPlatformServiceWin32 extends BBacnetEthernetPlatformService
{
/*+ <editor-fold defaultstate="collapsed" desc=" BEGIN GENERATED CODE "> */

  @Override
  @Generated
  public Type getType() { return TYPE; }

  @Generated
  public static final Type TYPE = Sys.loadType(BBacnetEthernetPlatformServiceWin32.class);

/*+ <editor-fold> END GENERATED CODE +*/

  public boolean isValidPlatform()
  {
    return OperatingSystemEnum.isOS(OperatingSystemEnum.windows);
  }

  /**
    Load the native pcap Ethernet library if it isn't already loaded.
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
    System.loadLibrary("pcapBacEther");
    log.fine("Loaded ether native library");
    nativesLoaded = true;
  }
  catch (UnsatisfiedLinkError ule)
  {
    if (log.isLoggable(Level.FINE))
      log.log(Level.FINE, "Failed to load ether native library", ule);
    throw new BajaRuntimeException(PCAP_IS_MISSING);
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
    return new BacnetEthernetAdapterWin32(adapterName, etherType);
  }


  protected void queryForAdapters(Vector<String> adapterTitles, Vector<String> adapterDescriptions, Vector<String> adapterNames)
    throws Exception
  {
    BacnetEthernetAdapterWin32.queryForAdapters(adapterTitles, adapterDescriptions, adapterNames);

    // must remove rpcap:// from string
    for (int i = 0; i < adapterNames.size(); i++)
    {
      String adapterName = adapterNames.get(i);
      if (adapterName != null && adapterName.startsWith(PCAP_ADAPTER_PREFIX))
      {
        String newAdapterName = adapterName.substring(PCAP_ADAPTER_PREFIX.length());
        adapterNames.setElementAt(newAdapterName, i);
      }
    }
  }

////////////////////////////////////////////////////////////////
// Constants
////////////////////////////////////////////////////////////////

  private static final String PCAP_IS_MISSING =
    lex.getText("winpcap.is.missing");

  private static final String PCAP_ADAPTER_PREFIX = "rpcap://";
}
