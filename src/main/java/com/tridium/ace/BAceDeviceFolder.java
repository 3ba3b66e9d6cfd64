package com.tridium.ace;

import com.tridium.ndriver.BNDeviceFolder;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BAceDeviceFolder is the intermediary between BNetwork
 * and BAceDevice. It allows devices to be stored in folders
 * under the network.
 *
 */
@NiagaraType
public class BAceDeviceFolder
    extends BNDeviceFolder
{
//region Type

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BAceDeviceFolder.class);

//endregion Type

//region Object

  /**
   * Get the parent <code>BAceNetwork</code>
   */
  public final BAceNetwork getAceNetwork() { return (BAceNetwork) getNetwork(); }

  /**
   * Legal parents of <code>BAceDeviceFolder</code> instances.
   * These include <code>BAceNetwork</code> and
   * <code>BAceDeviceFolder</code> instances.
   */
  public boolean isParentLegal(BComponent parent)
    {
      return (parent instanceof BAceNetwork) ||
          (parent instanceof BAceDeviceFolder);
    }

//endregion Object
}
