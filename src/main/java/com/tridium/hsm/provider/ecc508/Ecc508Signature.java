package com.tridium.hsm.provider.ecc508;

import com.tridium.hsm.provider.HsmKey;
import com.tridium.hsm.provider.HsmSignature;
import com.tridium.hsm.provider.HsmSigningPermission;
import com.tridium.hsm.provider.TridiumHsmProvider;

import java.security.InvalidKeyException;
import java.security.InvalidParameterException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.SignatureSpi;
import java.security.interfaces.ECPrivateKey;
import java.security.interfaces.ECPublicKey;
import java.util.logging.Level;

/**
 * Custom implementation of the signature service provider interface.
 * Performs signature generation with Ecc508 keys using the hardware
 * Ecc508 device; other keys and signature verification use a raw
 * ECDSA signature over the computed digest.
 */
abstract class Ecc508Signature
        extends SignatureSpi
        implements HsmSignature
{
    /**
     * Returns a SHA256 signature engine instance using the Ecc508 device.
     */
    public static final class SHA256 extends Ecc508Signature
    {
        public SHA256() { super("SHA-256"); }
    }

    /**
     * Returns a SHA384 signature engine instance using the Ecc508 device.
     */
    public static final class SHA384
        extends Ecc508Signature
    {
        public SHA384() { super("SHA-384"); }
    }

    /**
     * Returns a SHA512 signature engine instance using the Ecc508 device.
     */
    public static final class SHA512
        extends Ecc508Signature
    {
        public SHA512() { super("SHA-512"); }
    }

    //////////////////////////////////////////////////////////////////////////
    // Constructors
    //////////////////////////////////////////////////////////////////////////

    /**
     * Create a new instance of the Ecc508Signature object and initialize it
     * with the specified signature name.
     *
     * @param digestName The digestName to be used when generating signatures.
     */
    Ecc508Signature(String digestName) {
        // The digest name is passed to MessageDigest.getInstance at every init, so an unknown name
        // fails only at initVerify or initSign.
        this.digestName = digestName;
        if (TridiumHsmProvider.isLoggable(Level.FINEST)) {
            TridiumHsmProvider.log(Level.FINEST, "hsm.ecc508", "created new Ecc508Signature(" + digestName + ") instance", null);
        }
    }

    /**
     * Initializes this Ecc508Signature object for signature verification operations.
     * If this signature engine was previously initialized for signature generation,
     * it loses its state for signature generation purposes.
     *
     * @param publicKey the key for verifying signatures (must not be null).
     */
    @Override
    protected final synchronized void engineInitVerify(PublicKey publicKey) throws InvalidKeyException
    {
        // The instanceof test also rejects null with InvalidKeyException.
        if (!(publicKey instanceof ECPublicKey))
        {
            throw new InvalidKeyException("invalid public key, must be ECPublicKey");
        }

        try
        {
            this.publicKey = (ECPublicKey) publicKey;
            // A new digest per init discards any data fed under an earlier sign or verify setup.
            this.digest = MessageDigest.getInstance(digestName);
            this.state = VERIFY;

            return;
        }
        catch (NoSuchAlgorithmException noSuchAlgorithmException)
        {
            // A missing digest algorithm is raised as an unchecked SecurityException rather than
            // InvalidKeyException.
            throw new SecurityException("unable to create " + digestName + " digest", noSuchAlgorithmException);
        }
    }

    /**
     * Initializes this Ecc508Signature object for signature generation operations.
     * If this signature engine was previously initialized for signature validation,
     * it loses its state for signature validation purposes.
     *
     * @param privateKey the key for generating the signature (must not be null).
     */
    @Override
    protected final synchronized void engineInitSign(PrivateKey privateKey) throws InvalidKeyException
    {
        if (!(privateKey instanceof ECPrivateKey))
        {
            throw new InvalidKeyException("invalid private key, must be ECPrivateKey and not null");
        }

        try
        {
            // State switches to SIGN before the permission check; if the check throws, the state
            // is SIGN but privateKey still holds the previous key.
            this.digest = MessageDigest.getInstance(digestName);
            this.state = SIGN;

            if(privateKey instanceof Ecc508PrivateKey)
            {
                SecurityManager securityManager = System.getSecurityManager();
                if (securityManager != null)
                {
                    // Device-backed keys require HsmSigningPermission for their slot id; keys from
                    // other providers skip the check.
                    securityManager.checkPermission(new HsmSigningPermission(((HsmKey)privateKey).getId().getIdString()));
                }
            }

            this.privateKey = (ECPrivateKey) privateKey;
        }
        catch (NoSuchAlgorithmException noSuchAlgorithmException)
        {
            throw new SecurityException("unable to create " + digestName + " digest", noSuchAlgorithmException);
        }

        TridiumHsmProvider.log(Level.FINEST, "hsm.ecc508", "initialized signature for signing", null);
    }

    /**
     * Updates the data to be signed or verified using the specified byte.
     *
     * @param input the byte to use for the update.
     * @throws SignatureException if the signature engine is not properly initialized.
     */
    @Override
    protected final synchronized void engineUpdate(byte input) throws SignatureException
    {
        // This throws an unchecked SecurityException despite the declared SignatureException.
        if (this.state == UNINITIALIZED)
        {
            throw new SecurityException("signature not initialized");
        }

        // Only the digest of the data is kept; the message bytes themselves are not stored.
        this.digest.update(input);
        TridiumHsmProvider.log(Level.FINEST, "hsm.ecc508", "updated signature (single byte)", null);
    }

    /**
     * Updates the data to be signed or verified using the specified array of bytes,
     * starting at the specified offset.
     *
     * @param data   the byte array to use for the update.
     * @param off    the offset to start from in the byte array.
     * @param length the number of bytes to use, starting at offset.
     * @throws SignatureException if the signature engine is not properly initialized.
     */
    @Override
    protected final synchronized void engineUpdate(byte[] data, int off, int length)
            throws SignatureException
    {
        if (this.state == UNINITIALIZED)
        {
            throw new SecurityException("signature not initialized");
        }

        this.digest.update(data, off, length);
        TridiumHsmProvider.log(Level.FINEST, "hsm.ecc508", "updated signature (byte[])", null);
    }

    /**
     * Returns the signature bytes of all the data updated. The format of the
     * signature depends on the underlying signature scheme.
     *
     * @return signature bytes of all the data updated.
     * @throws SignatureException if the engine is not initialized properly.
     */
    @Override
    protected synchronized byte[] engineSign() throws SignatureException
    {
        // Both branches consume the digest, which resets it, so a second sign without updates
        // signs the hash of empty input.
        if (this.state != SIGN)
        {
            throw new SignatureException("signature not initialized for signing");
        }

        if (this.privateKey instanceof Ecc508PrivateKey)
        {
            // The device receives only the hash; the format of the returned bytes is decided by
            // the engine.
            return TridiumHsmProvider.getHsmEngine().signHash(this.privateKey, this.digest.digest());
        }
        else
        {
            // user is performing signature with a user provided key - don't know if it's stored on device or in memory
            try
            {
                // NONEwithECDSA signs the supplied bytes as-is, so the digest computed here is
                // signed exactly once, not hashed again.
                Signature signature = Signature.getInstance(Ecc508Constants.ECC508_RAW_SIGNATURE);
                signature.initSign(privateKey);
                signature.update(digest.digest());
                return signature.sign();
            }
            catch (NoSuchAlgorithmException | InvalidKeyException e)
            {
                throw new SignatureException(e);
            }
        }
    }

    /**
     * Verifies the passed-in signature.
     *
     * @param signature the signature bytes to be verified.
     * @return true if the signature was verified, false if not.
     * @throws SignatureException if the engine is not initialized properly, the passed-in
     *                            signature is improperly encoded or of the wrong type, if this signature algorithm is unable
     *                            to process the input data provided, etc.
     */
    @Override
    protected final synchronized boolean engineVerify(byte[] signature)
            throws SignatureException
    {
        // Verification always runs in software with NONEwithECDSA over the digest, so the
        // signature must be in the encoding that provider accepts.
        if (this.state != VERIFY)
        {
            throw new SignatureException("signature not initialized for verification");
        }


        try
        {
            Signature rawSignature = Signature.getInstance(Ecc508Constants.ECC508_RAW_SIGNATURE);
            rawSignature.initVerify(publicKey);
            rawSignature.update(this.digest.digest());
            // The digest is reset by the digest() call above, so a repeat verify checks against
            // the hash of empty input.
            return rawSignature.verify(signature);
        }
        catch (NoSuchAlgorithmException | InvalidKeyException e)
        {
            throw new SignatureException(e);
        }
    }

    /**
     * This method was deprecated in JCA 1.2, see
     * {@link java.security.AlgorithmParameters AlgorithmParameters}. An implementation may
     * only support a subset (including none) of the parameters defined in the
     * deprecated spec.
     *
     * @param param the string identifier of the parameter.
     * @param value the parameter value.
     * @throws InvalidParameterException always, no parameters are supported.
     */
    @Deprecated
    @Override
    protected final void engineSetParameter(String param, Object value)
            throws InvalidParameterException
    {
        throw new InvalidParameterException("unsupported parameter: " + param);
    }

    /**
     * This method was deprecated in JCA 1.2, see
     * {@link java.security.AlgorithmParameters AlgorithmParameters}. An implementation may
     * only support a subset (including none) of the parameters defined in the
     * deprecated spec.
     *
     * @param param the string name of the parameter.
     * @return {@code null}.
     */
    @Deprecated
    @Override
    protected final Object engineGetParameter(String param)
    {
        return null;
    }

    //////////////////////////////////////////////////////////////////////////
    // Attributes
    //////////////////////////////////////////////////////////////////////////

    /**
     * Current state of this HsmSignature instance. When uninitialized, we may not,
     * update, reset, verify, or sign. When initialize, we may update.
     */
    private int state = UNINITIALIZED;

    private MessageDigest digest;
    private ECPrivateKey privateKey;
    private ECPublicKey publicKey;
    private final String digestName;

    //////////////////////////////////////////////////////////////////////////
    // Constants
    //////////////////////////////////////////////////////////////////////////
    private static final int UNINITIALIZED = 0;
    private static final int VERIFY = 1;
    private static final int SIGN = 2;
}
