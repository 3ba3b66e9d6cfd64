package com.tridium.forge.fileuploadclient;

import com.tridium.cloud.util.HttpStatusException;
import com.tridium.cloud.util.HttpUtils;
import com.tridium.cloud.util.StandardHttpUtils;
import com.tridium.forge.cloud.platform.IotHubConnectionPropertyNames;
import com.tridium.json.JSONArray;
import com.tridium.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.function.Function;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * FileUploader uploads the file described by the given configuration to the
 * given connection.
 *
 * @param <T> The File Configuration to be used for uploading.
 */
public class FileUploader<T>
{
  /**
   * The status handler is a Callable so a fresh handler is fetched on every notification rather
   * than held.
   */
  public FileUploader(IUploadHandler uploadHandler, Logger logger,
      Callable<IFileUploadStatusHandler> uploadStatusHandler)
  {
    this.uploadHandler = uploadHandler;
    this.logger = logger;
    this.uploadStatusHandler = uploadStatusHandler;
    this.httpUtils = StandardHttpUtils.getInstance();
  }

  public FutureTask<Object> uploadFileToConnection(T config, Map<String, String> connectionDetails)
  {
    Object resultObject = new Object();

    // CHECKSTYLE OFF: IllegalCatch
    // CHECKSTYLE OFF: AvoidPrintStackTrace
    //NOPS/NON_FIPS/ASSURANCE
    try
    {
      // Every config must be a FileConfig (or FileConfigV2); any other T fails here with
      // ClassCastException, which is not caught.
      if (isFileValid((FileConfig) config))
      {
        // Initialize the upload handler thread
        UploadWorkerThread worker = new UploadWorkerThread(uploadStatusHandler, connectionDetails, config);

        // Create the execution task
        FutureTask<Object> uploaderTask = new FutureTask<>(worker, resultObject);
        // A new single-thread executor is made per upload and shut down once the task is queued,
        // so its thread ends when the upload does.
        ExecutorService exec = Executors.newSingleThreadExecutor();
        exec.execute(uploaderTask);
        exec.shutdown();
        return uploaderTask;
      }
      // An invalid file returns null without starting a task; the handler still gets
      // FILE_UPLOAD_ERROR, but an IOException below only logs.
      logger.log(Level.SEVERE, String.format(Locale.getDefault(), "%s is not available or Size is greater than the Maximum Blob Size", ((FileConfig) config).getFileDisplayName()));
      notifyUploadStatusHandler(((FileConfig) config), FileUploadStatus.FILE_UPLOAD_ERROR);
      return null;
    }
    catch (IOException e)
    {
      logger.log(Level.SEVERE, "Error checking the validity of the file to be uploaded", e);
      return null;
    }
    // CHECKSTYLE ON: IllegalCatch
    // CHECKSTYLE ON: AvoidPrintStackTrace
  }

