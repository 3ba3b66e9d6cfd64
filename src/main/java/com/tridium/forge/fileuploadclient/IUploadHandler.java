package com.tridium.forge.fileuploadclient;

import java.util.Map;

/**
 * IUploadHandler defines the interface for uploading the data to Blob storage.
 */
// CHECKSTYLE OFF: AbbreviationAsWordInName
//NOPS/NON_FIPS/ASSURANCE
public interface IUploadHandler
{
  // CHECKSTYLE ON: AbbreviationAsWordInName
  /**
   * Upload the file to the blob storage.
   *
   * @param fileConfig configuration for the file to be uploaded
   * @param fileUploadSasUrl SAS URL for the blob storage
   * @param connectionDetails connection Details for the current connection object
   * @return the upload status
   * @throws Exception Invalid filename, Invalid file upload resource name or any other error that causes file upload failure
   */
  boolean uploadDataToBlob(FileConfig fileConfig, String fileUploadSasUrl, Map<String, String> connectionDetails) throws Exception;
}
