// Stand-in for the host's dev-driver discoverer: the job a discovery request reports to and hands what it found.
package com.tridium.ddf.discover;

import javax.baja.job.BJob;

public interface IDdfDiscoverer
{
  BJob getJob();
  /** Takes what a discovery response found. */
  void discovered(com.tridium.ddf.discover.BIDdfDiscoveryObject[] objects);
}
