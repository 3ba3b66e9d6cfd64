package com.tridium.hsm.provider.ecc508;

import com.tridium.hsm.provider.HsmIdentifier;
import com.tridium.hsm.provider.HsmPrivateKey;

import java.math.BigInteger;
import java.security.interfaces.ECPrivateKey;
import java.security.spec.ECParameterSpec;

/**
 * An ECPrivateKey implementation for the Ecc508 devices.
 */
public final class Ecc508PrivateKey implements ECPrivateKey, HsmPrivateKey {

    /**
     * Constructs a Ecc508PrivateKey with the Ecc508PublicKey.
     * @param publicKey The public key for this private key.
     */
    public Ecc508PrivateKey(Ecc508PublicKey publicKey) { this.publicKey = publicKey; }

    /**
     * The private scalar never leaves the device, so zero is returned as a placeholder value.
     */
    @Override
    public BigInteger getS() {
        return BigInteger.ZERO;
    }

    /**
     * Returns null.
     * @return null.
     */
    @Override
    public String getFormat() {
        // Null format and encoding tell callers the key cannot be exported.
        return null;
    }

    /**
     * Returns null.
     * @return null.
     */
    @Override
    public byte[] getEncoded() {
        return null;
    }

    /**
     * Gets the curve parameters from the underlying public key (same curve
     * as the private key, which is stored on the embedded device).
     * @return The underlying public key's curve parameters.
     */
    @Override
    public ECParameterSpec getParams() {
        return publicKey.getParams();
    }

    /**
     * Gets the algorithm defined in the underlying public key (same algorithm
     * as the private key, which is stored on the embedded device).
     * @return The underlying public key's algorithm.
     */
    @Override
    public String getAlgorithm() {
        return publicKey.getAlgorithm();
    }

    /**
     * The private key shares its slot identifier with its public key, so permission checks and
     * device signing both use the public key's slot id.
     */
    @Override
    public HsmIdentifier getId() {
        return publicKey.getId();
    }

    //////////////////////////////////////////////////////////////////////////
    // Attributes
    //////////////////////////////////////////////////////////////////////////

    private final Ecc508PublicKey publicKey;
    /**
     * Only the public key is serialised; there is no private material to write.
     */
    private static final long serialVersionUID = 5142253892655245784L;
}
