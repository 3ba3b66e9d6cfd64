package com.tridium.hsm.provider;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.Arrays;
import java.util.logging.Level;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;
import javax.security.auth.DestroyFailedException;

/**
 * This class contains logic for dealing with encryption and deriving a key from a password
 * and other information needed to calculate the final encryption key itself.
 */
final class HsmCertKeyStoreEncryption
{
  /**
   * Salt and IV sizes, iteration count and algorithm names are part of the stored format; changing
   * them breaks reading existing data unless the stored values are used.
   */
  public final static int SALT_SIZE_IN_BYTES = 16;
  public final static int ITERATION_COUNT = 1000;
  public final static int IV_SIZE_IN_BYTES = 16;
  public final static int KEY_SIZE_IN_BITS = 256;
  public final static int TAG_SIZE_IN_BITS = 128;
  public final static String KEY_DERIVATION_FUNCTION = "PBKDF2WithHmacSHA256";
  public final static String TRANSFORMATION_FUNCTION = "AES/GCM/NoPadding";
  public final static String ENCRYPTION_ALGORITHM = "AES";
  
  /**
   * Derives an encryption key from the supplied password, salt and iteration
   * count using the PBKDF2 algorithm with HmacSHA256.
   *
   * @param password The password to use.
   * @param salt The salt to use.
   * @param iterationCount The key derivation function iteration count to use.
   * @return The derived key.
   *
   * @throws NoSuchAlgorithmException
   * @throws InvalidKeySpecException
   */
  static SecretKey deriveKey(char[] password, byte[] salt, int iterationCount)
    throws NoSuchAlgorithmException, InvalidKeySpecException
  {
    // The requested key length of 256 bits gives an AES-256 key.
    PBEKeySpec keySpec = new PBEKeySpec(password, salt, iterationCount, KEY_SIZE_IN_BITS);
    SecretKeyFactory factory;
    SecretKey pbeKey = null;
    SecretKey derivedKey;
    byte[] encodedKey = null;
    
    try
    {
      factory = SecretKeyFactory.getInstance(KEY_DERIVATION_FUNCTION);
      pbeKey = factory.generateSecret(keySpec);
    
      // The derived bytes are copied into a new key so the PBE key can be destroyed below.
      encodedKey = pbeKey.getEncoded();
      derivedKey = new SecretKeySpec(encodedKey, ENCRYPTION_ALGORITHM);

      return derivedKey;
    }
    finally
    {
      try
      {
        // we have the password in a buffer that we don't need access to after this call
        // anymore, null it out and nuke it from memory
        keySpec.clearPassword();
        
        // The original encoded bytes are zeroed; the SecretKeySpec keeps its own copy.
        if (encodedKey != null)
          Arrays.fill(encodedKey, (byte)0);
        
        // there is a possibility the derivedKey isn't the same instance 
        // as the pbeKey, might as well nuke both of them as fast as possible 
        if (pbeKey != null && !pbeKey.isDestroyed())
          pbeKey.destroy();
      }
      catch (DestroyFailedException e)
      {
        TridiumHsmProvider.log(Level.FINEST, "hsm", "error observed destroying pbe key when deriving key", e);
      }
    }
  }
  
  /**
   * Initializes an AES cipher in GCM mode with NoPadding.
   *
   * @param operationMode The operation mode to use.
   * @param key The key to use.
   * @param iv The iv to use.
   * @return The newly initialized cipher
   *
   * @throws InvalidAlgorithmParameterException
   * @throws InvalidKeyException
   * @throws NoSuchPaddingException
   * @throws NoSuchAlgorithmException
   */
  static Cipher initCipher(int operationMode, SecretKey key, byte[] iv)
    throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchPaddingException,
    NoSuchAlgorithmException
  {
    try
    {
      // The 128-bit tag size must match between encryption and decryption or decryption fails.
      GCMParameterSpec parameterSpec = new GCMParameterSpec(TAG_SIZE_IN_BITS, iv);
      Cipher cipher = Cipher.getInstance(TRANSFORMATION_FUNCTION);
      
      // The key is destroyed in the finally block whether init succeeds or not, so each key serves
      // one cipher only.
      cipher.init(operationMode, key, parameterSpec);
  
      return cipher;
    }
    finally
    {
      try
      {
        // we don't actually need to hang onto the PBE derived key once we are done
        // initializing the cipher, so nuke the key here
        key.destroy();
      }
      catch (DestroyFailedException e)
      {
        TridiumHsmProvider.log(Level.FINEST, "hsm", "error observed destroying key when initing cipher", e);
      }
    }
  }
  
  private HsmCertKeyStoreEncryption()
  {
  }
}
