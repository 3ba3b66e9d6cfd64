package com.tridium.nvideo.camera;

import com.tridium.videoDriver.camera.BIVideoCameraDeviceExt;
import javax.baja.driver.BDevice;
import javax.baja.driver.BDeviceExt;
import javax.baja.driver.BIDeviceFolder;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BCameraDeviceExt is the recording server's ext that holds its cameras.
 */
@NiagaraType
public class BCameraDeviceExt
  extends BDeviceExt
  implements BIVideoCameraDeviceExt, BIDeviceFolder
{
  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BCameraDeviceExt.class);

  /**
   * The children of this ext are cameras.
   */
  public Type getDeviceType() { return BVideoCamera.TYPE; }

  /**
   * Null: this ext has no device folders.
   */
  public Type getDeviceFolderType() { return null; }

  /** Brings the cameras' status up to date with the server's. */
  public void updateStatus()
  {
    // Only device children are updated; other components are skipped.
    for (BComponent kid : getChildComponents())
      if (kid instanceof BDevice) ((BDevice)kid).updateStatus();
  }
}
