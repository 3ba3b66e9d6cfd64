/*
 * Extends the file config with data classification tags, cloned on both set and get so no caller
 * shares the stored array.
 */
package com.tridium.forge.fileuploadclient;

public class FileConfigV2 extends FileConfig
{
  private String[] dataClassificationTags;

  public String[] getDataClassificationTags()
  {
    return dataClassificationTags.clone();
  }

  public void setDataClassificationTags(String[] dataClassificationTags)
  {
    this.dataClassificationTags = dataClassificationTags.clone();
  }
}
