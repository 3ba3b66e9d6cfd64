package com.tridium.hsm.provider;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;

/**
 * This class represents a keystore entry that contains a {@link HsmPrivateKey} and X509 certificate
 * chain for the private key.
 */
public final class HsmCertKeyStoreEntry
{

  /**
   * Constructor.
   *
   * @param alias            The alias, which uniquely identifies this entry.
   * @param key              The private key.
   * @param chain            The certificate chain.
   * @param password         The password used to encrypt the private key.
   *
   * @throws IOException
   */
  public HsmCertKeyStoreEntry(String alias, HsmPrivateKey key, X509Certificate[] chain,
                              char[] password) throws IOException
  {
    // Every failure, including a bad chain or password, is wrapped as IOException.
    try
    {
      // record the alias, creation date and certificate chain first
      this.alias = alias;
      this.creationDate = new Date();
      // The chain is wrapped without copying, so later changes to the caller's array show through.
      this.certChain = Collections.unmodifiableList(Arrays.asList(chain));

      // generate a random salt for the key derivation function
      this.salt = new byte[HsmCertKeyStoreEncryption.SALT_SIZE_IN_BYTES];
      // Each entry has its own salt and IV, so decrypting one entry's key ID needs that entry's
      // password.
      random.nextBytes(salt);

      // use the static iteration count specified
      this.iterations = HsmCertKeyStoreEncryption.ITERATION_COUNT;

      // generate 16 random bytes of iv for the AES/GCM/NoPadding transformation
      this.iv = new byte[HsmCertKeyStoreEncryption.IV_SIZE_IN_BYTES];
      random.nextBytes(iv);

      // derive the encryption key
      SecretKey secretKey = HsmCertKeyStoreEncryption.deriveKey(password, salt, iterations);

      // use the key derived to encrypt the private key
      Cipher cipher = HsmCertKeyStoreEncryption.initCipher(Cipher.ENCRYPT_MODE, secretKey, iv);

      // only the ID of the key is stored (encrypted), the key itself is looked up
      // in the HSM key store by that ID
      this.privateKeyBlob = cipher.doFinal(key.getId().getIdString().getBytes(StandardCharsets.UTF_8));
    }
    catch (Exception e)
    {
      throw new IOException("error creating entry", e);
    }
  }

  /**
   * Constructor.
   *
   * @param dataInputStream               The input stream from which the entry should be read.
   * @throws IOException         If an IO error occurs.
   */
  public HsmCertKeyStoreEntry(DataInputStream dataInputStream) throws IOException
  {
    // The stream must be positioned at an entry written by write; fields are consumed in that
    // order.
    read(dataInputStream);
  }

  /**
   * Writes this entry to an output stream.
   *
   * @param dataOutputStream The output stream to write it to.
   * @throws IOException If an IO error occurs.
   */
  public synchronized void write(DataOutputStream dataOutputStream) throws IOException
  {
    try
    {
      // writeUTF limits the alias to 65535 encoded bytes.
      dataOutputStream.writeUTF(alias);
      dataOutputStream.writeLong(creationDate.getTime());
      dataOutputStream.writeInt(salt.length);
      dataOutputStream.write(salt);
      dataOutputStream.writeInt(iterations);
      dataOutputStream.writeInt(iv.length);
      dataOutputStream.write(iv);
      dataOutputStream.writeInt(privateKeyBlob.length);
      dataOutputStream.write(privateKeyBlob);
      // The order of fields here is the entry format; read must mirror it exactly.
      dataOutputStream.writeInt(certChain.size());

      for (X509Certificate cert : certChain)
      {
        byte[] certBytes = cert.getEncoded();

        dataOutputStream.writeInt(certBytes.length);
        dataOutputStream.write(certBytes);
      }
    }
    catch (IOException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new IOException("error writing key entry", e);
    }
  }

  /**
   * Reads this entry from an input stream.
   *
   * @param dataInputStream              The input stream from which the entry should be read.
   * @throws IOException         If an IO error occurs.
   */
  public synchronized void read(DataInputStream dataInputStream) throws IOException
  {
    try
    {
      alias = dataInputStream.readUTF();
      creationDate = new Date(dataInputStream.readLong());

      salt = new byte[dataInputStream.readInt()];

      // A short read is treated as corrupt data rather than retried.
      if (dataInputStream.read(salt) != salt.length)
        throw new IOException("invalid salt length");

      iterations = dataInputStream.readInt();

      iv = new byte[dataInputStream.readInt()];

      if (dataInputStream.read(iv) != iv.length)
        throw new IOException("invalid iv length");

      privateKeyBlob = new byte[dataInputStream.readInt()];

      if (dataInputStream.read(privateKeyBlob) != privateKeyBlob.length)
        throw new IOException("invalid private key blob length");

      CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");

      // After reading, the chain is a mutable list, unlike one set by the other constructor;
      // getters still return it wrapped as unmodifiable.
      certChain = new ArrayList<>();

      int certChainSize = dataInputStream.readInt();

      for (int i = 0; i < certChainSize; ++i)
      {
        byte[] certBytes = new byte[dataInputStream.readInt()];

        if (dataInputStream.read(certBytes) != certBytes.length)
          throw new IOException("invalid cert blob length");

        X509Certificate cert = (X509Certificate)certificateFactory.generateCertificate(
          new ByteArrayInputStream(certBytes));

        certChain.add(cert);
      }
    }
    catch (IOException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new IOException("error reading key entry", e);
    }
  }

  /**
   * Gets the alias for this entry.
   *
   * @return The alias for this entry.
   */
  public synchronized String getAlias()
  {
    return alias;
  }

  /**
   * Gets the creation date for this entry.
   *
   * @return The creation date for this entry.
   */
  public synchronized Date getCreationDate()
  {
    // A clone is returned because Date is mutable.
    return (Date)creationDate.clone();
  }
  
  /**
   * Decrypts the key ID of this entry and looks up the private key in the HSM key store.
   *
   * @param password The password for decrypting the key ID.
   * @return The private key.
   * @throws IOException If an IO error occurs getting the private key.
   */
  public synchronized PrivateKey getPrivateKey(char[] password) throws IOException
  {
    try
    {
      SecretKey secretKey = HsmCertKeyStoreEncryption.deriveKey(password, salt, iterations);
      Cipher cipher = HsmCertKeyStoreEncryption.initCipher(Cipher.DECRYPT_MODE, secretKey, iv);

      String keyId = new String(cipher.doFinal(privateKeyBlob), StandardCharsets.UTF_8);

      // The key is looked up under "private_" plus the decrypted ID, for example ID "abc" maps to
      // "private_abc".
      KeyStore ks = KeyStore.getInstance("NiagaraHsm", "TridiumHsmProvider");

      ks.load(null, null);

      // The HSM key store is queried with a null password; the entry password only protects the
      // ID.
      return (PrivateKey)ks.getKey("private_" + keyId, null);
    }
    catch (IOException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new IOException("error reading private key", e);
    }
  }

  /**
   * Gets the certificate chain for this entry.
   *
   * @return The certificate chain for this entry.
   */
  public synchronized List<X509Certificate> getCertChain()
  {
    return Collections.unmodifiableList(certChain);
  }

  private byte[] salt;
  private int iterations;
  private byte[] iv;
  private byte[] privateKeyBlob;
  private String alias;
  private Date creationDate;
  private List<X509Certificate> certChain;
  private final static SecureRandom random = new SecureRandom();
}
