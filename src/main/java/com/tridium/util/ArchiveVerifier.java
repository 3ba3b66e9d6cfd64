package com.tridium.util;

import com.tridium.exception.VerificationFailedException;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.FileVisitResult;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.SimpleFileVisitor;
import java.nio.file.attribute.BasicFileAttributes;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.jar.Attributes;
import java.util.jar.Manifest;

import org.apache.commons.compress.archivers.ArchiveEntry;
import org.apache.commons.compress.archivers.ArchiveException;
import org.apache.commons.compress.archivers.ArchiveInputStream;
import org.apache.commons.compress.archivers.ArchiveStreamFactory;
import org.apache.commons.compress.archivers.tar.TarArchiveEntry;
import org.apache.commons.compress.compressors.CompressorException;
import org.apache.commons.compress.compressors.CompressorInputStream;
import org.apache.commons.compress.compressors.CompressorStreamFactory;
import org.gradle.api.UncheckedIOException;

/**
 * Utility class for verifying the manifest digests of an archive (tar, zip) or a directory
 */
public final class ArchiveVerifier {

  public ArchiveVerifier() throws NoSuchAlgorithmException {
    // Shared by all entries. digest() resets it after each use, so each entry is hashed from a
    // fresh state.
    digest = MessageDigest.getInstance("SHA-256");
  }

