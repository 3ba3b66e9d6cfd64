package com.tridium.hsm.provider;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.KeyStoreSpi;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.security.spec.InvalidKeySpecException;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

/**
 * This class implements a java security keystore for {@link java.security.PrivateKey} and {@link X509Certificate}
 * entries.
 */
public final class HsmCertKeyStore extends KeyStoreSpi
{

  /**
   * Constructor,
   *
   * @throws NoSuchProviderException
   * @throws KeyStoreException
   * @throws CertificateException
   * @throws NoSuchAlgorithmException
   * @throws IOException
   */
  public HsmCertKeyStore() throws NoSuchProviderException, KeyStoreException, CertificateException,
    NoSuchAlgorithmException, IOException
  {
    // The backing HSM key store is loaded with no stream and no password; this instance never
    // reads keys through it, entries resolve keys through their own lookup.
    this.hsmKeyStore = KeyStore.getInstance("NiagaraHsm", "TridiumHsmProvider");
    hsmKeyStore.load(null, null);
  }
  
  /**
   * Gets the key associated with a given alias.
   *
   * @param alias The alias.
   * @param password The password.
   * @return The key.
   * @throws NoSuchAlgorithmException If an error occurs during retrieval.
   * @throws UnrecoverableKeyException If an error occurs during retrieval.
   */
  public Key engineGetKey(String alias, char[] password) throws NoSuchAlgorithmException,
    UnrecoverableKeyException
  {
    // A missing alias yields null rather than an exception, as KeyStore callers expect.
    HsmCertKeyStoreEntry entry = entries.get(alias);
    
    if (entry != null)
    {
      try
      {
        return entry.getPrivateKey(password);
      }
      catch (Exception e)
      {
        // Any failure, including a wrong password that fails the GCM tag check, is reported as
        // UnrecoverableKeyException so callers see one error type.
        if (TridiumHsmProvider.isLoggable(Level.FINE))
          TridiumHsmProvider.log(Level.FINE, "hsm", "error recovering key", e);
        
        throw new UnrecoverableKeyException("error recovering key: " + e.getLocalizedMessage());
      }
    }
    
    return null;
  }
  
  /**
   * Get the certificate chain associated with a given alias.
   *
   * @param alias The alias.
   * @return The certificate chain.
   */
  public Certificate[] engineGetCertificateChain(String alias)
  {
    HsmCertKeyStoreEntry entry = entries.get(alias);
    
    // toArray with a zero-length typed array returns a new X509Certificate array sized to the
    // chain.
    if (entry != null)
      return entry.getCertChain().toArray(EMPTY_CERT_ARRAY);
      
    return null;
  }
  
  /**
   * Get the certificate associated with a given alias.
   *
   * @param alias The alias.
   * @return The certificate.
   */
  public Certificate engineGetCertificate(String alias)
  {
    HsmCertKeyStoreEntry entry = entries.get(alias);
    
    // The first element of the chain is the entry's own certificate; an entry built from an empty
    // chain would throw here.
    if (entry != null)
      return entry.getCertChain().get(0);
    
    return null;
  }

  /**
   * Get the creation date of a given alias.
   *
   * @param alias The alias,
   * @return The date.
   */
  public Date engineGetCreationDate(String alias)
  {
    HsmCertKeyStoreEntry entry = entries.get(alias);
    
    if (entry != null)
      return entry.getCreationDate();
    
    return null;
  }
  
