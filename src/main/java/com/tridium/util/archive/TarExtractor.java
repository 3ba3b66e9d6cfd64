/*
 * Opens the archive for ArchiveExtractor and detects gzip compression from the file's first bytes.
 */
package com.tridium.util.archive;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

import org.apache.commons.compress.archivers.tar.TarArchiveInputStream;
import org.apache.commons.compress.compressors.gzip.GzipCompressorInputStream;

/**
 * Unpacks a tar archive, gzip-compressed or not.
 */
public class TarExtractor extends ArchiveExtractor<TarExtractor>
{
  public TarExtractor(File archive)
  {
    super(archive);
  }

  @Override
  protected TarArchiveInputStream open() throws IOException
  {
    InputStream in = buffered(Files.newInputStream(archive.toPath()));
    in.mark(2);
    // 0x1f 0x8b is the gzip magic number. mark(2) and reset rewind the buffered stream, so the
    // chosen reader starts at the first byte.
    boolean gzip = in.read() == 0x1f && in.read() == 0x8b;
    in.reset();
    return new TarArchiveInputStream(gzip ? new GzipCompressorInputStream(in) : in);
  }
}
