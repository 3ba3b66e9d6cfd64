package com.tridium.support.signing;

import com.tridium.signing.AbstractSigningProfile;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;

import org.apache.commons.io.FileUtils;

///////////////////////////////////////////////////////////////////////////////
/**
 * Archive File Signer is a base class that provides the structure for
 * signing Java archive (jar, zip, etc.) files for tridium.
 */
public abstract class ArchiveFileSigner
{
////////////////////////////////////////////////////////////////
//  Public
////////////////////////////////////////////////////////////////

    ///////////////////////////////////////////////////////////////////
    // Constructors
    ///////////////////////////////////////////////////////////////////

    protected ArchiveFileSigner(final AbstractSigningProfile signingProfile)
    {
        // Subclasses use this profile for the signing itself.
        this.signingProfile = signingProfile;
    }

    //////////////////////////////////////////////////////////////////
    // Accessors
    //////////////////////////////////////////////////////////////////

    /**
     * @return whether the signature order should be preserved
     */
    public boolean isPreserveSignatureOrder()
    {
        // Defaults to false. This class only stores the flag; how it is applied is up to
        // subclasses.
        return preserveSignatureOrder;
    }

    /**
     * Set before calling signFile so doSignFile can read it.
     */
    public void setPreserveSignatureOrder(boolean preserveSignatureOrder)
    {
        this.preserveSignatureOrder = preserveSignatureOrder;
    }

    //////////////////////////////////////////////////////////////////
    // Archive File Signing
    //////////////////////////////////////////////////////////////////

    /**
     * Sign a zip/jar file and place the result in a new file.
     *
     * @param alias the keystore alias
     * @param srcJarFile file to sign
     * @param destJarFile where to place the contents of the resulting file.
     *                    If this is the same as the src file, it will be overwritten.
     * @throws Exception if the file cannot be read, signed or written
     */
    public void signFile(String alias, Path srcJarFile, Path destJarFile)
        throws Exception
    {
        // The empty sigRoot places signature files at the archive root.
        signFile(alias, srcJarFile, destJarFile, "");
    }

    /**
     * Sign a zip/jar file and place the result in a new file.
     *
     * @param alias the keystore alias
     * @param srcJarFile file to sign
     * @param destJarFile where to place the contents of the resulting file.
     *                    If this is the same as the src file, it will be overwritten.
     * @param sigRoot the root to place signature files in the signed file.
     *                Should be the empty string for the file root or
     *                META-INF by convention for jar files.
     * @throws Exception if the file cannot be read, signed or written
     */
    public void signFile(String alias, Path srcJarFile, Path destJarFile, String sigRoot)
        throws Exception
    {
        // Wraps the single alias so every overload ends in the multi-alias form.
        signFile(Collections.singletonList(alias), srcJarFile, destJarFile, sigRoot);
    }

    /**
     * Sign a zip/jar file and place the result in a new file.
     * This method will sign the jar using multiple aliases for certificates, but
     * assumes only 1 content signer is used for the signing.
     *
     * @param aliases the keystore aliases
     * @param srcJarFile file to sign
     * @param destJarFile where to place the contents of the resulting file.
     *                    If this is the same as the src file, it will be overwritten.
     * @param sigRoot the root to place signature files in the signed file.
     *                Should be the empty string for the file root or
     *                META-INF by convention for jar files.
     * @throws Exception if the file cannot be read, signed or written
     */
    public void signFile(Iterable<String> aliases, Path srcJarFile, Path destJarFile, String sigRoot)
        throws Exception
    {
        // doSignFile requires distinct source and destination, so an in-place request signs into a
        // sibling file first.
        if (srcJarFile.equals(destJarFile)) {
            // For example, lib.jar becomes lib.jar_signing in the same directory.
            Path tdest =  srcJarFile.resolveSibling(srcJarFile.getFileName() + "_signing");
            // Reads the source while writing the temporary file, so the source stays intact if
            // signing fails.
            doSignFile(aliases, srcJarFile, tdest, sigRoot);
            // Copies while keeping the file date, then the temporary file is removed; if the copy
            // fails, the temporary file remains.
            FileUtils.copyFile(tdest.toFile(), destJarFile.toFile(), true);
            Files.deleteIfExists(tdest);
        }
        else {
            // Paths are different, so the signer writes the destination directly.
            doSignFile(aliases, srcJarFile, destJarFile, sigRoot);
        }
    }

    /**
     * This is the callback used by {@link ArchiveFileSigner#signFile(Iterable, Path, Path, String)}
     * to do the signing.  Specialization of {@link ArchiveFileSigner} should implement this.
     *
     * @param aliases certificate aliases
     * @param srcJarFile file to sign.  This will be a different file than the destination file.
     * @param destJarFile where to place the contents of the resulting file.
     * @param sigRoot the root to place signature files in the signed file.
     *                Should be the empty string for the file root or
     *                META-INF by convention for jar files.
     * @throws Exception if the file cannot be read, signed or written
     */
    protected abstract void doSignFile(Iterable<String> aliases, Path srcJarFile, Path destJarFile, String sigRoot)
        throws Exception;

////////////////////////////////////////////////////////////////
//  Private/Protected
////////////////////////////////////////////////////////////////

    private boolean preserveSignatureOrder = false;
    /**
     * Shared with subclasses so they can reach keys and certificates.
     */
    protected final AbstractSigningProfile signingProfile;
}
