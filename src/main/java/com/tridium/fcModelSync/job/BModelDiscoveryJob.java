/*
 * Job that walks every BDevice under the station and, for each device that has a BModelDiscoverer
 * agent, asks that agent to add device and point details to the model. The job writes to its own
 * log unless a caller has set a shared log first; BModelSyncJob does this so discovery output
 * lands in the sync job's log. A failure on one device is logged and the walk moves on to the next
 * device. A failure outside the per-device handling is logged and rethrown.
 */
package com.tridium.fcModelSync.job;

import com.tridium.fcModelSync.driver.BModelDiscoverer;
import com.tridium.fcModelSync.service.BModelSyncService;
import com.tridium.util.CompUtil;

import javax.baja.agent.AgentFilter;
import javax.baja.agent.AgentInfo;
import javax.baja.agent.AgentList;
import javax.baja.driver.BDevice;
import javax.baja.job.BSimpleJob;
import javax.baja.job.JobLog;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Job that runs the model discoverer agent of each station device to add extra device/point details to the model.
 *
 */
@NiagaraType
public class BModelDiscoveryJob
    extends BSimpleJob
{

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  public Type getType() {return TYPE;}

  public static final Type TYPE = Sys.loadType(BModelDiscoveryJob.class);

////////////////////////////////////////////////////////////////
// Instance Fields
////////////////////////////////////////////////////////////////

  BModelSyncService service;
  /**
   * Set by setModelSyncLog before run; while null, log() falls back to the job's own log.
   */
  JobLog modelSyncLog;

////////////////////////////////////////////////////////////////
// Constructors
////////////////////////////////////////////////////////////////

  public BModelDiscoveryJob()
  {
  }

  public BModelDiscoveryJob(BModelSyncService service)
  {
    this.service = service;
  }

  void setModelSyncLog(JobLog log)
  {
    modelSyncLog = log;
  }

  @Override
  public JobLog log()
  {
    return modelSyncLog != null ? modelSyncLog : super.log();
  }

  @Override
  public void run(Context cx) throws Exception
  {
    discoverModelInfo(cx);
  }

  public void discoverModelInfo(Context cx)
  {
    try
    {
      // Collects all devices anywhere under the station, not only direct children.
      final BDevice[] devices = (BDevice[]) CompUtil.getDescendants(Sys.getStation(), BDevice.class);
      for (BDevice device : devices)
      {
        AgentList agents = device.getAgents().filter(AgentFilter.is(BModelDiscoverer.TYPE));
        if (agents.size() > 0)
        {
          // When a device offers several matching agents, only the default one is run.
          final AgentInfo info = agents.getDefault();
          final BModelDiscoverer discoverer = (BModelDiscoverer) info.getInstance().as(BModelDiscoverer.class);
          try
          {
            discoverer.discoverModelInfo(device, log());
            log().success("Model Discovery completed for " + device.getName());
          }
          catch (Exception modelDiscoveryException)
          {
            // Catching here keeps one failing device from stopping discovery for the remaining
            // devices.
            log().failed("Model Discovery failed for " + device.getName() + ": " + modelDiscoveryException, modelDiscoveryException);
          }
        }
        else
        {
          // Devices without a discoverer are only noted, not treated as failures.
          log().message("No model discoverer found for device " + device.getName() + " [" + device.getTypeDisplayName(cx) + "]; skipping model discovery");
        }
      }
    }
    catch (Exception e)
    {
      // Logs the underlying cause when there is one, otherwise the exception's own message, then
      // rethrows so the caller sees the failure.
      final Throwable cause = e.getCause();
      if (cause != null)
      {
        log().failed("Model Discovery failed: " + cause);
      }
      else
      {
        log().failed("Model Discovery failed: " + e.getMessage());
      }
      throw e;
    }
  }
}
