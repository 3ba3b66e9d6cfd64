package com.tridium.forge.fileuploadclient;

/**
 * FileConfig describes a local file to be uploaded: its path, the name shown for it and its
 * mime type.
 */
public class FileConfig
{
  public String getFileName()
  {
    return fileName;
  }

  public void setFileName(String fileName)
  {
    this.fileName = fileName;
  }

  public String getFileDisplayName()
  {
    return fileDisplayName;
  }

  public void setFileDisplayName(String fileDisplayName)
  {
    this.fileDisplayName = fileDisplayName;
  }

  public String getMimeType()
  {
    return mimeType;
  }

  public void setMimeType(String mimeType)
  {
    this.mimeType = mimeType;
  }

  /**
   * The local path of the file. All three fields stay null until set.
   */
  private String fileName;
  private String fileDisplayName;
  private String mimeType;
}
