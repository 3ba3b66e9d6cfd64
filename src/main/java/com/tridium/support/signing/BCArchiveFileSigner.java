/*
 * Signs a zip or tar archive (optionally gzipped) in the JAR style: it builds or updates
 * META-INF/MANIFEST.MF with a SHA-256 digest per entry, then writes a .SF file and a CMS signature
 * block for each alias. doSignFile reads the source several times: once to find the manifest, once
 * to digest the entries, and again while writing the destination to copy old signature files and
 * the remaining entries. All digests share one MessageDigest, which works because each digest()
 * call resets it. Tar symbolic links are collected during digesting and given their target's
 * digest only after every regular entry has been digested.
 */
package com.tridium.support.signing;

import com.tridium.signing.AbstractSigningProfile;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.security.AccessController;
import java.security.MessageDigest;
import java.security.PrivilegedAction;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.jar.Attributes;
import java.util.jar.Manifest;

import org.apache.commons.compress.archivers.ArchiveEntry;
import org.apache.commons.compress.archivers.ArchiveException;
import org.apache.commons.compress.archivers.ArchiveInputStream;
import org.apache.commons.compress.archivers.ArchiveOutputStream;
import org.apache.commons.compress.archivers.tar.TarArchiveEntry;
import org.apache.commons.compress.archivers.zip.ZipArchiveEntry;
import org.apache.commons.io.FilenameUtils;

public class BCArchiveFileSigner extends ArchiveFileSigner
{
  /**
   * Used when the niagara.signing.max_symlink_depth property is absent or not a valid integer.
   */
  private static final int DEFAULT_MAX_SYMLINK_DEPTH = 10;

  public BCArchiveFileSigner(AbstractSigningProfile signingProfile)
  {
    super(signingProfile);
  }

