package com.tridium.nrio.points;

import com.tridium.nrio.BNrioDevice;

import javax.baja.control.BControlPoint;
import javax.baja.control.ext.BAbstractProxyExt;
import javax.baja.driver.point.BPointDeviceExt;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BNrioPointDeviceExt is the base of the point device extensions of the
 * nrio modules.
 */
@NiagaraType
public class BNrioPointDeviceExt
  extends BPointDeviceExt
{
  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BNrioPointDeviceExt.class);

  public Type getProxyExtType() { return BNrioProxyExt.TYPE; }

  public Type getPointFolderType() { return BNrioIOPointFolder.TYPE; }

  public boolean isParentLegal(BComponent parent)
  {
    // Only nrio devices can hold these extensions.
    return parent instanceof BNrioDevice;
  }

  /**
   * Called when the module's I/O status has changed: the module's points
   * take their new values from it.
   */
  public void setDynamicPoints()
  {
    BControlPoint[] cps = getPoints();
    for (int i = 0; i < cps.length; i++)
    {
      BAbstractProxyExt pe = cps[i].getProxyExt();
      // Writable points are skipped because their value comes from writes, not from the status.
      // Disabled extensions and other proxy types are skipped too.
      if (pe instanceof BNrioProxyExt && ((BNrioProxyExt)pe).getEnabled() && !cps[i].isWritablePoint())
        ((BNrioProxyExt)pe).ioValueChanged();
    }
  }
}
