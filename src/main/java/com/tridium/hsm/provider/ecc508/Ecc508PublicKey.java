package com.tridium.hsm.provider.ecc508;

import com.tridium.hsm.provider.HsmIdentifier;
import com.tridium.hsm.provider.HsmPublicKey;

import java.math.BigInteger;
import java.security.AlgorithmParameters;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPoint;
import java.security.spec.ECPublicKeySpec;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.InvalidParameterSpecException;

/**
 * An ECPublicKey read from an Ecc508 device slot: the point (x, y) on the
 * device's curve, and the identifier of the slot holding its private key.
 */
public final class Ecc508PublicKey implements ECPublicKey, HsmPublicKey {

    /**
     * Constructs the public key of a slot from the big endian x and y coordinates.
     */
    public Ecc508PublicKey(HsmIdentifier id, byte[] x, byte[] y)
        throws NoSuchAlgorithmException, InvalidKeySpecException {
        this.id = id;
        try {
            AlgorithmParameters params = AlgorithmParameters.getInstance("EC");
            // The curve is fixed to secp256r1, so x and y must be coordinates of a point on it.
            params.init(new ECGenParameterSpec("secp256r1"));
            ECParameterSpec spec = params.getParameterSpec(ECParameterSpec.class);
            // Signum 1 reads the bytes as unsigned big endian, so a leading byte of 0x80 or more
            // does not make a coordinate negative.
            ECPoint w = new ECPoint(new BigInteger(1, x), new BigInteger(1, y));
            // The key material, format and encoding all come from this JDK key; this class only
            // adds the slot identifier.
            this.key = (ECPublicKey) KeyFactory.getInstance("EC").generatePublic(new ECPublicKeySpec(w, spec));
        } catch (InvalidParameterSpecException e) {
            // A curve whose parameters cannot be had is reported as an algorithm the platform
            // lacks.
            throw new NoSuchAlgorithmException("curve " + Ecc508Constants.ECC508_KEY_CURVE + " not supported", e);
        }
    }

    @Override
    public ECPoint getW() { return key.getW(); }

    @Override
    public ECParameterSpec getParams() { return key.getParams(); }

    @Override
    public String getAlgorithm() { return key.getAlgorithm(); }

    @Override
    public String getFormat() { return key.getFormat(); }

    @Override
    public byte[] getEncoded() { return key.getEncoded(); }

    @Override
    public HsmIdentifier getId() { return id; }

    private final HsmIdentifier id;
    private final ECPublicKey key;
    private static final long serialVersionUID = 1L;
}
