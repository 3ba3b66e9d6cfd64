/*
 * Receives status callbacks from the file uploader and logs the start, completion or failure of
 * each upload by its display name. After completion or an error, it deletes the local file named
 * in the config, so the file is removed whether or not the upload succeeded; other statuses are
 * ignored.
 */
package com.tridium.fcModelSync.writer;

import com.tridium.forge.fileuploadclient.FileConfig;
import com.tridium.forge.fileuploadclient.FileUploadStatus;
import com.tridium.forge.fileuploadclient.IFileUploadStatusHandler;

import java.io.File;
import java.util.logging.Level;
import java.util.logging.Logger;

public class FileUploadStatusHandler implements IFileUploadStatusHandler {

  FileUploadStatusHandler(Logger logger) {
    this.logger = logger;
  }
  
  @Override
  public void notifyUploadStatus(FileConfig fileConfig, FileUploadStatus fileUploadStatus) {
    if (fileUploadStatus == FileUploadStatus.FILE_UPLOAD_STARTED) 
    {
      logger.log(Level.INFO, "File Upload Started for " + fileConfig.getFileDisplayName());
    }
    if (fileUploadStatus == FileUploadStatus.FILE_UPLOAD_COMPLETE) 
    {
      logger.log(Level.INFO, "File Upload Completed for " + fileConfig.getFileDisplayName());
      deleteFile(fileConfig.getFileName());
    }
    if (fileUploadStatus == FileUploadStatus.FILE_UPLOAD_ERROR) 
    {
      logger.log(Level.SEVERE, "File Upload Failed for " + fileConfig.getFileDisplayName());
      deleteFile(fileConfig.getFileName());
    }
  }

  private void deleteFile(String fileName)
  {
    File source = new File(fileName);
    // The delete runs inside the message supplier, so it happens only when INFO is loggable for
    // this logger; the logged value is delete's true or false result.
    logger.log(Level.INFO, () -> "File deleted " + source.delete());
  }
  
  private Logger logger;
}