      /**
      * Generates digital signatures for the provided JAR file
      * using each of the given aliases of the signing profile.
      *
      * @param aliases The aliases to sign with
      * @param src The JAR file to sign
      * @param dest The destination signed JAR file
      * @param sigRoot The archive path prefix under which META-INF is located
      * @throws Exception Thrown if an error occurs
      */
    @Override
    protected void doSignFile(Iterable<String> aliases, Path src, Path dest, String sigRoot) throws Exception
    {
        // The source is reopened for reading while the destination is being written, so both
        // cannot be the same file.
        if (src.equals(dest)) throw new IllegalArgumentException("Cannot sign files in place");

        Manifest manifest = new Manifest();
        byte[] mfBytes = null;
        boolean wasSigned = false;
        boolean mfModified = false;
        MessageDigest digest = MessageDigest.getInstance("SHA-256");

            // Read the input manifest, if available
        ArchiveEntry mfEntry = null;
        // The source's compression is detected once and reused for every reopen and for the
        // output, so the signed archive matches the original.
        boolean isGzipped = ArchiveStreamUtil.isGzipped(src.toFile());
        List<String> sigFileNames = new ArrayList<>();

        try(ArchiveInputStream<? extends ArchiveEntry> input =
                ArchiveStreamUtil.getArchiveInputStream(src.toFile(), isGzipped)) {
            ArchiveEntry entry;
            while((entry = input.getNextEntry()) != null) {
                // This pass only looks for the manifest and stops at the first match; mfBytes
                // keeps the exact original bytes so a re-signed archive can reuse them.
                if(entry.getName().equalsIgnoreCase(sigRoot + "META-INF/MANIFEST.MF")) {
                    mfEntry = entry;
                    mfBytes = ArchiveStreamUtil.getBytes(input);
                    manifest.read(new ByteArrayInputStream(mfBytes));
                    break;
                }
            }
        }

        String archiverName;
        try(ArchiveInputStream<? extends ArchiveEntry> input =
                ArchiveStreamUtil.getArchiveInputStream(src.toFile(), isGzipped)) {
            // The archiver name decides the type of every entry created below and the format of
            // the output stream.
            archiverName = ArchiveStreamUtil.getArchiverName(input);

                // If no manifest was present, create a new one
            if(mfEntry == null) {
                // A new manifest has only Manifest-Version and Created-By. Setting mfModified
                // guarantees mfBytes is filled before signing.
                Attributes mainAttr = manifest.getMainAttributes();
                mainAttr.putValue(Attributes.Name.MANIFEST_VERSION.toString(), "1.0");
                String javaVendor = System.getProperty("java.vendor");
                String jdkVersion = System.getProperty("java.version");
                mainAttr.putValue("Created-By", jdkVersion + " (" + javaVendor + ')');
                mfModified = true;
                mfEntry = ArchiveStreamUtil.createArchiveEntry(archiverName, sigRoot + "META-INF/MANIFEST.MF");
            }

                // Collect existing signature file base names and digest all other entries
            ArchiveEntry entry;
            Map<String, String> symlinks = new HashMap<>();
            while((entry = input.getNextEntry()) != null) {
                // The upper-cased name is used only for the signature-file and manifest checks;
                // the original-case name is restored below so manifest keys keep the entry's real
                // spelling.
                String name = entry.getName().toUpperCase();

                // Existing signature base names are recorded so that new names cannot collide with
                // them; e.g. META-INF/OLD.SF adds "OLD".
                if(isSigFile(sigRoot, name)) {
                    String relName = name.substring(sigRoot.length());
                    String sigFileName = FilenameUtils.getBaseName(relName);
                    sigFileNames.add(sigFileName);
                    wasSigned = true;
                } else if(!entry.isDirectory() &&
                          !name.equals(sigRoot + "META-INF/MANIFEST.MF") &&
                          !isSigFile(sigRoot, name)) {
                    name = entry.getName();
                    // Manifest keys are relative to sigRoot; e.g. with sigRoot "app/", entry
                    // "app/lib/a.jar" is keyed "lib/a.jar". Entries outside sigRoot are neither
                    // digested nor listed.
                    if(name.startsWith(sigRoot) && !name.equals(sigRoot)) {
                        String relName = name.substring(sigRoot.length());

                        // Only tar entries can be links; a link's digest depends on its target's,
                        // so it is deferred until all targets are digested.
                        if(entry instanceof TarArchiveEntry && ((TarArchiveEntry)entry).isSymbolicLink()) {
                            TarArchiveEntry tarEntry = (TarArchiveEntry)entry;
                            symlinks.put(relName, tarEntry.getLinkName());
                        } else if(manifest.getAttributes(relName) != null) {
                            // An entry already in the manifest marks it modified only when its
                            // stored digest differs from the new one.
                            if(updateDigest(relName, manifest, input, digest)) {
                                mfModified = true;
                            }
                        } else {
                            // getDigest consumes the rest of the current entry from the stream, so
                            // the next getNextEntry call starts cleanly.
                            addDigest(relName, manifest, input, digest);
                            mfModified = true;
                        }
                    }
                }
            }

                // Links must be resolved last since they are resolved relative to their target digest
            if(!symlinks.isEmpty()) {
                // Any link adds or rewrites a manifest section, so the manifest is always
                // rewritten in this case.
                mfModified = true;

                    // Add each entry into the manifest
                for(Map.Entry<String, String> symlink : symlinks.entrySet()) {
                    String link = symlink.getKey();
                    String target = symlink.getValue();
                    // Each chain starts at depth 0; a link whose target is another link is
                    // resolved recursively inside addSymlink.
                    addSymlink(manifest, digest, link, target, symlinks, 0);
                }
            }
        }

        if(mfModified) {
            // A fresh entry is built because the original entry's recorded size would no longer
            // match the rewritten bytes.
            mfEntry = ArchiveStreamUtil.createArchiveEntry(archiverName, sigRoot + "META-INF/MANIFEST.MF");
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            manifest.write(bos);

                // Special case: resigning a previously signed jar
            if(wasSigned) {
                // On re-signing, existing .SF files hold a digest of the original main section.
                // Putting the original main-section bytes back keeps those signatures valid.
                byte[] newBytes = bos.toByteArray();
                if(mfBytes != null) {
                    int newMainEnd = getNextSectionEnd(newBytes, 0);
                    int origMainEnd = getNextSectionEnd(mfBytes, 0);

                    // When the lengths match, the original main section simply overwrites the
                    // start of the new bytes.
                    if(newMainEnd == origMainEnd) {
                        System.arraycopy(mfBytes, 0, newBytes, 0, origMainEnd);
                    } else {
                            // Main attributes are different, salvage end of manifest
                        byte[] lastBytes = new byte[origMainEnd + newBytes.length - newMainEnd];
                        System.arraycopy(mfBytes, 0, lastBytes, 0, origMainEnd);
                        System.arraycopy(newBytes, newMainEnd, lastBytes, origMainEnd, newBytes.length - newMainEnd);
                        newBytes = lastBytes;
                    }
                }
                mfBytes = newBytes;
            } else {
                // For a first signing the freshly written manifest is used as is. If nothing
                // changed, mfBytes stays the original bytes.
                mfBytes = bos.toByteArray();
            }
        }

        List<ManifestSignature> signatures = new LinkedList<>();
        for(String alias : aliases) {
            // Each alias gets its own .SF and block. generateSignatures appends each new base name
            // to sigFileNames, so later aliases avoid it.
            signatures.add(generateSignatures(digest, mfBytes, alias, sigRoot, sigFileNames));
        }

        try(ArchiveOutputStream<ArchiveEntry> out =
                ArchiveStreamUtil.getArchiveOutputStream(dest.toFile(), isGzipped, archiverName)) {
            // The directory entry and then the manifest are written first, ahead of the signature
            // files and content, which is the order JAR readers expect.
            out.putArchiveEntry(ArchiveStreamUtil.createArchiveEntry(archiverName, sigRoot + "META-INF/"));
            out.closeArchiveEntry();

            // Tar headers carry the entry size, so it must be set before putArchiveEntry.
            ArchiveStreamUtil.setSize(mfEntry, mfBytes.length);
            out.putArchiveEntry(mfEntry);
            out.write(mfBytes);
            out.closeArchiveEntry();

            // When signature order is preserved, existing signatures keep their place ahead of the
            // new ones; otherwise the new ones come first.
            if(isPreserveSignatureOrder()) {
                addOriginalSignatures(src, sigRoot, isGzipped, out);
                addNewSignatures(archiverName, signatures, out);
            } else {
                addNewSignatures(archiverName, signatures, out);
                addOriginalSignatures(src, sigRoot, isGzipped, out);
            }

                // Add the source jar file entries
            try(ArchiveInputStream<? extends ArchiveEntry> copyInput =
                    ArchiveStreamUtil.getArchiveInputStream(src.toFile(), isGzipped)) {
                ArchiveEntry entry;
                while((entry = copyInput.getNextEntry()) != null) {
                    String name = entry.getName();
                    // Everything already written above is skipped here so no entry appears twice
                    // in the output.
                    if(!name.equals(sigRoot + "META-INF/MANIFEST.MF") &&
                       !name.equals(sigRoot + "META-INF/") &&
                       !isSigFile(sigRoot, name)) {
                        writeEntry(entry, copyInput, out);
                    }
                }
            }
        }
    }

