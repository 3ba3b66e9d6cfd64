package com.tridium.ace.point;

import java.util.ArrayList;
import java.util.List;

/**
 * The proxy-able slots of one device's app, in the order gathered.
 */
public class DevicePointDescriptions
  implements PointDescriptions
{
  public void add(PointDescriptor d) { list.add(d); }

  /**
   * Returns the stored list itself; the gatherers mark solitary slots through it.
   */
  public List<PointDescriptor> getAll() { return list; }

  private final List<PointDescriptor> list = new ArrayList<>();
}
