/*
 * Implements Gradle's copy action for a tar task. It opens the tar through the given compressor
 * and writes one entry for each file the copy spec yields. A symbolic link becomes a link entry
 * naming its target as read, with no content. A directory becomes an entry with a trailing slash.
 * A regular file carries its permissions, size, modification time and content.
 */
package com.tridium.gradle.plugins.action

import java.io.File
import java.nio.file.Files
import org.apache.commons.compress.archivers.tar.TarArchiveEntry
import org.apache.commons.compress.archivers.tar.TarArchiveOutputStream
import org.apache.commons.compress.archivers.tar.TarConstants
import org.gradle.api.internal.file.archive.compression.ArchiveOutputStreamFactory
import org.gradle.api.internal.file.copy.CopyAction
import org.gradle.api.internal.file.copy.CopyActionProcessingStream
import org.gradle.api.tasks.WorkResult
import org.gradle.api.tasks.WorkResults

/**
 * Writes a tar archive like Gradle's own, except that a symbolic link among the sources is stored
 * as a link rather than as a copy of its target.
 */
class SymbolicLinkTarCopyAction(
  private val tarFile: File,
  private val compressor: ArchiveOutputStreamFactory,
) : CopyAction {
  override fun execute(stream: CopyActionProcessingStream): WorkResult {
    TarArchiveOutputStream(compressor.createArchiveOutputStream(tarFile)).use { tar ->
      tar.setLongFileMode(TarArchiveOutputStream.LONGFILE_POSIX)
      // Sizes and other numbers too large for the header's fields also go in POSIX extended
      // headers.
      tar.setBigNumberMode(TarArchiveOutputStream.BIGNUMBER_POSIX)
      stream.process { details ->
        val path = details.relativePath.pathString
        val source = details.file.toPath()
        val mode = details.permissions.toUnixNumeric()
        when {
          // Tested before the directory and file cases, so a link is stored as a link whatever it
          // points to.
          Files.isSymbolicLink(source) -> {
            // No mode or modification time is set, so the link keeps the entry's defaults.
            val entry = TarArchiveEntry(path, TarConstants.LF_SYMLINK)
            // The target path is stored as read, relative or absolute, without resolving it.
            entry.linkName = Files.readSymbolicLink(source).toString()
            tar.putArchiveEntry(entry)
            tar.closeArchiveEntry()
          }
          details.isDirectory -> {
            val entry = TarArchiveEntry("$path/")
            // Keeps the default's directory type bits and adds the file's permission bits.
            entry.mode = TarArchiveEntry.DEFAULT_DIR_MODE or mode
            entry.setModTime(details.lastModified)
            tar.putArchiveEntry(entry)
            tar.closeArchiveEntry()
          }
          else -> {
            val entry = TarArchiveEntry(path)
            entry.mode = TarArchiveEntry.DEFAULT_FILE_MODE or mode
            // The size must be set before the header is written, and the bytes copied must match
            // it.
            entry.size = details.size
            entry.setModTime(details.lastModified)
            tar.putArchiveEntry(entry)
            details.copyTo(tar)
            tar.closeArchiveEntry()
          }
        }
      }
    }
    // Reports work done for every run, even one that processed no files.
    return WorkResults.didWork(true)
  }
}
