package com.tridium.forge.fileuploadclient;

/**
 * IFileUploadStatusHandler defines the contract for handling the upload status
 * for the file.
 */
// CHECKSTYLE OFF: AbbreviationAsWordInName
//NOPS/NON_FIPS/ASSURANCE
public interface IFileUploadStatusHandler
{
  // CHECKSTYLE ON: AbbreviationAsWordInName

  /**
   * Callback invoked by the FileUploader to notify the upload status.
   *
   * @param fileConfig the file upload config for this file upload
   * @param fileUploadStatus the upload status
   */
  void notifyUploadStatus(FileConfig fileConfig, FileUploadStatus fileUploadStatus);
}
