package com.tridium.platEdgeIo;

import com.tridium.platform.BPlatformService;

import java.util.logging.Logger;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
public abstract class BEdgeIoPlatformService
  extends BPlatformService
{

  public BEdgeIoPlatformService() { setPlatformServiceDescription(getLexicon().getText("EdgeIoPlatformService.description")); }

   ////////////////////////////////////////////////////////////////
  // BPlatformService
  ////////////////////////////////////////////////////////////////

  /**
   * Return the types that this platform service is implementing.
   *
   * @return an array of the Types, which must inherit from Service,
   *         which this service implements.
   */
  public Type[] getServiceTypes() { return new Type[] {TYPE}; }

  /**
   * Get the platform service-specific license feature name.
   *
   * @return the name of the license feature, or null if there isn't one
   *         needed for the service.
   */
  public String getLicenseFeatureName()
  { return null; }

  public abstract void driverInit() throws Exception;

  public abstract void write(byte[] netBytes, int msgLen) throws Exception;

  public abstract int read(byte[] netBytes) throws Exception;

  public abstract void close() throws Exception;


  public abstract byte[] pointDescriptionFileRead() throws Exception;


  public abstract byte[] ioDefaultsFileRead() throws Exception;
  public abstract void ioDefaultsFileWrite(byte[] netBytes) throws Exception;

  public abstract boolean isAceRunning() throws Exception;

 ////////////////////////////////////////////////////////////////
  // Attributes
  ////////////////////////////////////////////////////////////////

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  @Override
  @Generated
  public Type getType() { return TYPE; }

  @Generated
  public static final Type TYPE = Sys.loadType(BEdgeIoPlatformService.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  static public    Logger log = Logger.getLogger("platEdgeIo");
}
