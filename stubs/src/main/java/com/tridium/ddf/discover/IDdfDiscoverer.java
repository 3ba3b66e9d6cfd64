// Stand-in for the host's dev-driver discoverer: the job a discovery request reports to.
package com.tridium.ddf.discover;

import javax.baja.job.BJob;

public interface IDdfDiscoverer
{
  BJob getJob();
}