    /**
     * For each signature, the .SF entry is written and then the signature block entry.
     */
    private void addNewSignatures(String archiverName,
                                  List<ManifestSignature> signatures,
                                  ArchiveOutputStream<ArchiveEntry> out) throws IOException
    {
                // Write each new signature file followed by its signature block
            for(ManifestSignature signature : signatures) {
                ArchiveEntry sfFile = ArchiveStreamUtil.createArchiveEntry(archiverName, signature.sfFileName);
                ArchiveEntry bkFile = ArchiveStreamUtil.createArchiveEntry(archiverName, signature.bkFileName);

                // Both entries of a pair get the same timestamp.
                long time = System.currentTimeMillis();
                ArchiveStreamUtil.setTime(sfFile, time);
                ArchiveStreamUtil.setTime(bkFile, time);
                // Sizes are set before each putArchiveEntry because tar writes the size in the
                // header.
                ArchiveStreamUtil.setSize(sfFile, signature.sfBytes.length);

                out.putArchiveEntry(sfFile);
                out.write(signature.sfBytes);
                out.closeArchiveEntry();

                ArchiveStreamUtil.setSize(bkFile, signature.bkBytes.length);
                out.putArchiveEntry(bkFile);
                out.write(signature.bkBytes);
                out.closeArchiveEntry();
            }
    }

    /**
     * Reopens the source and copies every existing signature file unchanged into the output.
     */
    private void addOriginalSignatures(Path src,
                                       String sigRoot,
                                       boolean isGzipped,
                                       ArchiveOutputStream<ArchiveEntry> out) throws IOException, ArchiveException
    {
        try(ArchiveInputStream<? extends ArchiveEntry> input =
                ArchiveStreamUtil.getArchiveInputStream(src.toFile(), isGzipped)) {
            ArchiveEntry entry;
            while((entry = input.getNextEntry()) != null) {
                String name = entry.getName();
                if(isSigFile(sigRoot, name)) writeEntry(entry, input, out);
            }
        }
    }

