package com.tridium.ace;

import com.tridium.platAceIpc.BAceIpcPlatformService;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BIService;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BAceIpcNetwork is the ACE network of the engine running on this controller, reached through
 * the platform's ACE IPC; it is a station service.
 */
@NiagaraType
public class BAceIpcNetwork
  extends BAceNetwork
  implements BIService
{
  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BAceIpcNetwork.class);

  /** The host starts a service after its station: hand the engine its settings. */
  @Override
  public void started() throws Exception
  {
    super.started();
    // Calling this here as well means the engine gets its settings whenever the network starts,
    // not only through the service start.
    serviceStarted();
  }

  @Override
  public void serviceStarted() throws Exception
  {
    // The enabled state reaches the engine only through the platform's ACE IPC service, which this
    // looks up on each start.
    verifyAce((BAceIpcPlatformService)Sys.lookupService(BAceIpcPlatformService.TYPE), getEnabled());
  }

  /** Bring what the engine controls in line with whether ACE is enabled. */
  protected void verifyAce(BAceIpcPlatformService service, boolean aceEnabled)
  {
  }

  /** Tell the engine the station's offset from UTC, for the app's local time. */
  public void setAppUtcOffset(int offsetMillis)
  {
    appUtcOffset = offsetMillis;
  }

  public int getAppUtcOffset() { return appUtcOffset; }

  /**
   * This is in milliseconds and reads 0 until setAppUtcOffset is called.
   */
  private int appUtcOffset;
}
