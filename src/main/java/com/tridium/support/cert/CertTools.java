package com.tridium.support.cert;

import com.tridium.tools.util.java.TextUtil;

import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.util.zip.Adler32;

/**
 *  public tooling for common certificate operations.
 */
public class CertTools {

    //////////////////////////////////////////////////////////////////
    // Accessors
    //////////////////////////////////////////////////////////////////

    public static BigInteger generateSerialNo()
    {
        // Thirty-two random bytes feed the checksum in the overload below.
        byte[] rand = new byte[32];
        new SecureRandom().nextBytes(rand);
        return generateSerialNo(rand);
    }

    /**
     * The passed bytes are only checksummed; four fresh random bytes are added, so equal input
     * still gives different serials.
     */
    public static BigInteger generateSerialNo(byte[] rand)
    {
        // Adler32 yields a 32-bit value, carried in the long written below.
        Adler32 hash = new Adler32();
        hash.update(rand);
        // Twelve bytes: eight for the checksum long and four for the random int.
        ByteBuffer sn = ByteBuffer.allocate(12);
        // The checksum fits in 32 bits, so the upper four bytes are always zero.
        sn.putLong(hash.getValue());
        SecureRandom random = new SecureRandom();
        sn.putInt( random.nextInt() );
        // Because those leading bytes are zero the value is never negative, and abs() does not
        // change it; the serial stays under 2^64.
        return new BigInteger(sn.array()).abs();
    }
    
    ////////////////////////////////////////////////////////////////
    // Miscellaneous
    ////////////////////////////////////////////////////////////////

    /**
     * Create a random password using high-entropy 96-bit random number encoded in radix 32.
     * This does not check the quality of the radix 32 string for illegal words.
     */
    public static String createRandomPassword()
    {
        // this should be enough for randomness while keeping to keyboard friendly radix 32
        return new BigInteger(96, new SecureRandom()).toString(32);
    }

    /**
     * Returns null rather than throwing on an unknown algorithm or an encoding failure.
     */
    public static String getFingerprint(X509Certificate cert, String alg)
    {
        byte[] fingerprint;
        try {
            MessageDigest md = MessageDigest.getInstance(alg);
            fingerprint = md.digest(cert.getEncoded());
        }
        catch (Exception e) {
            return null;
        }
        // Hex digest with colon separators between the bytes.
        return TextUtil.bytesToHex(fingerprint, ":");
    }

    /**
     * May return null on failure, like getFingerprint.
     */
    public static String getSha1Fingerprint(X509Certificate cert)
    {
        return getFingerprint(cert, "SHA1");
    }
}
