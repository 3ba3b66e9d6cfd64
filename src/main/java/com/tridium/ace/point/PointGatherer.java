package com.tridium.ace.point;

/**
 * Gathers the proxy-able slots of an app's components.
 */
public interface PointGatherer
{
  /**
   * Appends every proxy-able slot to points; throws when the app cannot be found or read.
   */
  void gatherAllAppComponents(PointDescriptions points) throws Exception;
}