  // CHECKSTYLE OFF: AbbreviationAsWordInName
  protected String getFileUploadSasUrl(Map<String, String> connectionDetails, T config)
  // CHECKSTYLE ON: AbbreviationAsWordInName
  {
    // Returns the SAS URL, or null after notifying FILE_UPLOAD_ERROR; callers treat null as
    // "already reported".
    logger.info("Obtaining file upload SAS URL");

    String fileUploadBaseUrl = connectionDetails.get(IotHubConnectionPropertyNames.getBasePath());
    String fileUploadJwtToken = connectionDetails.get(IotHubConnectionPropertyNames.getPassword());
    String systemGuid = connectionDetails.get(IotHubConnectionPropertyNames.getUserName());

    // All three of path, password and userName must be present; the base path must end with '/'
    // since it is joined with no separator.
    if (fileUploadBaseUrl != null && fileUploadJwtToken != null && systemGuid != null)
    {
      String fileUploadResourceUrl = "api/fileupload/systems/";
      String fileUploadUrl;
      StringBuilder requestBody;
      // FileConfigV2 is checked first because it extends FileConfig; a V2 config gets the
      // /v2/request endpoint and its tags.
      if (config instanceof com.tridium.forge.fileuploadclient.FileConfigV2)
      {
        fileUploadUrl = String.format(Locale.getDefault(), "%s%s%s/v2/request",
          fileUploadBaseUrl,
          fileUploadResourceUrl,
          systemGuid);
        JSONArray dataTags = new JSONArray();
        for (String tags : ((FileConfigV2) config).getDataClassificationTags())
        {
          dataTags.put(tags);
        }

        requestBody = new StringBuilder("{\"FileName\":\"");
        // Backslashes become '/' and double quotes are escaped by hand, since the body is built as
        // a string rather than with JSONObject.
        requestBody.append(((FileConfigV2) config).getFileName().replace('\\', '/').replace("\"", "\\\""));
        requestBody.append("\",\"DataClassificationTags\":");
        requestBody.append(dataTags);
        requestBody.append(",\"MimeType\":\"");
        requestBody.append("text/html");
        requestBody.append("\"}");
      }
      else
      {
        fileUploadUrl = String.format(Locale.getDefault(), "%s%s%s/request",
          fileUploadBaseUrl,
          fileUploadResourceUrl,
          systemGuid);

        requestBody = new StringBuilder("{\"FileName\":\"");
        requestBody.append(((FileConfig) config).getFileName().replace('\\', '/').replace("\"", "\\\""));
        requestBody.append("\",\"MimeType\":\"");
        requestBody.append("text/html");
        requestBody.append("\"}");
      }

      // The body is only built into the message when FINE is enabled.
      if (logger.isLoggable(Level.FINE))
      {
        // COLON FORMAT: _VALUE_ fileUploadUrl
        // COLON FORMAT: _VALUE_ requestBody
        logger.fine(String.format("fileUploadUrl: %s, requestBody: %s", fileUploadUrl, requestBody));
      }

      // CHECKSTYLE OFF: IllegalCatch
      //NOPS/NON_FIPS/ASSURANCE
      try
      {
        JSONObject uploadUrlResp = sendHttpPostRequest(fileUploadUrl, requestBody.toString(), fileUploadJwtToken);
        // the response carries the SAS URL, so its content is not logged
        logger.log(Level.INFO, "upload URL response received");
        // getString fails if the key is absent, which lands in the catch below and reports an
        // error.
        return uploadUrlResp.getString(FILE_UPLOAD_URL_JSON_KEY);
      }
      catch (Exception e)
      {
        // CHECKSTYLE OFF: MultipleStringLiterals
        //NOPS/NON_FIPS/ASSURANCE
        logger.log(Level.SEVERE, "Failed getting the File Upload SAS Url");
        // CHECKSTYLE ON: MultipleStringLiterals
        logger.log(Level.SEVERE, String.format(Locale.getDefault(), "Error getting File Upload SAS url %s", e));
        notifyUploadStatusHandler(((FileConfig) config), FileUploadStatus.FILE_UPLOAD_ERROR);
        return null;
      }
      // CHECKSTYLE ON: IllegalCatch
    }
    else
    {
      logger.log(Level.INFO, "Invalid File Upload Connection Details!! Provisioning Failed.");
      notifyUploadStatusHandler(((FileConfig) config), FileUploadStatus.FILE_UPLOAD_ERROR);
      return null;
    }
  }

  // CHECKSTYLE OFF: OneTopLevelClass
  //NOPS/NON_FIPS/ASSURANCE
  private class UploadWorkerThread implements Runnable
  {
    UploadWorkerThread(Callable<IFileUploadStatusHandler> uploadStatusHandler, Map<String, String> connectionDetails,
        T config)
    {

      this.uploadStatusHandler = uploadStatusHandler;
      this.connectionDetails = connectionDetails;
      this.fileConfig = config;
    }

    @Override
    public void run()
    {
      logger.info("Running file upload worker thread");

      // A null URL means the error was already notified, so the worker just ends without STARTED.
      String fileUploadSasUrl = getFileUploadSasUrl(connectionDetails, fileConfig);

      if (fileUploadSasUrl != null)
      {
        // CHECKSTYLE OFF: IllegalCatch
        //NOPS/NON_FIPS/ASSURANCE
        try
        {
          // Invoke the callback upon starting the upload
          uploadStatusHandler.call().notifyUploadStatus(((FileConfig) fileConfig),
            FileUploadStatus.FILE_UPLOAD_STARTED);
        }
        catch (Exception e)
        {
          // A failed STARTED notification is logged only; the upload still proceeds.
          logger.log(Level.SEVERE, "Error notifying the file upload start event", e);
        }
        // CHECKSTYLE ON: IllegalCatch

        uploadFile(fileUploadSasUrl, ((FileConfig) fileConfig), connectionDetails);
      }
    }