    /**
     * Builds the .SF content from the final manifest bytes, signs those bytes with the alias's key
     * through the signing profile, and picks unique entry names. The block extension is the key
     * algorithm, e.g. "RSA" gives ALIAS.RSA.
     */
    private ManifestSignature generateSignatures(MessageDigest digest,
                                                 byte[] mfBytes,
                                                 String alias,
                                                 String sigRoot,
                                                 List<String> sigFileNames) throws Exception
    {
        String keyAlg = signingProfile.getPublicKeyAlgorithm(alias);
        ManifestSignature signature = new ManifestSignature();
        Manifest sigFile = generateSigFile(mfBytes, digest);

        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        sigFile.write(bos);
        signature.sfBytes = bos.toByteArray();

            // Generate the signed data
        signature.bkBytes = signingProfile.cmsSignByteArray(alias, signature.sfBytes);

            // Add the files
        String sigFileBaseName = getSigFileName(alias, sigFileNames);
        // Recording the name here makes the next alias in the same run choose a different one.
        sigFileNames.add(sigFileBaseName);
        signature.sfFileName = sigRoot + "META-INF/" + sigFileBaseName + ".SF";
        signature.bkFileName = sigRoot + "META-INF/" + sigFileBaseName + '.' + keyAlg;

        return signature;
    }

    /**
     * A name counts as a signature file when it lies under sigRoot's META-INF/ and ends in .SF,
     * .DSA, .RSA or .EC; the suffix test is case-sensitive.
     */
    private boolean isSigFile(String sigRoot, String name)
    {
        return name.startsWith(sigRoot + "META-INF/") &&
               (name.endsWith(".SF") ||
                name.endsWith(".DSA") ||
                name.endsWith(".RSA") ||
                name.endsWith(".EC"));
    }

