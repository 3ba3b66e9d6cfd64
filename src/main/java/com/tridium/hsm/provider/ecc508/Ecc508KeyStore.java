/*
 * Exposes the HSM engine's keys through the standard key store API as read-only entries.
 * engineLoad must run first: it reads the OTP configuration date from the engine properties, then
 * replaces the shared keys map with a public_ and a private_ entry for each engine key identifier,
 * all stamped with that date. Lookups read that map under the instance lock. A private key is an
 * Ecc508PrivateKey wrapping the loaded public key, and fetching one checks HsmSigningPermission
 * when a SecurityManager is installed. Every write operation throws.
 */
package com.tridium.hsm.provider.ecc508;

import com.tridium.hsm.provider.HsmEngine;
import com.tridium.hsm.provider.HsmIdentifier;
import com.tridium.hsm.provider.HsmKeyStore;
import com.tridium.hsm.provider.HsmPrivateKey;
import com.tridium.hsm.provider.HsmSigningPermission;
import com.tridium.hsm.provider.TridiumHsmProvider;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStoreException;
import java.security.KeyStoreSpi;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;

/**
 * Provides a key store implementation that initializes the keys from the
 * HSM engine's key identifiers, using the configuration date/time programmed
 * in the device's OTP zone as the creation date.  Only read operations
 * are supported by this key store - all write operations will fail with
 * an {@link KeyStoreException} (or an {@link IOException} when storing).
 */
public final class Ecc508KeyStore extends KeyStoreSpi implements HsmKeyStore {

      /**
       * Returns null for an unknown alias, and the password is ignored. The permission check runs
       * before the key is assigned, so a denied caller gets the SecurityException and never the
       * key.
       */
      public synchronized Key engineGetKey(String hsmModuleAlias, char[] password) throws NoSuchAlgorithmException, UnrecoverableKeyException
      {
        KeyEntry keyEntry;
        Key key = null;

        if ((keyEntry = keys.get(hsmModuleAlias)) != null)
        {
          // Only keys implementing HsmPrivateKey are checked; other entries are returned with no
          // permission check.
          if(keyEntry.key instanceof HsmPrivateKey)
          {
            SecurityManager securityManager = System.getSecurityManager();
            if (securityManager != null)
            {
              securityManager.checkPermission(new HsmSigningPermission(((HsmPrivateKey)keyEntry.key).getId().getIdString()));
            }
          }
          key = keyEntry.key;
        }

        return key;
      }

      /**
       * No certificates are held, so this and engineGetCertificate return null for every alias.
       */
      public Certificate[] engineGetCertificateChain(String hsmModuleAlias)
      {
        return null;
      }

      public Certificate engineGetCertificate(String hsmModuleAlias)
      {
        return null;
      }

      public synchronized Date engineGetCreationDate(String hsmModuleAlias)
      {
        KeyEntry keyEntry;
        Date date = null;

        if ((keyEntry = keys.get(hsmModuleAlias)) != null)
        {
          // Cloned because Date is mutable and one Date object is shared by every entry from a
          // single load; without the clone, a caller changing the returned date would change all
          // creation dates.
          date = (Date)keyEntry.creationDate.clone();
        }

        return date;
      }

      public void engineSetKeyEntry(String hsmModuleAlias, Key key, char[] password, Certificate[] chain) throws KeyStoreException
      {
        throw new KeyStoreException("ecc508 key store is readonly");
      }

      public void engineSetKeyEntry(String hsmModuleAlias, byte[] encodedKey, Certificate[] chain) throws KeyStoreException
      {
        throw new KeyStoreException("ecc508 key store is readonly");
      }

      public void engineSetCertificateEntry(String hsmModuleAlias, Certificate certificate)
        throws KeyStoreException
      {
        throw new KeyStoreException("ecc508 key store is readonly");
      }

      /**
       * Not supported by read-only keystore.
       * @param hsmModuleAlias the alias over which the mapping will be deleted.
       * @throws KeyStoreException keystore is read-only.
       */
      public void engineDeleteEntry(String hsmModuleAlias) throws KeyStoreException
      {
        throw new KeyStoreException("ecc508 key store is readonly");
      }

      public synchronized Enumeration<String> engineAliases()
      {
        return (keys == null)? null : Collections.enumeration(keys.keySet());
      }

      public synchronized boolean engineContainsAlias(String hsmModuleAlias)
      {
        return (keys != null) && keys.containsKey(hsmModuleAlias);
      }

