/*
 * Gives ArchiveExtractor a streaming zip reader over the buffered archive file. Stripping and the
 * destination check come from the base class.
 */
package com.tridium.util.archive;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.apache.commons.compress.archivers.zip.ZipArchiveInputStream;

/**
 * Unpacks a zip archive.
 */
public class ZipExtractor extends ArchiveExtractor<ZipExtractor>
{
  public ZipExtractor(File archive)
  {
    super(archive);
  }

  @Override
  protected ZipArchiveInputStream open() throws IOException
  {
    return new ZipArchiveInputStream(buffered(Files.newInputStream(archive.toPath())));
  }
}
