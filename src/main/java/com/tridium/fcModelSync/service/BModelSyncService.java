/*
 * A station service that pushes the site model to the cloud by running background jobs and records
 * what the cloud reports back. syncModel checks the extractor's cloud device and the writer's
 * connector, makes sure the cloud device has the two commands used for reporting, and then submits
 * a BModelSyncJob. discoverModelInfo submits a BModelDiscoveryJob without any of these checks. The
 * hidden updateUploadStatus and updateModelId actions store the reported text and stamp
 * statusUpdatedTime. Each job is constructed with the service itself, and contextDiscoveryRequired
 * is set to true every time the service starts.
 */
package com.tridium.fcModelSync.service;

import com.tridium.fcModelSync.command.BUpdateModelIdCommand;
import com.tridium.fcModelSync.command.BUpdateModelSyncStatusCommand;
import com.tridium.fcModelSync.enums.BUnitSystem;
import com.tridium.fcModelSync.extractor.BContextDiscoveryModelExtractor;
import com.tridium.fcModelSync.job.BModelDiscoveryJob;
import com.tridium.fcModelSync.job.BModelSyncJob;
import com.tridium.fcModelSync.writer.BModelWriterImpl;
import com.tridium.nc.cmds.BCloudCommands;
import com.tridium.nc.cmds.BCloudCommandsDeviceExt;
import com.tridium.nc.devices.sentience.BCloudSentienceDevice;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.baja.job.BJobService;
import javax.baja.naming.UnresolvedException;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraActions;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Action;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BAbstractService;
import javax.baja.sys.BString;
import javax.baja.sys.BajaRuntimeException;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
@NiagaraProperties
({
  @NiagaraProperty(name = "siteName", type = "String", defaultValue = ""),
  
  @NiagaraProperty(name = "contextDiscoveryRequired", type = "boolean", 
                   defaultValue = "false", 
                   flags = Flags.READONLY | Flags.HIDDEN),
  
  @NiagaraProperty(name = "unit", type = "BUnitSystem", 
                   defaultValue = "BUnitSystem.DEFAULT", 
                   flags = Flags.READONLY),
  
  @NiagaraProperty(name = "modelCacheRequired", type = "boolean", 
                   defaultValue = "false", 
                   flags = Flags.HIDDEN),
  
  @NiagaraProperty(name = "fastStoreRetentionPolicyInDays", type = "int", 
                   defaultValue = "0", 
                   flags = Flags.HIDDEN),
  
  @NiagaraProperty(name = "modelExtractor", type = "BContextDiscoveryModelExtractor",
                   defaultValue = "new BContextDiscoveryModelExtractor()"),
  
  @NiagaraProperty(name = "modelWriter", type = "BModelWriterImpl",
                   defaultValue = "new BModelWriterImpl()",
                   flags = Flags.HIDDEN),
  
  @NiagaraProperty(name = "modelSyncStatus", type = "String",
                   defaultValue = "",
                   flags = Flags.READONLY),
  
  @NiagaraProperty(name = "modelId", type = "String",
                   defaultValue = "",
                   flags = Flags.READONLY),
  
  @NiagaraProperty(name = "statusUpdatedTime", type = "BAbsTime",
                   defaultValue = "BAbsTime.NULL",
                   flags = Flags.READONLY),
  
  @NiagaraProperty(name = "deleteFilesAfterSync", type = "boolean",
                   defaultValue = "true"),
  
  @NiagaraProperty(name = "useDriverDiscoveryJobs", type = "boolean",
                   defaultValue = "false",
                   flags = Flags.HIDDEN),
})
@NiagaraActions
({ 
  @NiagaraAction(name = "syncModel"),
  
  @NiagaraAction(name = "updateUploadStatus",
                 parameterType = "BString",
                 defaultValue = "BString.make(\"\")",
                 flags = Flags.HIDDEN),
  
  @NiagaraAction(name = "updateModelId",
                 parameterType = "BString",
                 defaultValue = "BString.make(\"\")",
                 flags = Flags.HIDDEN),
  
  @NiagaraAction(name = "discoverModelInfo"),
})
public class BModelSyncService 
  extends BAbstractService 
{
  public String getSiteName() {return getString(siteName);}
  public void setSiteName(String v) {setString(siteName, v, null);}
  public static final Property siteName = newProperty(0, "", null);
  
  public boolean getContextDiscoveryRequired() {return getBoolean(contextDiscoveryRequired);}
  public void setContextDiscoveryRequired(boolean v) {setBoolean(contextDiscoveryRequired, v, null);}
  // Read-only and hidden in the UI, but started() sets it to true on every service start, so after
  // a restart it is always true until something else changes it.
  public static final Property contextDiscoveryRequired =
    newProperty(Flags.READONLY | Flags.HIDDEN, false, null);
  
  public BUnitSystem getUnit() {return (BUnitSystem)get(unit);}
  public void setUnit(BUnitSystem v) {set(unit, v, null);}
  public static final Property unit = newProperty(Flags.READONLY, BUnitSystem.DEFAULT, null);
  
  public boolean getModelCacheRequired() {return getBoolean(modelCacheRequired);}
  public void setModelCacheRequired(boolean v) {setBoolean(modelCacheRequired, v, null);}
  public static final Property modelCacheRequired = newProperty(Flags.HIDDEN, false, null);
  
  public int getFastStoreRetentionPolicyInDays() {return getInt(fastStoreRetentionPolicyInDays);}
  public void setFastStoreRetentionPolicyInDays(int v) {setInt(fastStoreRetentionPolicyInDays, v, null);}
  public static final Property fastStoreRetentionPolicyInDays =
    newProperty(Flags.HIDDEN, 0, null);
  
  public BContextDiscoveryModelExtractor getModelExtractor()
  {return (BContextDiscoveryModelExtractor)get(modelExtractor);}
  public void setModelExtractor(BContextDiscoveryModelExtractor v)
  {set(modelExtractor, v, null);}
  public static final Property modelExtractor = 
    newProperty(0, new BContextDiscoveryModelExtractor(), null);
  
  public BModelWriterImpl getModelWriter() {return (BModelWriterImpl)get(modelWriter);}
  public void setModelWriter(BModelWriterImpl v) {set(modelWriter, v, null);}
  public static final Property modelWriter = 
    newProperty(Flags.HIDDEN, new BModelWriterImpl(), null);
  
  public String getModelSyncStatus() {return getString(modelSyncStatus);}
  public void setModelSyncStatus(String v) {setString(modelSyncStatus, v, null);}
  // Read-only to users, so it changes only through doUpdateUploadStatus, which copies the text it
  // is given unchanged.
  public static final Property modelSyncStatus = 
    newProperty(Flags.READONLY, "", null);
  
  public String getModelId() {return getString(modelId);}
  public void setModelId(String v) {setString(modelId, v, null);}
  public static final Property modelId = 
    newProperty(Flags.READONLY, "", null);
  
  public BAbsTime getStatusUpdatedTime() {return (BAbsTime)get(statusUpdatedTime);}
  public void setStatusUpdatedTime(BAbsTime v) {set(statusUpdatedTime, v, null);}
  // Shared by both update actions, so it holds the time of whichever report arrived last, whether
  // it was a status or a model id.
  public static final Property statusUpdatedTime = 
    newProperty(Flags.READONLY, BAbsTime.NULL, null);
  
  public boolean getDeleteFilesAfterSync() {return getBoolean(deleteFilesAfterSync);}
  public void setDeleteFilesAfterSync(boolean v) {setBoolean(deleteFilesAfterSync, v,null);}
  public static final Property deleteFilesAfterSync = 
    newProperty(0, true, null);
  
  public boolean getUseDriverDiscoveryJobs() {return getBoolean(useDriverDiscoveryJobs);}
  public void setUseDriverDiscoveryJobs(boolean v) {setBoolean(useDriverDiscoveryJobs, v,null);}
  public static final Property useDriverDiscoveryJobs = 
    newProperty(Flags.HIDDEN, false, null);
  
  public void syncModel() {invoke(syncModel, null, null);}
  public static final Action syncModel = newAction(0, null);
  
  public void updateUploadStatus(BString parameter) 
  {invoke(updateUploadStatus, parameter, null);}
  public static final Action updateUploadStatus = newAction(Flags.HIDDEN, BString.make(""), null);
  
  public void updateModelId(BString parameter) 
  {invoke(updateModelId, parameter, null);}
  public static final Action updateModelId = newAction(Flags.HIDDEN, BString.make(""), null);
  
  public void discoverModelInfo() {invoke(discoverModelInfo, null, null);}
  public static final Action discoverModelInfo = newAction(0, null);

  //////////////////////////////////////////////////////////////
  // Component
  //////////////////////////////////////////////////////////////
  
  public Type getType() { return TYPE; }
  
  // Registering under its own type lets Sys.getService(BModelSyncService.TYPE) find this service.
  @Override
  public Type[] getServiceTypes() {return new Type[] {TYPE};}
  
  public static final Type TYPE = Sys.loadType(BModelSyncService.class);

  
  ////////////////////////////////////////////////////////////////
  // BAbstractService
  ////////////////////////////////////////////////////////////////
  
  @Override
  public void started() throws Exception {
    // The base service startup runs first, so the flag is set only after the normal start sequence
    // has completed.
    super.started();
    setContextDiscoveryRequired(true);
  }
 
  ////////////////////////////////////////////////////////////////
  // Actions
  ////////////////////////////////////////////////////////////////
  private void addModelSyncCommands()
  {
    // Only UnresolvedException is caught and logged without being rethrown, so a failure to
    // resolve the commands does not stop doSyncModel from submitting the job. When there is no
    // cloud device, nothing is added and nothing is logged.
    try
    {
      BCloudSentienceDevice cloudDevice = getModelExtractor().getCloudDevice();
    
      if (null != cloudDevice)
      {
        BCloudCommandsDeviceExt bCloudCommandsDeviceExt = cloudDevice.getCommands();
        BCloudCommands commands = bCloudCommandsDeviceExt.getCloudCommands();

        // The check looks for any child of this class rather than for the name, so calling sync
        // again leaves exactly one command of each kind even if an existing one was renamed.
        BUpdateModelIdCommand[] cmds1 = commands.getChildren(BUpdateModelIdCommand.class);
        if (cmds1.length == 0) {
          BUpdateModelIdCommand cmd1 = new BUpdateModelIdCommand();
          commands.add("UpdateModelIdCommand", cmd1);
          // The command is enabled only after it has been added, and only when it is newly
          // created, so an existing command that was disabled stays disabled.
          cmd1.setEnabled(true);
        }
        
        BUpdateModelSyncStatusCommand[] cmds2 = commands.getChildren(BUpdateModelSyncStatusCommand.class);
        if (cmds2.length == 0) {
          BUpdateModelSyncStatusCommand cmd2 = new BUpdateModelSyncStatusCommand();
          commands.add("UpdateModelSyncStatusCommand", cmd2);
          cmd2.setEnabled(true);
        }

        // This line runs whenever a cloud device exists, even when both commands were already
        // present and nothing was added.
        log.finer("added model sync status update command");
      }
    }
    catch (UnresolvedException exp)
    {
      log.log(Level.SEVERE, "Unable to resolve cloud commands to add the upload status commands",
              exp.getCause());
    }
  }
  
  // The device check runs before the connector check, so a down device is reported ahead of an
  // inactive connector. Any NullPointerException thrown by either check is reported as the
  // connector not being configured. Every failure throws before the commands are added or the job
  // is submitted, so whoever invoked the action sees the error and no job runs.
  public void doSyncModel()
  {
    try 
    {
      if (!getModelExtractor().deviceIsHealthy())
      {
        throw new BajaRuntimeException("Cloud connector sentience device is down.");
      }
    
      if (!getModelWriter().connectorIsHealthy())
      {
        throw new BajaRuntimeException("Cloud connector not active.");
      }
    }
    catch (NullPointerException exp)
    {
      throw new BajaRuntimeException("Cloud connector not configured.");
    }
    
    addModelSyncCommands();
    
    // The job is given this service, and the job service runs it apart from the action call, so
    // doSyncModel returns without waiting for the sync to finish.
    BModelSyncJob syncJob = new BModelSyncJob(this);
    BJobService jobService = (BJobService) Sys.getService(BJobService.TYPE);
    jobService.submit(syncJob, null);
  }
  
  // The status text is stored exactly as received, and the time of the update is recorded
  // alongside it in statusUpdatedTime.
  public void doUpdateUploadStatus(BString status)
  {
    setModelSyncStatus(status.getString());
    setStatusUpdatedTime(BAbsTime.now());
  }
  
  // The parameter hides the static modelId Property inside this method, so the value is written
  // only through setModelId.
  public void doUpdateModelId(BString modelId)
  {
    setModelId(modelId.getString());
    setStatusUpdatedTime(BAbsTime.now());
  }
  
  // Unlike doSyncModel, this performs no health checks and adds no commands before submitting its
  // job.
  public void doDiscoverModelInfo()
  {
    BModelDiscoveryJob syncJob = new BModelDiscoveryJob(this);
    BJobService jobService = (BJobService) Sys.getService(BJobService.TYPE);
    jobService.submit(syncJob, null);
  }
  
 //////////////////////////////////////////////////////////////////////
 // Private Fields
 //////////////////////////////////////////////////////////////////////
 private static final Logger log = Logger.getLogger("modelSync.sentience.service");
}