    /**
     * Exactly one of COMPLETE or ERROR is sent per upload once STARTED was attempted.
     */
    private void uploadFile(String fileUploadSasUrl, FileConfig fileConfig, Map<String, String> connectionDetails)
    {
      logger.log(Level.INFO, "Uploading file...");

      try
      {
        // Upload the file to blob store using the SAS Uri aquired earlier.
        boolean uploadStatus = uploadHandler.uploadDataToBlob(fileConfig, fileUploadSasUrl, connectionDetails);

        // A false return means the handler failed without throwing; it is still reported as an
        // error.
        if (!uploadStatus)
        {
          notifyUploadStatusHandler(fileConfig, FileUploadStatus.FILE_UPLOAD_ERROR);
        }
        else
        {
          notifyUploadStatusHandler(fileConfig, FileUploadStatus.FILE_UPLOAD_COMPLETE);
        }
      }

      // CHECKSTYLE OFF: IllegalCatch
      //NOPS/NON_FIPS/ASSURANCE
      catch (Exception e)
      {
        // CHECKSTYLE ON: IllegalCatch
        // CHECKSTYLE OFF: AvoidPrintStackTrace
        // CHECKSTYLE OFF: IllegalCatch
        try
        // CHECKSTYLE ON: AvoidPrintStackTrace
        {
          logger.log(Level.SEVERE, "Error in uploading the file", e);
          // Calls the handler directly rather than notifyUploadStatusHandler, so this failure gets
          // its own log text.
          uploadStatusHandler.call().notifyUploadStatus(fileConfig, FileUploadStatus.FILE_UPLOAD_ERROR);
        }
        catch (Exception e1)
        {
          logger.log(Level.SEVERE, "Error notifying the file upload error event", e1);
        }
        // CHECKSTYLE ON: IllegalCatch
      }
    }

    private final Callable<IFileUploadStatusHandler> uploadStatusHandler;
    private final Map<String, String> connectionDetails;
    private final T fileConfig;
  }
  // CHECKSTYLE ON: OneTopLevelClass

  private JSONObject sendHttpPostRequest(String url, String json, String authToken)
    throws IOException, HttpStatusException
  {
    return (JSONObject) this.httpUtils.post(
      url,
      "application/json; charset=utf-8",
      HttpUtils.makeAuthHeaderMap(authToken),
      -1L,
      Optional.of(HttpUtils.fromStringToOutputStreamFunc(json)),
      Optional.of((Function<InputStream, JSONObject>) HttpUtils::fromInputStreamToJsonObject),
      Optional.empty()
    );
  }

  /**
   * Notification failures are logged and swallowed so they never abort the upload flow.
   */
  void notifyUploadStatusHandler(FileConfig config, FileUploadStatus status)
  {
    // CHECKSTYLE OFF: IllegalCatch
    //NOPS/NON_FIPS/ASSURANCE
    try
    {
      uploadStatusHandler.call().notifyUploadStatus((config), status);
    }
    catch (Exception e)
    {
      logger.log(Level.SEVERE, "Error notifying File Upload Complete event", e);
    }
    // CHECKSTYLE ON: IllegalCatch
  }

  /**
   * Go through validations and make sure file exists on storage and is within the size limitation as predefined by max
   * blob size allowed
   *
   * @param fileInfo File information to be validated
   * @return Whether file is valid or not
   * @throws IOException if Validation failed due to fileStream issues
   */
  public boolean isFileValid(FileConfig fileInfo) throws IOException
  {
    // The file name is used as a local path; a missing file is invalid, not an exception.
    File file = new File(fileInfo.getFileName());
    if (!file.exists())
    {
      logger.log(Level.SEVERE, String.format(Locale.getDefault(), "%s not found", fileInfo.getFileName()));
      return false;
    }
    double bytes = file.length();
    long maxSizeCheck = Double.valueOf(bytes).longValue();
    // Limit is 4.75 × 1024⁴ = 5,222,680,231,936 bytes; a file of exactly that size passes.
    boolean returnFlag = maxSizeCheck <= (long) (maxBlockSizeToUploadInTb
        * BYTES_IN_KB
        * BYTES_IN_KB
        * BYTES_IN_KB
        * BYTES_IN_KB);
    return returnFlag;
  }

  private final IUploadHandler uploadHandler;
  private final Logger logger;
  private final Callable<IFileUploadStatusHandler> uploadStatusHandler;
  private final HttpUtils httpUtils;

  //NOPS/NON_FIPS/ASSURANCE
  // Maximum size for block blobs.
  private static final double maxBlockSizeToUploadInTb = 4.75;
  private static final int BYTES_IN_KB = 1024;

  public static final String FILE_UPLOAD_URL_JSON_KEY = "FileUploadSasUrl";
}