  /**
   * Sets a key entry.
   *
   * @param alias The alias to use.
   * @param key The key to use.
   * @param password The password to use.
   * @param chain The certificate chain to use.
   * @throws KeyStoreException If an error occurs storing the key.
   */
  public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain)
    throws KeyStoreException
  {
    // Only HSM keys are accepted because the entry stores just the key's ID, not key material.
    if (!(key instanceof HsmPrivateKey))
      throw new KeyStoreException("invalid key provided, must be HsmPrivateKey type");
    
    try
    {
      HsmCertKeyStoreEntry entry = null;
      
      // entries are only added when a certificate chain is supplied
      if (chain != null)
      {
        // Every element must be an X509Certificate; any other type fails the cast and surfaces as
        // KeyStoreException.
        X509Certificate[] certChain = new X509Certificate[chain.length];
        
        for (int i = 0; i < chain.length; i++)
          certChain[i] = (X509Certificate)chain[i];
        
        entry = new HsmCertKeyStoreEntry(alias, (HsmPrivateKey)key, certChain, password);
    
        // An existing entry under the same alias is replaced.
        entries.put(alias, entry);
      }
    }
    catch (Exception e)
    {
      throw new KeyStoreException("error creating entry", e);
    }
  }
  
  /**
   * Sets a key entry.
   *
   * @param alias               The alias to use.
   * @param keyBytes            The key bytes to use.
   * @param chain               The certificate chain to use.
   * @throws KeyStoreException If an error occurs.
   */
  public void engineSetKeyEntry(String alias, byte[] keyBytes, Certificate[] chain)
    throws KeyStoreException
  {
    // key entries given as raw bytes are not supported
    throw new KeyStoreException("setting key entry byte array is not supported");
  }
  
  /**
   * Sets a certificate entry.
   *
   * @param alias The alias to use.
   * @param cert The certificate to use.
   * @throws KeyStoreException If an error occurs.
   */
  public void engineSetCertificateEntry(String alias, Certificate cert) throws KeyStoreException
  {
    // certificate only entries are not supported by this key store
    // we only support key entries, meaning both private key and certificate chain
    // must be present
    throw new KeyStoreException("trusted certificate entries are not supported");
  }
  
  /**
   * Deletes an entry with a supplied alias.
   *
   * @param alias The alias of the entry to delete.
   * @throws KeyStoreException
   */
  public void engineDeleteEntry(String alias) throws KeyStoreException
  {
    // Deleting an unknown alias is a no-op.
    entries.remove(alias);
  }
  
  /**
   * Gets the aliases of all the entries in keystore.
   *
   * @return The enumeration of aliases.
   */
  public Enumeration<String> engineAliases()
  {
    // The enumeration is over the live key set of a concurrent map, so it does not fail if entries
    // change during iteration.
    return Collections.enumeration(entries.keySet());
  }
  
  /**
   * Returns whether or not the keystore contains the provided alias.
   *
   * @param alias The alias to check.
   * @return Whether or not the keystore contains the provided alias.
   */
  public boolean engineContainsAlias(String alias)
  {
    return entries.keySet().contains(alias);
  }
  
  /**
   * The number of entries in the key store.
   *
   * @return The number of entries in the key store.
   */
  public int engineSize()
  {
    return entries.size();
  }
  
  /**
   * Returns whether or not the entry with the supplied entry is a key entry.
   *
   * @param alias The alias of the entry to check.
   * @return Whether or not the entry with the supplied entry is a key entry.
   */
  public boolean engineIsKeyEntry(String alias)
  {
    // Every stored entry is a key entry, so presence of the alias is the whole test.
    return entries.containsKey(alias);
  }
  
  /**
   * Returns whether or not the entry with the supplied entry is a certificate entry.
   *
   * @param alias The alias of the entry to check.
   * @return Whether or not the entry with the supplied entry is a certificate entry.
   */
  public boolean engineIsCertificateEntry(String alias)
  {
    // this key store does not support certificate only entries
    return false;
  }
  
  /**
   * Gets the alias of the entry with the first instance of the supplied certificate.
   *
   * @param cert The certificate to search for.
   * @return The alias of the entry with the supplied certificate.
   */
  public String engineGetCertificateAlias(Certificate cert)
  {
    // Returns the first match in map iteration order, which is unspecified if two entries share a
    // certificate.
    for (HsmCertKeyStoreEntry entry : entries.values())
    {
      // Only each chain's leaf certificate is compared, never intermediate or root certificates.
      if (cert.equals(entry.getCertChain().get(0)))
        return entry.getAlias();
    }
    
    return null;
  }
  
  /**
   * Stores all key entries in the supplied password based encryption. This uses PBKDF2 with HmacSHA256
   * and 1000 iterations to generate an AES key and performs the actual store/retrieval using AES in GCM mode with
   * NoPadding. A random salt is generated with 16 bytes of size and a random AES iv is generated with
   * 16 bytes as well.
   *
   * @param stream The stream to write to.
   * @param password The password to use.
   *
   * @throws IOException
   * @throws NoSuchAlgorithmException
   * @throws CertificateException
   */
  public synchronized void engineStore(OutputStream stream, char[] password)
    throws IOException, NoSuchAlgorithmException, CertificateException
  {
    try
    {
      try (DataOutputStream dataOutputStream = new DataOutputStream(stream))
      {
        // A fresh salt and IV are drawn on every store, so the same password never reuses a GCM
        // key and IV pair across writes.
        byte[] salt = new byte[HsmCertKeyStoreEncryption.SALT_SIZE_IN_BYTES];
        random.nextBytes(salt);
        
        int iterations = HsmCertKeyStoreEncryption.ITERATION_COUNT;
        
        byte[] iv = new byte[HsmCertKeyStoreEncryption.IV_SIZE_IN_BYTES];
        random.nextBytes(iv);
        
        // The header is written in the clear in the exact order engineLoad reads it: version, salt
        // length, salt, iterations, IV length, IV.
        dataOutputStream.writeInt(VERSION);
        dataOutputStream.writeInt(salt.length);
        dataOutputStream.write(salt);
        dataOutputStream.writeInt(iterations);
        dataOutputStream.writeInt(iv.length);
        dataOutputStream.write(iv);
        
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream entriesDataOutputStream = new DataOutputStream(bytes);
        
        // Entries are serialized into memory first because GCM encrypts and authenticates the
        // whole payload in one doFinal call.
        HsmCertKeyStoreEntry[] snapshot = entries.values().toArray(new HsmCertKeyStoreEntry[0]);
        entriesDataOutputStream.writeInt(snapshot.length);
        
        for (HsmCertKeyStoreEntry entry : snapshot)
          entry.write(entriesDataOutputStream);
        
        entriesDataOutputStream.flush();
        
        SecretKey secretKey = HsmCertKeyStoreEncryption.deriveKey(password, salt, iterations);
        Cipher cipher = HsmCertKeyStoreEncryption.initCipher(Cipher.ENCRYPT_MODE, secretKey, iv);
        
        byte[] encrypted = cipher.doFinal(bytes.toByteArray());
        
        // The ciphertext includes the 128-bit GCM tag, so its length is the plaintext length plus
        // 16 bytes.
        dataOutputStream.writeInt(encrypted.length);
        dataOutputStream.write(encrypted);
        
        dataOutputStream.flush();
      }
    }
    catch (NoSuchPaddingException | InvalidAlgorithmParameterException | InvalidKeyException |
      InvalidKeySpecException | BadPaddingException | IllegalBlockSizeException e)
    {
      throw new IOException("error encrypting keystore", e);
    }
  }
  
  /**
   * Load all key entries from the supplied stream, decrypting them with the supplied password.
   *
   * @param stream The stream to read from.
   * @param password The password to use.
   *
   * @throws IOException
   * @throws NoSuchAlgorithmException
   * @throws CertificateException
   */
  public synchronized void engineLoad(InputStream stream, char[] password)
    throws IOException, NoSuchAlgorithmException, CertificateException
  {
    // reset the entries when we load
    entries = new ConcurrentHashMap<>();
    
    // A null stream yields an empty key store, matching the KeyStore convention for creating a new
    // store.
    if (stream == null)
      return;
    
    try
    {
      try (DataInputStream dataInputStream = new DataInputStream(stream))
      {
        int version = dataInputStream.readInt();
        
        // the version number identifies the format in which the entries were written
        if (version != VERSION)
          throw new IOException("invalid keystore version");
        
        byte[] salt;
        byte[] iv;
        
        int size = dataInputStream.readInt();
        
        salt = new byte[size];
        
        // A single read may return fewer bytes than requested, which is reported here as a read
        // error.
        if (dataInputStream.read(salt) != size)
          throw new IOException("error reading salt");
      
        // The iteration count comes from the file, so stores written with a different count still
        // load.
        int iterations = dataInputStream.readInt();
  
        size = dataInputStream.readInt();
        iv = new byte[size];
        
        if (dataInputStream.read(iv) != size)
          throw new IOException("error reading iv");
        
        size = dataInputStream.readInt();
        byte[] inputEncrypted = new byte[size];
  
        if (dataInputStream.read(inputEncrypted) != size)
          throw new IOException("error reading encrypted content");
        
        SecretKey secretKey = HsmCertKeyStoreEncryption.deriveKey(password, salt, iterations);
        Cipher cipher = HsmCertKeyStoreEncryption.initCipher(Cipher.DECRYPT_MODE, secretKey, iv);
        
        // A wrong password or altered content fails the tag check here and becomes an IOException,
        // leaving entries empty.
        byte[] decrypted = cipher.doFinal(inputEncrypted);
        DataInputStream entriesDataInputStream;
        
        entriesDataInputStream = new DataInputStream(new ByteArrayInputStream(decrypted));
        
        int entryCount = entriesDataInputStream.readInt();
      
        for (int i = 0; i < entryCount; ++i)
        {
          HsmCertKeyStoreEntry entry = new HsmCertKeyStoreEntry(entriesDataInputStream);
          // A later entry with a duplicate alias overwrites an earlier one.
          entries.put(entry.getAlias(), entry);
        }
      }
    }
    catch (InvalidKeySpecException | NoSuchPaddingException | InvalidAlgorithmParameterException | InvalidKeyException |
      BadPaddingException | IllegalBlockSizeException e)
    {
      throw new IOException("error decrypting content", e);
    }
  }
  
  private final KeyStore hsmKeyStore;
  private ConcurrentHashMap<String, HsmCertKeyStoreEntry> entries;

  private static final X509Certificate[] EMPTY_CERT_ARRAY = new X509Certificate[0];
  private static final int VERSION = 1;
  private static final SecureRandom random = new SecureRandom();
}
