package com.tridium.support.signing;

import com.tridium.signing.AbstractSigningProfile;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.security.GeneralSecurityException;

import org.bouncycastle.operator.OperatorException;

/**
 * A class for generating a signature for a specified file
 * and writing it to disk.  The signature is generated
 * using the key for the given alias from the specified profile.
 */
public class SigFileSigner {
    /**
     * Suffix appended to the full source path for the default signature location.
     */
    public static final String SIG_FILE_EXTENSION = ".sig";

    private final AbstractSigningProfile signingProfile;

    public SigFileSigner(AbstractSigningProfile signingProfile) {
        this.signingProfile = signingProfile;
    }

    /**
     * Signs the file at the specified path. The destination file will be
     * written to the same directory as the source file with the extension
     * ".sig" appended.
     *
     * @param src Path for a file that exists
     *
     * @throws OperatorException Thrown if an error occurs
     *         while attempting to generate the signature
     * @throws IOException Thrown if an error occurs
     *         while writing the signature
     * @throws GeneralSecurityException Thrown if an error occurs while reading keystore
     */
    public void signFile(String alias, Path src) throws OperatorException, GeneralSecurityException, IOException {
        // The absolute path keeps the signature beside the source even when src is relative.
        Path dest = Paths.get(src.toAbsolutePath()
                .toString() + SIG_FILE_EXTENSION);
        signFile(alias, src, dest);
    }

    /**
     * Signs the file at the specified path,
     * writing the signature to the specified path.
     *
     * @param src Path for a file that exists
     * @param sigFile The destination for the signature
     *
     * @throws OperatorException Thrown if an error occurs
     *         while attempting to generate the signature
     * @throws IOException Thrown if an error occurs
     *         while writing the signature
     */
    public void signFile(String alias, Path src, Path sigFile) throws OperatorException, GeneralSecurityException, IOException {
        byte[] sig = signingProfile.signFile(alias, src.toFile());
        // An existing signature file is overwritten instead of appended to.
        Files.write(sigFile, sig, StandardOpenOption.CREATE, StandardOpenOption.TRUNCATE_EXISTING);
    }
}
