package com.tridium.andoverInfinity.comm.req;

import com.tridium.andoverInfinity.BInfinityNetwork;

/**
 * Objects that implement this interface need access to the Network object
 */
public interface RequiresNetworkAccess
{
  /**
   * The network
   * @param network local copy of the network object.
   */
  public void setNetwork(BInfinityNetwork network);
}
