/*
 * Reads entries one by one from the stream a subclass opens, and writes each entry under the
 * destination directory after dropping its first stripComponents path parts. Callers chain the
 * setters and then call extract. destinationDir must be set before extract, because the extract
 * loop resolves every entry against it.
 */
package com.tridium.util.archive;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.apache.commons.compress.archivers.ArchiveEntry;
import org.apache.commons.compress.archivers.ArchiveInputStream;

/**
 * Unpacks an archive into a directory, optionally dropping leading path components of each entry.
 */
public abstract class ArchiveExtractor<T extends ArchiveExtractor<T>>
{
  protected ArchiveExtractor(File archive)
  {
    this.archive = archive;
  }

  /**
   * The unchecked cast returns the subclass type, so calls chain, as in new
   * TarExtractor(f).setDestinationDir(d).setStripComponents(1).
   */
  @SuppressWarnings("unchecked")
  public T setDestinationDir(File destinationDir)
  {
    this.destinationDir = destinationDir;
    return (T)this;
  }

  @SuppressWarnings("unchecked")
  public T setStripComponents(int stripComponents)
  {
    this.stripComponents = stripComponents;
    return (T)this;
  }

  public void extract() throws IOException
  {
    try (ArchiveInputStream<? extends ArchiveEntry> in = open())
    {
      ArchiveEntry entry;
      while ((entry = in.getNextEntry()) != null)
      {
        // Backslashes count as separators. With stripComponents 1, "pkg/bin/run" becomes
        // "bin/run", while "pkg/" splits to a single part and is skipped.
        String[] parts = entry.getName().replace('\\', '/').split("/");
        if (parts.length <= stripComponents) continue;
        String name = String.join("/", java.util.Arrays.copyOfRange(parts, stripComponents, parts.length));
        if (name.isEmpty()) continue;
        File out = new File(destinationDir, name);
        String destPath = destinationDir.getCanonicalPath();
        String outPath = out.getCanonicalPath();
        // Canonical paths resolve "..", so an entry landing outside the destination stops
        // extraction with an IOException. The trailing separator keeps a sibling such as "dest2"
        // from passing as "dest".
        if (!outPath.equals(destPath) && !outPath.startsWith(destPath.endsWith(File.separator) ? destPath : destPath + File.separator))
          throw new IOException("Entry outside of the destination: " + entry.getName());
        if (entry.isDirectory())
        {
          out.mkdirs();
        }
        else
        {
          out.getParentFile().mkdirs();
          // The copy reads only the current entry's bytes from the archive stream, and it
          // overwrites existing files.
          Files.copy(in, out.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
      }
    }
  }

  protected abstract ArchiveInputStream<? extends ArchiveEntry> open() throws IOException;

  protected static InputStream buffered(InputStream in)
  {
    return new java.io.BufferedInputStream(in);
  }

  protected final File archive;
  protected File destinationDir;
  protected int stripComponents;
}
