package com.tridium.nvideo.display;

import com.tridium.videoDriver.BIVideoDeviceSystem;
import com.tridium.videoDriver.display.BIVideoDisplay;
import com.tridium.videoDriver.display.BIVideoDisplayDeviceExt;
import com.tridium.videoDriver.display.BIVideoLocation;

import java.util.ArrayList;

import javax.baja.driver.BDevice;
import javax.baja.driver.BDeviceExt;
import javax.baja.driver.BIDeviceFolder;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.BIcon;
import javax.baja.sys.Property;
import javax.baja.sys.SlotCursor;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BDisplayDeviceExt is the device extension of a video system that holds its
 * video locations and video displays.
 *
 * @see javax.baja.driver.BDeviceExt
 */
@NiagaraType
public class BDisplayDeviceExt
  extends BDeviceExt
  implements BIVideoDisplayDeviceExt, BIDeviceFolder
{
  @Override
  @Generated
  public Type getType() { return TYPE; }
  /** The type definition for this class. */
  @Generated
  public static final Type TYPE = Sys.loadType(BDisplayDeviceExt.class);

////////////////////////////////////////////////////////////////
// Methods
////////////////////////////////////////////////////////////////

  public BIVideoDeviceSystem getVideoSystem() { return (BIVideoDeviceSystem) getDevice(); }

  protected Type getLocationType() { return BVideoLocation.TYPE; }

  protected Type getDisplayType() { return getVideoSystem().getVideoDisplayType(); }

  /**
   * Traverses the entire tree depth first, looking for BIVideoLocation objects
   * beneath this display exts. Once found, it will be added to the list of
   * return values, at which point the traversal will go no further deep than
   * that location (recursion on that leaf is terminated). All remaining found
   * locations will be added in a depth first ordered fashion.
   */
  public BIVideoLocation[] getAllLocations()
  {
    ArrayList<BIVideoLocation> list = new ArrayList<>();
    getAllLocations(this, getLocationType(), list);
    return list.toArray(new BIVideoLocation[0]);
  }

  private void getAllLocations(BComponent comp, Type locationType, ArrayList<BIVideoLocation> list)
  {
    SlotCursor<Property> cursor = comp.loadSlots().getProperties();

    while (cursor.nextComponent())
    {
      BComponent kid = (BComponent)cursor.get().asComponent();

      if (kid.getType().is(locationType))
      {
        list.add((BIVideoLocation)kid);
      }
      else
      {
        getAllLocations(kid, locationType, list);
      }
    }
  }

  /**  
   * Traverses the entire tree depth first, looking for BIVideoDisplay objects
   * beneath this display exts. Once found, it will be added to the list of
   * return values, at which point the traversal will go no further deep than
   * that display (recursion on that leaf is terminated). All remaining found
   * displays will be added in a depth first ordered fashion.
   */
  @Override
  public BIVideoDisplay[] getAllDisplays()
  {
    ArrayList<BIVideoDisplay> list = new ArrayList<>();

    getAllDisplays(this, getDisplayType(), list);

    if (list.size() > 0)
    {
      return list.toArray(new BIVideoDisplay[0]);
    }
    else
    {
      return new BIVideoDisplay[0];
    }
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
    BIVideoLocation[] locations = getAllLocations();
    for (int i= 0; i < locations.length; i++)
      if (locations[i] instanceof BDevice)
        ((BDevice)locations[i]).updateStatus();

    BIVideoDisplay[] displays = getAllDisplays();
    for (int i= 0; i < displays.length; i++)
      if (displays[i] instanceof BDevice)
        ((BDevice)displays[i]).updateStatus();
  }

////////////////////////////////////////////////////////////////
// BIDeviceFolder
////////////////////////////////////////////////////////////////

  public Type getDeviceType() { return getDisplayType(); }

  public final Type getDeviceFolderType() { return getLocationType(); }

  @Override
  public BIcon getIcon() { return icon; }
  private static final BIcon icon = BIcon.make("module://videoDriver/icons/displayExt.png");
}
