/*
 * Job that performs a full model sync for the configured service. It optionally runs driver
 * discovery in-line, then asks the service's extractor for a model file and writes a JSON context
 * file. Both files are zipped into the shared user home and the zip is uploaded through the
 * service's model writer. Progress moves to 50 after extraction and to 75 after the context file.
 * A cancel seen after extraction ends the job as failed, and any other exception is logged and
 * rethrown.
 */
package com.tridium.fcModelSync.job;

import com.tridium.fcModelSync.service.BModelSyncService;
import com.tridium.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.baja.job.BSimpleJob;
import javax.baja.naming.SlotPath;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BString;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Job that extracts the model, packs it with the context file and uploads it to the cloud.
 *
 */
@NiagaraType
public class BModelSyncJob
    extends BSimpleJob
{

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  public Type getType() {return TYPE;}

  public static final Type TYPE = Sys.loadType(BModelSyncJob.class);

////////////////////////////////////////////////////////////////
// Instance Fields
////////////////////////////////////////////////////////////////

  private BModelSyncService mService;

////////////////////////////////////////////////////////////////
// Constructors
////////////////////////////////////////////////////////////////

  public BModelSyncJob()
  {
  }

  public BModelSyncJob(BModelSyncService service)
  {
    mService = service;
  }

////////////////////////////////////////////////////////////////
// Run
////////////////////////////////////////////////////////////////

  @Override
  public void run(Context cx) throws Exception
  {
    // Without a service there is no configuration to read, so the job logs a failure and exits
    // without throwing.
    if (mService == null)
    {
      log().failed("No Model Sync Service configured");
      return;
    }
    try
    {
      log().message("Starting model sync");
      if (mService.getUseDriverDiscoveryJobs()) {
        log().message("Discovering additional device properties with driver discovery jobs");
        // Discovery runs synchronously on this thread and shares this job's log. Its failures are
        // only logged as a message, so the sync still proceeds.
        final BModelDiscoveryJob job = new BModelDiscoveryJob(mService);
        job.setModelSyncLog(log());
        try
        {
          job.run(cx);
        }
        catch (Exception e)
        {
          log().message("fcModelSync", "modelSync.modelDiscovery.failed", e.toString());
        }
      }
      // Model extraction from system
      mService.getModelExtractor().setModelJob(this);
      // The extractor receives this job before extraction starts.
      File modelFile = mService.getModelExtractor().getModelFile(mService.getSiteName());

      // Cancellation is checked only after extraction returns. A cancelled job ends failed and
      // throws the lexicon text.
      if(!isAlive()){
        log().endFailed("fcModelSync", "modelSync.jobCanceled",null);
        throw new Exception(getLexicon().getText("modelSync.jobCanceled"));
      }
      setProgress(50);
      log().message("Model Extraction completed.");

      //create context file
      File contextFile = createContextDiscoveryProperties(mService.getSiteName()+"_context");
      // For site "Plant1" this gives <shared user home>/Plant1_CD_Model.zip, next to
      // Plant1_context.json.
      StringBuilder zipFilePathBuilder = new StringBuilder()
        .append(Sys.getNiagaraSharedUserHome())
        .append(File.separator)
        .append(mService.getSiteName())
        .append("_CD_Model")
        .append(".zip");
      log().message("Context files created.");
      setProgress(75);
      File[] files = {modelFile, contextFile};
      addFilesToZipFile(files, zipFilePathBuilder.toString());
      // Deletion happens after zipping and before upload, so the zip already holds both files'
      // contents.
      if (mService.getDeleteFilesAfterSync()) {
        log().message("Deleting model file after upload :"+modelFile.delete());
        log().message("Deleting context file after upload :"+contextFile.delete());
      } else {
        log().message(
          "Model file not deleted due to service configuration; manual cleanup recommended: "
            + modelFile
        );
        log().message(
          "Context file not deleted due to service configuration; manual cleanup recommended: "
            + contextFile
        );
      }
      log().message("Uploading file to cloud.");
      // The status is updated only if the upload call returns without throwing.
      mService.getModelWriter().uploadFileToSentience(BString.make(zipFilePathBuilder.toString()));
      mService.setModelSyncStatus("MODEL UPLOADED WAITING FOR UPDATES..");
      log().message("Model file pushed to cloud. Waiting for cloud updates.");
    }
    catch (Exception exp) {
      // Reports the cause when one exists, otherwise the message, then rethrows so the job
      // framework marks the failure.
      final Throwable cause = exp.getCause();
      if (cause != null)
      {
        log().failed("Sync failed; cause is " + cause);
      }
      else
      {
        log().failed("Sync failed; message is " + exp.getMessage());
      }
      throw exp;
    }
  }

  /**
   * Writes the context settings as a JSON object indented by 4 spaces into <shared user
   * home>/<fileName>.json, overwriting any existing file.
   */
  private File createContextDiscoveryProperties(String fileName) throws Exception {
    String filePathBuilder = Sys.getNiagaraSharedUserHome() +
      File.separator +
      fileName +
      ".json";
    File jsonContextFile = new File(filePathBuilder);
    try (
      FileWriter writer = new FileWriter(jsonContextFile))
    {
      JSONObject contextDiscoveryPropertiesJson = new JSONObject();
      contextDiscoveryPropertiesJson.put("isContextDiscoveryRequired", true);
      contextDiscoveryPropertiesJson.put("unit", mService.getUnit().toString());
      contextDiscoveryPropertiesJson.put("isCacheRequired", mService.getModelCacheRequired());
      contextDiscoveryPropertiesJson.put("fastStoreRententionInDays", mService.getFastStoreRetentionPolicyInDays());
      // The site name is slot-escaped here, unlike in the file names, which use it raw.
      contextDiscoveryPropertiesJson.put("siteId", SlotPath.escape(mService.getSiteName()));
      writer.write(contextDiscoveryPropertiesJson.toString(4));
    }
    catch (Exception ex)
    {
      log().message("Error on context creation:" + ex.getCause());
      throw ex;
    }
    return jsonContextFile;
  }

  /**
   * Writes each file as one entry named only by its file name, in array order. For example, the
   * model file comes first and the context file second. Two inputs with the same name would
   * collide as duplicate entries.
   */
  private void addFilesToZipFile(File[] files, String zipFilePath) throws Exception
  {
    File zipFile = new File(zipFilePath);
    FileInputStream fileInputStream = null;
    try (FileOutputStream fos = new FileOutputStream(zipFile);
      ZipOutputStream zipOut = new ZipOutputStream(fos))
    {

      for (File file : files)
      {
        fileInputStream = new FileInputStream(file);
        ZipEntry zipEntry = new ZipEntry(file.getName());
        zipOut.putNextEntry(zipEntry);

        byte[] bytes = new byte[1024];
        int length;
        // Copies in 1024-byte chunks until read returns -1 at end of file.
        while ((length = fileInputStream.read(bytes)) >= 0)
        {
          zipOut.write(bytes, 0, length);
        }
        zipOut.closeEntry();
        fileInputStream.close();
      }
    }
    catch (Exception ex)
    {
      log().message("Error on creating zip:" + ex.getCause());
      throw ex;
    }
    finally
    {
      // Closes the stream of the file being copied when an exception interrupts the loop. After a
      // normal loop it closes the last stream a second time.
      if (null != fileInputStream)
      {
        fileInputStream.close();
      }
    }
  }

}