    /**
     * Returns true only when the manifest value was changed. A section that has no digest
     * attribute yet gets one, because equalsIgnoreCase(null) is false.
     */
    private static boolean updateDigest(String entryName,
                                        Manifest manifest,
                                        ArchiveInputStream<? extends ArchiveEntry> in,
                                        MessageDigest digest) throws IOException
    {
        Attributes attributes = manifest.getAttributes(entryName);
        String base64Digest = getDigest(in, digest);
        String digestName = digest.getAlgorithm() + "-Digest";
        String digestStr = attributes.getValue(digestName);

        if(!base64Digest.equalsIgnoreCase(digestStr)) {
            attributes.putValue(digestName, base64Digest);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Depth grows by one for each link-to-link hop, so a cycle such as a -> b -> a recurses until
     * the depth exceeds MAX_SYMLINK_DEPTH and throws. With the default of 10, depths 0 through 10
     * are allowed.
     */
    private static void addSymlink(Manifest mf,
                                   MessageDigest digest,
                                   String link,
                                   String target,
                                   Map<String, String> links,
                                   int depth)
    {
        if(depth > MAX_SYMLINK_DEPTH) {
            throw new IllegalStateException(
                "Maximum symlink depth of " + MAX_SYMLINK_DEPTH + " reached; cannot sign"
            );
        }

        String digestName = digest.getAlgorithm() + "-Digest";
        String realTarget = getSymlinkTarget(link, target);

        // The target link is resolved first so that its manifest section already holds a digest to
        // copy.
        if(links.keySet().contains(realTarget)) {
                // Transitive symlink, add target first
            addSymlink(mf, digest, realTarget, links.get(realTarget), links, depth + 1);
        }

        updateSymlinkDigest(mf, digestName, link, realTarget);
    }

        // It is (unfortunately) possible for a symlink to resolve outside of the jar root
    private static String getSymlinkTarget(String link, String target)
    {
        // The target is taken relative to the link's directory; e.g. on a system using '/'
        // separators, link "bin/run" with target "../lib/x" resolves to "lib/x".
        String linkParent = FilenameUtils.getFullPath(link);
        String realTarget = FilenameUtils.concat(linkParent, target);

        // FilenameUtils.concat returns null when the path climbs above the root, e.g. link "run"
        // with target "../x".
        if(realTarget == null) {
            throw new IllegalStateException(
                String.format("Cannot resolve %s -> %s in archive", link, target)
            );
        }

        if(realTarget.startsWith("/")) {
            throw new IllegalStateException("Absolute symlink " + realTarget + " is not supported");
        }

        return realTarget;
    }

    /**
     * The link's section receives the target's digest value unchanged. The target must already
     * have a section, or the link is rejected.
     */
    private static void updateSymlinkDigest(Manifest manifest,
                                            String digestName,
                                            String link,
                                            String target)
    {
        Attributes targetAttributes = manifest.getAttributes(target);
        if(targetAttributes == null) {
            throw new IllegalStateException("Symlink " + link + " has invalid target " + target);
        }

        String targetDigest = targetAttributes.getValue(digestName);
        Attributes linkAttributes = manifest.getAttributes(link);

        if(linkAttributes == null) {
            linkAttributes = new Attributes();
            manifest.getEntries().put(link, linkAttributes);
        }
        linkAttributes.putValue(digestName, targetDigest);
    }

    /**
     * Reads the current archive entry to its end. digest() both returns the hash and resets the
     * shared MessageDigest for the next caller.
     */
    private static String getDigest(ArchiveInputStream<? extends ArchiveEntry> in, MessageDigest digest) throws IOException
    {
        byte[] buffer = new byte[8192];
        int n = 0;

        while((n = in.read(buffer, 0, buffer.length)) != -1) {
            digest.update(buffer, 0, n);
        }

        return Base64.getEncoder().encodeToString(digest.digest());
    }

    /**
     * Creates an entry in the manifest with the entry name provided and
     * the digest of the current archive entry's contents.
     *
     * @param entryName The name of the manifest entry
     * @param manifest The manifest to add the entry to
     * @param in The stream positioned at the archive entry to digest
     * @param digest The MessageDigest to use when generating the digest
     */
    private static void addDigest(String entryName,
                                  Manifest manifest,
                                  ArchiveInputStream<? extends ArchiveEntry> in, MessageDigest digest) throws IOException
    {
        String base64Digest = getDigest(in, digest);

        Attributes attributes = new Attributes();
        String digestName = digest.getAlgorithm() + "-Digest";
        attributes.putValue(digestName, base64Digest);
        manifest.getEntries().put(entryName, attributes);
    }

    private static void writeEntry(ArchiveEntry entry,
                                   ArchiveInputStream<? extends ArchiveEntry> in,
                                   ArchiveOutputStream<ArchiveEntry> out) throws IOException
    {
        // Zip entries are passed through the ZipArchiveEntry copy constructor, so the output gets
        // its own entry object carrying the same metadata. Other entry types are written as is.
        if(entry instanceof ZipArchiveEntry) {
            out.putArchiveEntry(new ZipArchiveEntry((ZipArchiveEntry)entry));
        } else {
            out.putArchiveEntry(entry);
        }

        byte[] buffer = new byte[8192];
        int n = 0;

        while((n = in.read(buffer, 0, buffer.length)) != -1) {
            out.write(buffer, 0, n);
        }

        out.closeArchiveEntry();
    }

    /*
     * Returns the index just past the blank line ending the MANIFEST section
     * or -1 if the manifest section has no end. Offset is used to support multiple
     * sections being passed through.
     */
    private static int getNextSectionEnd(byte[] mfBytes, int offset)
    {
        // A section ends at the first line break that closes an empty line. allBlank starts true,
        // so a section that begins with a line break ends right there.
        int len = mfBytes.length;
        boolean allBlank = true;

        for(int i = offset; i < len; i++) {
            switch(mfBytes[i]) {
                case '\r':
                    // A CR followed by LF is stepped over as one line end; execution then falls
                    // through into the LF case on purpose, so a lone CR also ends a line.
                    if(i + 1 < len && mfBytes[i + 1] == '\n') i++;
                case '\n':
                    // Example: "A: b\n\nName: x\n" from offset 0 returns 6, just past the blank
                    // line. Reaching the last byte also ends the section, so trailing bytes
                    // without a blank line still count.
                    if(allBlank || i == len - 1) return i + 1;
                    allBlank = true;
                    break;
                default:
                    allBlank = false;
            }
        }

        // Reached only when the bytes from offset onward do not end with a line break.
        return -1;
    }

    /*
     * Generate the "signature" file
     */
    private static Manifest generateSigFile(byte[] mfBytes, MessageDigest digest)
    {
        // The .SF has Signature-Version, Created-By, a digest of the whole manifest, a digest of
        // the main section, and one digest per named section.
        Manifest sigFile = new Manifest();

            // Create the main attributes
        Attributes mainAttributes = sigFile.getMainAttributes();

            // Set the signature version
        mainAttributes.putValue(Attributes.Name.SIGNATURE_VERSION.toString(), "1.0");

            // Set the "created by" string
        String version = System.getProperty("java.version");
        String javaVendor = System.getProperty("java.vendor");
        mainAttributes.putValue("Created-By", version + " (" + javaVendor + ')');

            // Create and write each digest
        mainAttributes.putValue(digest.getAlgorithm() + "-Digest-Manifest", getManifestDigest(mfBytes, digest));

            // Insert the sig entries
        Map<String, Attributes> digests = getManifestEntryDigests(mfBytes, digest);
            // Remove the main attributes section from the map
        Attributes mainAttributeDigest = digests.remove("Manifest-Main-Attributes");
        // The main-section digest is stored in the map under the pseudo-name
        // "Manifest-Main-Attributes" and is moved into the main attributes so it does not appear
        // as a per-entry section.
        mainAttributes.putValue(digest.getAlgorithm() + "-Digest-Manifest-Main-Attributes", mainAttributeDigest.getValue(digest.getAlgorithm() + "-Digest"));

        Map<String, Attributes> entries = sigFile.getEntries();
        for(Map.Entry<String, Attributes> entry : digests.entrySet()) {
            entries.put(entry.getKey(), entry.getValue());
        }

        return sigFile;
    }

    private static Map<String, Attributes> getManifestEntryDigests(byte[] mfBytes, MessageDigest digest)
    {
        Map<String, Attributes> digests = new HashMap<>();

        int len = 0;
        // If getNextSectionEnd returns -1, offset += len makes offset -1, and the offset > -1 test
        // ends the loop.
        for(int offset = 0; offset < mfBytes.length && offset > -1; offset += len) {
            len = getNextSectionEnd(mfBytes, offset) - offset;
            String sectionName = extractSectionName(mfBytes, offset, len);
            // Sections that start with neither offset 0 nor "Name: " get no digest and are
            // skipped.
            if(sectionName == null) continue;

            // Each digest covers the whole section bytes, including the blank line that closes it.
            digest.update(mfBytes, offset, len);
            String digestString = Base64.getEncoder().encodeToString(digest.digest());

            Attributes attr = new Attributes();
            attr.putValue(digest.getAlgorithm() + "-Digest", digestString);
            digests.put(sectionName, attr);
        }

        return digests;
    }

    private static String extractSectionName(byte[] mfBytes, int offset, int len)
    {
        // The section at offset 0 is always the main section.
        if(offset == 0) return "Manifest-Main-Attributes";
        // Returns null for a section that does not start with a Name attribute, which the caller
        // skips.
        if(!isNameAttr(mfBytes, offset, len)) return null;

        // nameLen is the first line's length without its line break; e.g. "Name: a/b\r\n" gives 9,
        // and the name starts at offset + 6, giving "a/b".
        int nameLen = getEndOfFirstLine(mfBytes, offset) - offset + 1;
        StringBuilder nameBuilder = new StringBuilder(len);

        // Extract first line (minus "name: " and newline)
        nameBuilder.append(new String(mfBytes, offset + 6, nameLen - 6, StandardCharsets.UTF_8));
        // Inc by 2 if rn, else inc by 1
        int i = offset + nameLen;
        // Steps past the line break: two bytes for CRLF, one for LF.
        i += (mfBytes[i] == '\r') ? 2 : 1;

        // Each continuation line starts with one space; the loop stops at the first line that does
        // not, such as the blank line closing the section.
        while(i - offset < len && mfBytes[i++] == ' ') {
            // The inner scan leaves i just past the continuation line's LF.
            int wrapStart = i;
            while((i - offset) < len && mfBytes[i++] != '\n');

            // From wrapStart to index - 2 if rn, else index - 1
            int wrapLen = i - wrapStart - ((mfBytes[i - 2] == '\r') ? 2 : 1);
            // The continuation text, minus its leading space and line break, is appended to the
            // name.
            nameBuilder.append(new String(mfBytes, wrapStart, wrapLen, StandardCharsets.UTF_8));
        }

        return nameBuilder.toString();
    }

    private static boolean isNameAttr(byte[] bytes, int start, int len)
    {
        // "Name: " is six bytes, so a section needs at least one more byte to carry a name.
        if(len <= 6) return false;

        return (bytes[start] == 'N' || bytes[start] == 'n') &&
                (bytes[start + 1] == 'a' || bytes[start + 1] == 'A') &&
                (bytes[start + 2] == 'm' || bytes[start + 2] == 'M') &&
                (bytes[start + 3] == 'e' || bytes[start + 3] == 'E') &&
                bytes[start + 4] == ':' &&
                bytes[start + 5] == ' ';
    }

    private static int getEndOfFirstLine(byte[] mfBytes, int offset)
    {
        int len = mfBytes.length;
        for(int i = offset; i < len; i++) {
            // Returns the index of the last byte before the first CR or LF, or -1 if there is
            // none.
            if(mfBytes[i] == '\r' || mfBytes[i] == '\n') return i - 1;
        }
        return -1;
    }

    /**
     * Generates a digest of the manifest file.  Included in the resulting
     * signature file.
     *
     * @param mfBytes The manifest file to digest
     * @param digest The MessageDigest to use when generating the digest
     *
     * @return Base64-encoded digest
     */
    private static String getManifestDigest(byte[] mfBytes, MessageDigest digest)
    {
        // The digest covers the exact manifest bytes that are written to the archive.
        digest.update(mfBytes, 0, mfBytes.length);
        return Base64.getEncoder().encodeToString(digest.digest());
    }

    /**
     * Generates a unique signature (.SF, .DSA) file name based on an alias string.
     *
     * @param alias The alias string.
     * @param existingNames Signature file base names already in use.
     * */
    private static String getSigFileName(String alias, List<String> existingNames)
    {
            // Cap to 8 characters max
        if(alias.length() > 8) alias = alias.substring(0, 8);
            // uppercase
        alias = alias.toUpperCase();

        // Example: alias "my.signing" becomes "MY.SIGNI" after truncation and upper-casing, then
        // "MY_SIGNI", since only A-Z, 0-9, '-' and '_' are kept.
        StringBuilder builder = new StringBuilder(alias.length());
        
        for(int j = 0; j < alias.length(); j++) {
            char c = alias.charAt(j);
            if((c < 'A' || c > 'Z') && (c < '0' || c > '9') && c != '-' && c != '_')
            {
                c = '_';
            }
            builder.append(c);
        }
        
        String potentialName = builder.toString();
        
        if(!existingNames.isEmpty()) {
            int count = 1;

                // Must be unique; if it isn't, append an incrementing
                // counter
            while(existingNames.contains(potentialName)) {
                // Example: "SIGNINGK" collides and becomes "SIGNING1", then "SIGNING2", up to
                // "SIGNING9". A name shorter than 7 characters is kept whole before the counter.
                potentialName = builder.substring(0, Math.min(7, builder.length())) + count++;
                // The check runs right after the counter increments, so the exception is thrown
                // once the counter reaches 10.
                if(count >= 10) {
                    throw new IllegalStateException("Cannot generate unique signature for alias " + alias);
                }
            }
        }

        return potentialName;
    }

    /**
     * Holds one alias's output: the .SF bytes and entry name, and the signature block bytes and
     * entry name.
     */
    private static class ManifestSignature
    {
        byte[] sfBytes;
        String sfFileName;
        byte[] bkBytes;
        String bkFileName;
    }

    /**
     * Read once at class load inside a privileged action; a non-numeric property value falls back
     * to the default.
     */
    private static final Integer MAX_SYMLINK_DEPTH =
        AccessController.doPrivileged(
            (PrivilegedAction<Integer>)() -> {
                try {
                    return Integer.valueOf(
                        System.getProperty("niagara.signing.max_symlink_depth",
                        String.valueOf(DEFAULT_MAX_SYMLINK_DEPTH)));
                } catch(NumberFormatException ex) {
                    return DEFAULT_MAX_SYMLINK_DEPTH;
                }
            }
        );
}
