package com.tridium.ndio;

import com.tridium.platNdio.BNdioPlatformService;
import javax.baja.log.Log;

/**
 * NdioProcessor is one processor of an ndio board: its hardware address,
 * the properties of its config code, and its reads and writes through
 * the ndio platform service.
 */
public class NdioProcessor
  implements NdioConstants
{
  /** No processor: no address, all counts zero. */
  public NdioProcessor()
  {
  }

  /**
   * The primary or second processor of the board at the io port: reads
   * its firmware version and config code from the platform service;
   * where they can't be read it keeps no firmware version and config
   * code 0.
   */
  public NdioProcessor(int ioPort, boolean primary)
  {
    // Port 0 gives address -1, no processor; a port outside 0..4 throws here, outside the try.
    hdwrAddress = primary ? IO_PORT_TO_PROC_0[ioPort] : IO_PORT_TO_PROC_1[ioPort];
    try
    {
      BNdioPlatformService svc = svc();
      // The config code is read first: if that read fails, props stay DEFAULT and the code stays
      // 0; if only the firmware read fails, code and props are kept and the version stays "-".
      configCode = svc.readConfigCode(hdwrAddress);
      props = NdioProperties.make(configCode);
      firmwareVersion = svc.getFirmwareIntfNum(hdwrAddress) + "." + svc.getFirmwareBuildNum(hdwrAddress);
    }
    catch (Exception e)
    {
      // A processor that can't be read is only traced, not reported.
      log.trace("ndio processor @ " + hdwrAddress + ": " + e.getMessage());
    }
  }

  private BNdioPlatformService svc()
    throws Exception
  {
    BNdioPlatformService svc = BNdioNetwork.getPlatformService();
    // Each call looks the service up again, so a missing service fails the call, not construction.
    if (svc == null) throw new Exception("NdioPlatformService not found");
    return svc;
  }

  /**
   * Throws when the processor does not answer; NdioRebootException when
   * it answers but is no longer configured as it was found.
   */
  public void ping()
    throws Exception
  {
    // A processor with no address always passes its ping.
    if (hdwrAddress < 0) return;
    BNdioPlatformService svc = svc();
    int ioType = svc.readIoType(hdwrAddress);
    int state = svc.readIoConfigState(hdwrAddress);
    // An io type of 0, or a config state of 0 or 1, is taken as unconfigured.
    if (ioType == 0 || state == 0 || state == 1)
      throw new NdioRebootException("ndio processor @ " + hdwrAddress + " lost its configuration");
    // The code is compared with the one read at construction; where that read failed, the kept 0
    // is compared.
    if (svc.readConfigCode(hdwrAddress) != configCode)
      throw new NdioRebootException("ndio processor @ " + hdwrAddress + " changed its config code");
  }

  public int readValue(int type, int index) throws Exception { return svc().readValue(hdwrAddress, type, index); }
  public void writeValue(int type, int index, int value) throws Exception { svc().writeValue(hdwrAddress, type, index, value); }
  public int readUIType(int index) throws Exception { return svc().readUIType(hdwrAddress, index); }
  public void writeUIType(int index, int subtype) throws Exception { svc().writeUIType(hdwrAddress, index, subtype); }
  public long readUICount(int index) throws Exception { return svc().readUICount(hdwrAddress, index); }
  public long readUICountDelta(int index) throws Exception { return svc().readUICountDelta(hdwrAddress, index); }

  public int getHdwrAddress() { return hdwrAddress; }
  public String getFirmwareVersion() { return firmwareVersion; }
  public int getConfigCode() { return configCode; }
  /**
   * These come from the properties of the construction-time config code: DEFAULT's where it was
   * never read.
   */
  public boolean getMultipleProcessors() { return props.getMultipleProcessors(); }
  public int getUiCount() { return props.getUiCount(); }
  public int getBoCount() { return props.getBoCount(); }
  public int getAoCount() { return props.getAoCount(); }
  public int getCount(int type) { return props.getCount(type); }
  public int getAoType(int index) { return props.getAoType(index); }
  public int getAoOverrideMap(int index) { return props.getAoOverrideMap(index); }
  public int getDoOverrideMap(int index) { return props.getDoOverrideMap(index); }
  public boolean getUiBiEnabled() { return props.getUiBiEnabled(); }
  public boolean getUiHsEnabled() { return props.getUiHsEnabled(); }
  public boolean getUiThEnabled() { return props.getUiThEnabled(); }
  public boolean getUiPlEnabled() { return props.getUiPlEnabled(); }
  public boolean getUiVEnabled() { return props.getUiVEnabled(); }
  public boolean getUiMaEnabled() { return props.getUiMaEnabled(); }

  private static final Log log = Log.getLog("ndio");
  /**
   * These defaults describe the no-processor state the empty constructor keeps.
   */
  private int hdwrAddress = -1;
  private String firmwareVersion = "-";
  private int configCode = 0;
  private NdioProperties props = NdioProperties.DEFAULT;
}
