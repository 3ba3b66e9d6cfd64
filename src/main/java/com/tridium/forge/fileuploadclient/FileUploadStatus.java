package com.tridium.forge.fileuploadclient;

// CHECKSTYLE OFF: AbbreviationAsWordInName
//NOPS/NON_FIPS/ASSURANCE
/**
 * FileUploadStatus defines the possible states for file upload
 */
public enum FileUploadStatus
{
  /**
   * Denotes that the connection is been provisioned and File upload has started
   */
  FILE_UPLOAD_STARTED,

  /**
   * Denotes that the file upload has been completed
   */
  FILE_UPLOAD_COMPLETE,

  /**
   * Denotes that there was an error uploading the file
   */
  FILE_UPLOAD_ERROR;
}
// CHECKSTYLE ON: AbbreviationAsWordInName