  /**
   * Verify that the SHA-256 digests of the entries in the supplied archive match those in its manifest.
   *
   * The archive may be compressed with any compression format detected by commons-compress, or uncompressed.
   *
   * @param  inputStream provides the archive data to be verified
   * @param  root prefix to strip from the entry names within the archive, or null to use the names as they are
   * @exception UncheckedIOException on errors opening or reading the archive
   * @exception VerificationFailedException if an entry has no manifest entry, no digest, or a mismatching digest
   */
  public void verify(InputStream inputStream, String root) {
    try (ArchiveInputStream<? extends ArchiveEntry> archiveInputStream = openArchive(inputStream)) {
      verify(archiveInputStream, root);
    } catch (ArchiveException | IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  public void verify(ArchiveInputStream<? extends ArchiveEntry> archiveInputStream, String root) {

    try {
      for (ArchiveEntry entry; (entry = archiveInputStream.getNextEntry()) != null; ) {
        // skip directories
        if (entry.isDirectory()) {
          continue;
        }
        String entryName = entry.getName();
        // strip the root prefix from the entry name
        if (root != null) {
          // Cuts root.length() characters with no check that the name starts with root. For
          // example, root "pkg/" turns "pkg/a.txt" into "a.txt".
          entryName = entryName.substring(root.length());
        }
        // skip any symlinks
        if (entry instanceof TarArchiveEntry) {
          TarArchiveEntry tarArchiveEntry = (TarArchiveEntry) entry;
          if (tarArchiveEntry.isSymbolicLink()) {
            continue;
          }
        }

        processEntry(archiveInputStream, entryName);
      }
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }

    // Runs after all entries are read, because the manifest may appear anywhere in the archive.
    validateEntries(entries, manifest);
  }

  private void processEntry(InputStream inputStream, String entryName) throws IOException {

    // If we're in the META-INF directory
    if (entryName.startsWith("META-INF/")) {
      // The manifest and .SF files are parsed rather than digested, and signature block files are
      // skipped. Every other file, including the rest of META-INF, must have a matching digest.
      if (entryName.equals("META-INF/MANIFEST.MF")) {
        // This is the manifest
        manifest = new Manifest(inputStream);
      } else if (entryName.endsWith(".SF")) {
        // This is a signature file
        signedManifests.add(new Manifest(inputStream));
      } else if (entryName.endsWith(".RSA") || entryName.endsWith(".DSA") || entryName.endsWith(".EC")) {
        // signature block files are not digested
      } else {
        // everything else in META-INF
        entries.put(entryName, calculateChecksum(digest, inputStream));
      }
    } else {
      // everything outside the META-INF directory
      entries.put(entryName, calculateChecksum(digest, inputStream));
    }

  }

  public void verify(Path target, String root) {
    if (Files.isDirectory(target)) {
      if (root == null) {
        // A null root means the directory itself is verified.
        root = "";
      }
      Path realTarget = target.resolve(root);
      Path manifestFile = realTarget.resolve("META-INF/MANIFEST.MF");

      if (!manifestFile.toFile().exists()) {
        throw new IllegalArgumentException("Root at " + realTarget.toString() + " is not signed");
      }

      try (InputStream is = Files.newInputStream(manifestFile)) {
        // Loaded up front and then parsed again when the walk reaches it; the walk handles it like
        // an archive entry.
        manifest = new Manifest(is);
      } catch (IOException e) {
        throw new UncheckedIOException(e);
      }

      try {
        Files.walkFileTree(realTarget, new ArchiveWalker(realTarget));
      } catch (IOException e) {
        throw new UncheckedIOException(e);
      }

      validateEntries(entries, manifest);
    } else {
      try (InputStream is = new BufferedInputStream(new FileInputStream(target.toFile()))) {
        verify(is, root);
      } catch (IOException e) {
        throw new UncheckedIOException(e);
      }
    }
  }

  private static String calculateChecksum(MessageDigest digest, InputStream is) {
    try {
      byte[] buffer = new byte[8192];
      int n = 0;
      while ((n = is.read(buffer, 0, buffer.length)) != -1) {
        digest.update(buffer, 0, n);
      }
      return Base64.getEncoder().encodeToString(digest.digest());
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  private static void validateEntries(Map<String, String> entries, Manifest manifest) {
    if (manifest == null) {
      throw new IllegalStateException("No manifest found in archive?");
    }

    // Walk through and check each entry's hash matches up with the digest in the manifest
    for (Map.Entry<String, String> entry : entries.entrySet()) {
      Attributes manifestAttributes = manifest.getAttributes(entry.getKey());
      if (manifestAttributes == null) {
        throw new VerificationFailedException("Could not find manifest entry for " + entry.getKey());
      }
      String checksum = manifestAttributes.getValue("SHA-256-Digest");
      if (checksum == null) {
        throw new VerificationFailedException("Could not find checksum for " + entry.getKey());
      }
      if (!checksum.equals(entry.getValue())) {
        throw new VerificationFailedException(
                String.format(
                  "Checksum mismatch for %s: expected %s actual %s",
                  entry.getKey(),
                  checksum,
                  entry.getValue())
                );
      }
    }
  }

  private static ArchiveInputStream<? extends ArchiveEntry> openArchive(InputStream inputStream)
          throws ArchiveException {
    CompressorInputStream cis = null;
    try {
      // Detection needs mark/reset support. The Path overload wraps the file in a
      // BufferedInputStream for this reason.
      cis = compressorFactory.createCompressorInputStream(inputStream);
    } catch (CompressorException e) {
      // not compressed; read the archive from the stream directly
      cis = null;
    }

    return archiveFactory.createArchiveInputStream(cis != null ? cis : inputStream);
  }

  private class ArchiveWalker extends SimpleFileVisitor<Path> {
    public ArchiveWalker(Path parent) {
      this.parent = parent;
    }

    @Override
    public FileVisitResult visitFile(Path file, BasicFileAttributes attrs) throws IOException {

      if (attrs.isDirectory()) {
        return FileVisitResult.CONTINUE;
      }

      if (!attrs.isRegularFile() && !attrs.isSymbolicLink()) {
        // skip other file types
        return FileVisitResult.CONTINUE;
      }

      try (InputStream is = Files.newInputStream(file)) {
        // Relative names use the platform separator, so it is replaced with "/" to match
        // the "META-INF/" checks and the manifest names.
        processEntry(is, parent.relativize(file).toString().replace(parent.getFileSystem().getSeparator(), "/"));
      }
      return FileVisitResult.CONTINUE;
    }

    private final Path parent;
  }

  private Manifest manifest = null;
  private Set<Manifest> signedManifests = new HashSet<>();
  private Map<String, String> entries = new HashMap<>();
  private final MessageDigest digest;
  private static final ArchiveStreamFactory archiveFactory = new ArchiveStreamFactory();
  private static final CompressorStreamFactory compressorFactory = new CompressorStreamFactory();
}
