package com.tridium.ace.point;

import java.util.List;

/**
 * The proxy-able slots gathered from an app.
 */
public interface PointDescriptions
{
  void add(PointDescriptor d);

  /**
   * The gatherers read sizes and mark entries through this list, so it must hand back the stored
   * entries in order.
   */
  List<PointDescriptor> getAll();
}
