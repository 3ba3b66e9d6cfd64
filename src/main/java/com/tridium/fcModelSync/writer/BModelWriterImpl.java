package com.tridium.fcModelSync.writer;

import com.tridium.cloud.client.BCloudConnector;
import com.tridium.cloud.client.BICloudConnector;
import com.tridium.cloud.client.iothub.BAbstractIotHubConnectorImpl;
import com.tridium.forge.cloud.platform.IotHubConnectionPropertyNames;
import com.tridium.forge.fileuploadclient.FileConfig;
import com.tridium.forge.fileuploadclient.FileUploader;
import com.tridium.forge.fileuploadclient.IFileUploadStatusHandler;
import com.tridium.forge.fileuploadclient.IUploadHandler;
import com.tridium.forge.javafileuploader.FileUploadHandler;

import java.io.File;
import java.io.IOException;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Action;
import javax.baja.sys.BComponent;
import javax.baja.sys.BString;
import javax.baja.sys.ServiceNotFoundException;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BImpl annotation for adding Model Writer actions to a file component.
 *
 */

@NiagaraType
/*
 upload the file to the Sentience cloud
 */
@NiagaraAction(
  name = "uploadFileToSentience",
  parameterType = "BString",
  defaultValue = "BString.make(\"\")"
)
public class BModelWriterImpl extends BComponent
{
  public static final Action uploadFileToSentience = newAction(0, BString.make(""), null);
  public void uploadFileToSentience(BString parameter) { invoke(uploadFileToSentience, parameter, null); }

  //region Type
  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BModelWriterImpl.class);
  //endregion Type

  /*
   * Upload the provided file to Sentience
   * @param filePath
   */
  public void doUploadFileToSentience(BString filePath)
  {
    // The path string is used as given; an empty string still reaches the uploader, and the
    // validity check in uploadFile decides whether anything is sent.
    File toUploadFile = new File(filePath.toString());
    // Runs the upload with this module's own permissions, so file and network access do not depend
    // on the permissions of whoever invoked the action.
    AccessController.doPrivileged(new PrivilegedAction<Void>()
    {
      @Override
      public Void run()
      {
        try
        {
          // Logging for File Uploader
          logger.log(Level.INFO, "File upload process started");
          uploadFile(toUploadFile);
          // This only means uploadFile returned. Completion and failure are reported separately
          // through FileUploadStatusHandler.
          logger.log(Level.INFO, "File uploader engaged");
        }
        catch (Exception exc)
        {
          logger.log(Level.SEVERE, logger.isLoggable(Level.FINE) ? exc : null,
                  () -> String.format("Exception in uploadFile:%s", exc));
        }
        return null;
      }
    });
  }

  /**
   * Determines if the IotHub connection is available for file upload use
   * @return true - connectorIsHealthy
   *         false = no connectorIsHealthy
   */
  public boolean connectorIsHealthy()
  {
    BICloudConnector cloudConnector = getCloudConnector();
    if (null != cloudConnector)
    {
      return cloudConnector.isConnected();
    }
    return false;
  }

  /**
   * Gets the cloud connector
   * @return BICloudConnector, or null if a valid connector can't be found.
   */
  private BICloudConnector getCloudConnector()
  {
    BCloudConnector cloudConnector = null;
    try
    {
      cloudConnector = (BCloudConnector) Sys.getService(BCloudConnector.TYPE);
    }
    catch (ServiceNotFoundException se)
    {
      //Optional service not found
      logger.log(Level.INFO, "cloud connector service not found: " + se);      
    }
    return cloudConnector;
  }  
  
  /**
   * Performs the file upload
   * @param zippedFile
   */  
  private void uploadFile(File zippedFile)
  {
    // Get the connection details from the cloud connector
    Map<String, String> connectionInfoMap = ((BAbstractIotHubConnectorImpl) getCloudConnector().getConnectorImpl()).getConnectionInfo("FileUploadService");

    if (null != connectionInfoMap)
    {
      // File Upload Implementation
      FileConfig config = new FileConfig();
      config.setFileName(zippedFile.getPath());
      config.setFileDisplayName(zippedFile.getName());
      // The file's path is the upload source, and its bare name is what the status messages show.
      config.setMimeType("text/html");
      IUploadHandler fileUploadHandler = new FileUploadHandler(logger);
      IFileUploadStatusHandler uploadStatusHandler = new FileUploadStatusHandler(logger);
      // Always hands back the same handler instance, so every status notification for this upload
      // reaches one object.
      Callable<IFileUploadStatusHandler> fileUploadStatusHandlerCallable = new Callable<IFileUploadStatusHandler>()
      {
        @Override
        public IFileUploadStatusHandler call() throws Exception
        {
          return uploadStatusHandler;
        }
      };
      FileUploader<FileConfig> fileUploader = new FileUploader<>(fileUploadHandler, logger, fileUploadStatusHandlerCallable);
      try
      {
        // Check to see if the filename provided is a valid file.
        if (fileUploader.isFileValid(config))
        {
          logger.info("Retrived connection info, calling uploadFileToConnection");
          fileUploader.uploadFileToConnection(config, getConnectionDetails(connectionInfoMap));
        }
      }
      catch (IOException e)
      {
        logger.log(Level.SEVERE, "Error checking the validity of the file to be uploaded", e);
      }
    }
    else
    {
      logger.log(Level.SEVERE, "File upload is not permitted for this system type");
    }
  }  
  
  /**
   * private method that converts the context map from the cloud connector into a map consumed by the file uploader
   * @param connectionInfoMap
   * @return
   */  
  private static Map<String, String> getConnectionDetails(Map<String, String> connectionInfoMap)
  {
    Map<String, String> connectionDetails = new HashMap<String, String>();
    connectionDetails.put(IotHubConnectionPropertyNames.getBasePath(), connectionInfoMap.get("hostName"));
    connectionDetails.put(IotHubConnectionPropertyNames.getUserName(), connectionInfoMap.get("id"));
    connectionDetails.put(IotHubConnectionPropertyNames.getPassword(), connectionInfoMap.get("token"));
    return connectionDetails;
  }  
  
  /**
   * Uses the same logger name as AzureBlobOutputStream, so both classes log under "FileUpload".
   */
  private final Logger logger = Logger.getLogger("FileUpload");


}
