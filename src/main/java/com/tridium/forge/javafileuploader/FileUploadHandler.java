/*
 * Streams a local file into blob storage through an AzureBlobOutputStream opened on the SAS URL.
 * uploadDataToBlob builds a copying consumer with fileToOutputStreamFunc, opens the stream with 4
 * MB blocks and an octet-stream MIME type, and runs the consumer in a privileged block. It returns
 * true once the stream closes without error.
 */
package com.tridium.forge.javafileuploader;

import com.tridium.forge.azure.AzureBlobOutputStream;
import com.tridium.forge.fileuploadclient.FileConfig;
import com.tridium.forge.fileuploadclient.IUploadHandler;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URISyntaxException;
import java.security.AccessController;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.util.Collections;
import java.util.Map;
import java.util.function.Consumer;
import java.util.logging.Level;
import java.util.logging.Logger;

// CHECKSTYLE OFF: AbbreviationAsWordInName
//NOPS/NON_FIPS/ASSURANCE
public class FileUploadHandler implements IUploadHandler
{
  // CHECKSTYLE ON: AbbreviationAsWordInName
  public FileUploadHandler(Logger logger)
  {
    this.logger = logger;
  }

  // CHECKSTYLE OFF: AbbreviationAsWordInName
  //NOPS/NON_FIPS/ASSURANCE
  @SuppressWarnings("PMD.AvoidPrivilegedAction")
  @Override
  public boolean uploadDataToBlob(FileConfig fileConfig, String fileUploadSasUrl, Map<String, String> connectionDetails)
      // CHECKSTYLE ON: AbbreviationAsWordInName
      throws URISyntaxException, IOException
  {
    // The supplier defers formatting until FINE is enabled, and the URL and headers go through
    // safeSig and safeHdrs instead of being logged as given.
    logger.fine(() -> String.format(
      "Uploading file data from file %s to blob storage using URL %s and connection details %s",
      fileConfig.getFileName(),
      AzureBlobOutputStream.safeSig(fileUploadSasUrl),
      AzureBlobOutputStream.safeHdrs(connectionDetails)
    ));

    Map<String, Object> map = Collections.emptyMap();

    Consumer<OutputStream> fileData = fileToOutputStreamFunc(fileConfig.getFileName());

    // Try-with-resources closes the stream even when copying fails; an IOException from opening or
    // closing it reaches the caller rather than yielding false.
    try (OutputStream azureOut = new AzureBlobOutputStream(fileUploadSasUrl, DEFAULT_BLOCK_SIZE, MIME_TYPE_APPLICATION_OCTET_STREAM, map, connectionDetails))
    {
      // stream the file with this code's own permissions
      AccessController.doPrivileged((PrivilegedExceptionAction<Void>) () ->
      {
        fileData.accept(azureOut);
        return null;
      });
    }
    catch (PrivilegedActionException ex)
    {
      // The cause is attached only when FINE logging is on.
      logger.log(Level.WARNING, String.format("Error uploading file %s", fileConfig.getFileName()), logger.isLoggable(Level.FINE) ? ex.getCause() : null);
      return false;
    }

    return true;
  }

  protected static Consumer<OutputStream> fileToOutputStreamFunc(String fileName)
  {
    return outStream ->
    {
      // stream the file contents to the output stream
      try (FileInputStream inStream = new FileInputStream(fileName))
      {
        byte[] buf = new byte[FILE_READ_BUFFER_SIZE];
        int length;
        // Only length bytes are written because the last read may be short, so a 20 KB file goes
        // out as writes of 8192, 8192 and 4096 bytes.
        while ((length = inStream.read(buf)) != -1)
        {
          outStream.write(buf, 0, length);
        }
        outStream.flush();
      }
      catch (IOException ex)
      {
        // Consumer.accept cannot throw IOException, so read and write failures leave as an
        // unchecked exception with the original as cause.
        throw new RuntimeException(ex);
      }
    };
  }

  private final Logger logger;

  //NON_FIPS
  private static final int DEFAULT_BLOCK_SIZE = 4 * 1024 * 1024;
  private static final int FILE_READ_BUFFER_SIZE = 8 * 1024;
  private static final String MIME_TYPE_APPLICATION_OCTET_STREAM = "application/octet-stream";
}