      public synchronized int engineSize()
      {
        return (keys == null)? 0 : keys.size();
      }

      /**
       * Unlike the neighbouring alias queries, this one has no null check on keys.
       */
      public synchronized boolean engineIsKeyEntry(String hsmModuleAlias)
      {
        return keys.containsKey(hsmModuleAlias);
      }

      public boolean engineIsCertificateEntry(String hsmModuleAlias)
      {
        return false;
      }

      public String engineGetCertificateAlias(Certificate cert)
      {
        return null;
      }

      public void engineStore(OutputStream stream, char[] password) throws IOException, NoSuchAlgorithmException,
        CertificateException
      {
        throw new IOException("ecc508 key store is readonly");
      }

      public synchronized void engineLoad(InputStream stream, char[] password) throws IOException,
        NoSuchAlgorithmException, CertificateException
      {
        // The stream and password are ignored; the whole content comes from the engine.
        HsmEngine engine = TridiumHsmProvider.getHsmEngine();

        String configTime = (String)engine.getProperties().get(Ecc508Constants.OTP_KEY_CONFIGURATION_DATE_TIME);
        // Epoch 0 is the fallback, so entries still get a non-null creation date when the OTP
        // value is missing or malformed; both cases are logged, not thrown.
        Date configurationDate = new Date(0);
        if (configTime != null)
        {
          try
          {
            // For example, "2018/03/05-14:30:00" is read as that instant in UTC, since the
            // format's time zone is set in the static block.
            configurationDate = dateFormat.parse(configTime);
          }
          catch (ParseException parseException)
          {
            TridiumHsmProvider.log(Level.SEVERE, "hsm.ecc508", "error parsing configuration date value from OTP zone",
              parseException);
          }
        }
        else
        {
          TridiumHsmProvider.log(Level.SEVERE, "hsm.ecc508", "configuration date value missing from OTP zone", null);
        }

        // A fresh map on each load means a reload drops aliases for keys the engine no longer
        // reports.
        keys = new ConcurrentHashMap<String, KeyEntry>();

        HsmIdentifier[] keyIdentifiers = engine.getKeyIdentifiers().toArray(new HsmIdentifier[0]);
        for (HsmIdentifier id : keyIdentifiers)
        {
          try
          {
            // For an Ecc508Identifier with slot 3 the aliases become "public_3" and "private_3",
            // since its toString is the slot id. A failed cast or engine error is caught below.
            Ecc508PublicKey publicKey = (Ecc508PublicKey) TridiumHsmProvider.getHsmEngine().getPublicKey(id);
            keys.put("public_" + id, new KeyEntry(publicKey, configurationDate));

            // The private key only wraps the public key; Ecc508Signature.engineSign sends signing
            // with it to the engine's signHash.
            Ecc508PrivateKey privateKey = new Ecc508PrivateKey(publicKey);
            keys.put("private_" + id, new KeyEntry(privateKey, configurationDate));

            TridiumHsmProvider.fine("hsm.ecc508", "loading keys: public_" + id + ", " + "private_" + id);
          }
          catch (Exception e)
          {
            // A failing identifier is logged and skipped so the remaining ones still load; any
            // entry already put for it stays.
            TridiumHsmProvider.warning("hsm.ecc508", "error creating key", e);
          }
        }
      }

    //////////////////////////////////////////////////////////////////////////
    // Inner Classes
    //////////////////////////////////////////////////////////////////////////

      private static class KeyEntry
      {
        /**
         * Pairs a key with its creation date; both are set once, at load time.
         */
        public final Key key;
        public final Date creationDate;

        public KeyEntry(Key key, Date creationDate)
        {
          this.key = key;
          this.creationDate = creationDate;
        }
      }

    //////////////////////////////////////////////////////////////////////////
    // Attributes
    //////////////////////////////////////////////////////////////////////////
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd-HH:mm:ss");

    /**
     * Empty until engineLoad replaces it; the alias and lookup methods read whichever map is
     * current.
     */
    private ConcurrentHashMap<String, KeyEntry> keys = new ConcurrentHashMap<String, KeyEntry>();

    //////////////////////////////////////////////////////////////////////////
    // Initialization Block
    //////////////////////////////////////////////////////////////////////////
    static {
      // UTC makes OTP timestamps parse the same regardless of the host's default time zone.
      dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }
}
