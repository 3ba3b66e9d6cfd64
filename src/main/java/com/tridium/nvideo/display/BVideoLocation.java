package com.tridium.nvideo.display;

import com.tridium.videoDriver.display.BIVideoDisplay;
import com.tridium.videoDriver.display.BIVideoLocation;

import java.util.ArrayList;

import javax.baja.driver.BDevice;
import javax.baja.driver.BDeviceNetwork;
import javax.baja.driver.BIDeviceFolder;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BIcon;
import javax.baja.sys.BValue;
import javax.baja.sys.Property;
import javax.baja.sys.SlotCursor;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BVideoLocation is a folder beneath a BDisplayDeviceExt that groups video
 * displays.
 */

@NiagaraType
@NiagaraProperty(
  name = "locationId",
  type = "BValue",
  defaultValue = "\"\""
)
public class BVideoLocation
  extends BComponent
  implements BIVideoLocation, BIDeviceFolder
{
////////////////////////////////////////////////////////////////
// Property locationId
////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code locationId} property.
   * @see #getLocationId
   * @see #setLocationId
   */
  @Generated
  public static final Property locationId = newProperty(0, "", null);

  /**
   * Get the {@code locationId} property.
   * @see #locationId
   */
  @Generated
  public BValue getLocationId() { return get(locationId); }

  /**
   * Set the {@code locationId} property.
   * @see #locationId
   */
  @Generated
  public void setLocationId(BValue v) { set(locationId, v, null); }

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  @Override
  @Generated
  public Type getType() { return TYPE; }

  /** The type definition for this class. */
  @Generated
  public static final Type TYPE = Sys.loadType(BVideoLocation.class);

////////////////////////////////////////////////////////////////
// Methods
////////////////////////////////////////////////////////////////

  public Type getDeviceFolderType() { return getDisplayDeviceExt().getLocationType(); }

  public final Type getDeviceType() { return getDisplayType(); }

  public Type getDisplayType() { return getDisplayDeviceExt().getDisplayType(); }

  /**
   * Looks through the entire tree below for displays of the display type.
   * NOTE: Does not do one level, but all levels below. Make
   * sure the tree is configured appropriately so this does not traverse
   * discovered locations
   */
  public BIVideoDisplay[] getAllDisplays()
  {
    ArrayList<BIVideoDisplay> list = new ArrayList<>();
    getAllDisplays(this, getDisplayType(), list);
    return list.toArray(new BIVideoDisplay[0]);
  }

  private void getAllDisplays(BComponent comp, Type displayType, ArrayList<BIVideoDisplay> list)
  {
    SlotCursor<Property> cursor = comp.loadSlots().getProperties();

    while (cursor.nextComponent())
    {
      BComponent kid = (BComponent)cursor.get().asComponent();

      if (kid.getType().is(displayType))
      {
        list.add((BIVideoDisplay)kid);
      }
      else
      {
        getAllDisplays(kid, displayType, list);
      }
    }
  }

  public void updateStatus()
  {
    BIVideoDisplay[] displays = getAllDisplays();
    for (int i= 0; i < displays.length; i++)
    {
      if (displays[i] instanceof BDevice)
      {
        ((BDevice)displays[i]).updateStatus();
      }
    }
  }

  public BDeviceNetwork getNetwork()
  {
    BComplex parent = getParent();
    while (parent != null)
    {
      if (parent instanceof BDeviceNetwork)
        return (BDeviceNetwork)parent;
      else
        parent = parent.getParent();
    }
    return null;
  }

  public BDisplayDeviceExt getDisplayDeviceExt()
  {
    BComplex parent = getParent();
    while (parent != null)
    {
      if (parent instanceof BDisplayDeviceExt)
        return (BDisplayDeviceExt)parent;
      else
        parent = parent.getParent();
    }
    return null;
  }

////////////////////////////////////////////////////////////////
// Icon
////////////////////////////////////////////////////////////////

  @Override
  public BIcon getIcon() { return icon; }
  private static final BIcon icon = BIcon.make("module://videoDriver/icons/displayExt.png");
}
