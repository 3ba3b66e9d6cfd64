/*
 * Implements an HSM engine that drives an ECC508 device through files under a base directory,
 * which defaults to /dev/hsm. The constructor loads and caches the device's props file and rejects
 * any configuration or interface version other than 1.0. Signing writes one request line,
 * "SIGN:<seq hex>:<hash hex>", to a slot's sign file, then reads one response line back from the
 * same file. The response is accepted only if it starts with the same sequence prefix, and its hex
 * signature is converted by Ecc508Utils. Public keys come from the slot's pubkey file as 128 hex
 * characters holding x and y. Key identifiers are found by scanning id-prefixed subdirectories,
 * and every file access runs inside a doPrivileged block.
 */
package com.tridium.hsm.provider.qnx;

import com.tridium.hsm.provider.HsmEngine;
import com.tridium.hsm.provider.HsmIdentifier;
import com.tridium.hsm.provider.HsmSigningPermission;
import com.tridium.hsm.provider.HsmUtils;
import com.tridium.hsm.provider.TridiumHsmProvider;
import com.tridium.hsm.provider.ecc508.Ecc508Identifier;
import com.tridium.hsm.provider.ecc508.Ecc508PrivateKey;
import com.tridium.hsm.provider.ecc508.Ecc508PublicKey;
import com.tridium.hsm.provider.ecc508.Ecc508Utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.security.AccessController;
import java.security.InvalidParameterException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PrivilegedAction;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Properties;
import java.util.logging.Level;

public final class Ecc508QnxRmEngine implements HsmEngine {

  /**
   * Root of the file interface; slot files are addressed as basePath/id<slot>/sign or
   * basePath/id<slot>/pubkey, so slot 3 under the default becomes /dev/hsm/id3/sign.
   */
  public static final String DEFAULT_BASE_PATH = "/dev/hsm";
  public static final String ID_NAME = "id";
  public static final String SIGN_FILE_PATH = "sign";
  public static final String PUBKEY_FILE_PATH = "pubkey";
  public static final String SIGN_CMD = "SIGN";
  public static final String PUBKEY_CMD = "PUBKEY";
  public static final String ERROR_CMD = "ERROR";

  /**
   * Supplies a random sequence number for each sign request so the matching response can be
   * recognised by its prefix.
   */
  private static final SecureRandom SEQ_GEN = new SecureRandom();

  private final String basePath;

  /**
   * Cache of the props file, null until the first getProperties call fills it; access goes through
   * the synchronized getProperties.
   */
  private Map<String, String> propsMap;

  public Ecc508QnxRmEngine() {

    this(DEFAULT_BASE_PATH);
  }

  /**
   * Reads the properties during construction, so a missing or unreadable props file makes
   * construction fail with the SecurityException thrown by getProperties.
   */
  public Ecc508QnxRmEngine(String basePath) {

    this.basePath = basePath;

    final String configVer = getProperties().get("configuration_version");
    final String irqVer = getProperties().get("interface_version");

    // ensure we support the versions we're given
    if ("1.0".equals(configVer) == false) {
      throw new UnsupportedOperationException(
          "ecc508 hsm unsupported configuration version: " + configVer);
    }
    // Only the exact string 1.0 passes; an absent property yields null, which fails the equals
    // check and throws.
    if ("1.0".equals(irqVer) == false) {
      throw new UnsupportedOperationException(
          "ecc508 hsm unsupported interface version: " + irqVer);
    }

    TridiumHsmProvider.fine("hsm.ecc508",
        "Ecc508 serial number = " + getProperties().get("serial_number"));
    TridiumHsmProvider.fine("hsm.ecc508",
        "Ecc508 configuration date time = " + getProperties().get("configuration_date_time"));
    TridiumHsmProvider.fine("hsm.ecc508", "Ecc508 configuration version = " + configVer);
    TridiumHsmProvider.fine("hsm.ecc508", "Ecc508 interface version = " + irqVer);
  }

  @Override
  public byte[] signHash(PrivateKey key, byte[] b2sign) throws SignatureException {

    try {
      // A null key also fails this instanceof test and is rejected here.
      if (key instanceof Ecc508PrivateKey == false) {
        throw new SignatureException("invalid private key, expecting Ecc508PrivateKey");
      }

      // assemble the request like this:
      //    SIGN:<sequenceNumber in hex>:<hash in hex>\n
      final long seq = SEQ_GEN.nextLong();
      // With sequence 0x1f and hash bytes ab cd the request becomes "SIGN:1f:abcd\n"; a negative
      // sequence prints as 16 two's-complement hex digits.
      final StringBuilder sb = new StringBuilder().append(SIGN_CMD).append(':');
      sb.append(Long.toHexString(seq));
      // The prefix is captured before the colon is appended, so it is "SIGN:<seq>" without a
      // trailing separator.
      final String checkPrefix = sb.toString();
      sb.append(':');
      sb.append(HsmUtils.bytesToHex(b2sign));
      sb.append('\n');

      TridiumHsmProvider.fine("hsm.ecc508", "signing req : " + sb.toString().trim());
      // The write must come before the read: the response is read back from the same sign file the
      // request was written to.
      writeSignHash((Ecc508PrivateKey) key, sb.toString());
      final String resp = readSignHash((Ecc508PrivateKey) key);
      if (resp != null) {
        if (resp.startsWith(ERROR_CMD)) {
          throw new SignatureException("error response: " + resp);
        } else {
          // can't precisely validate response (other than sequence number prefix) we trust that it's behaving
          TridiumHsmProvider.fine("hsm.ecc508", "signing resp : " + resp);
          // A response whose prefix does not match this request's sequence number is not used and
          // falls through to the final SignatureException.
          if (resp.startsWith(checkPrefix)) {
            // non-null and prefix matches our sequence number binary answer
            final String in = resp.substring(checkPrefix.length() + 1);
            try {
              final byte[] converted = Ecc508Utils.convertEcc508Signature(HsmUtils.hexToBytes(in));
              return converted;
            } catch (IOException ioe) {
              throw new SignatureException(ioe);
            }
          }
        }
      } else {
        TridiumHsmProvider.warning("hsm.ecc508", "signing resp was null for req : " + sb.toString().trim());
      }
      // Reached when the response is null or does not start with this request's prefix.
      throw new SignatureException("failed multiple attempts to sign");
    } catch (SignatureException se) {
      throw se;
    } catch (Exception e) {
      throw new SignatureException("error signing hash", e);
    }
  }

  @Override
  public PublicKey getPublicKey(HsmIdentifier helper) {

    try {
      // response should be similar to
      //   "PUBKEY:<x in hex><y in hex>"

      final String resp = readPublicKey(helper);
      TridiumHsmProvider.log(Level.FINEST, "hsm.ecc508.qnx", "pubkey resp : " +
          String.valueOf(resp), null);
      if (resp != null) {
        if (resp.startsWith(ERROR_CMD)) {
          throw new SecurityException("error response: " + resp);
        }

        if (resp.startsWith(PUBKEY_CMD)) {
          // Drops "PUBKEY" plus the one separator character after it, leaving only the hex
          // payload.
          final String in = resp.substring(PUBKEY_CMD.length() + 1);
          try {
            // 129 characters ending in '*' means an unlocked slot; exactly 128 means 64 hex
            // characters each for x and y, which is 32 bytes per coordinate.
            if (in.length() == 129 && in.endsWith("*")) {
              // a trailing '*' marks an unlocked slot
              throw new SecurityException("invalid response (unlocked slot): '" + in + '\'');
            } else if (in.length() == 128) {
              // trim string into x and y
              final PublicKey pubKey = new Ecc508PublicKey(helper,
                  HsmUtils.hexToBytes(in.substring(0, 64)),
                  HsmUtils.hexToBytes(in.substring(64, 128)));
              return pubKey;
            } else {
              throw new SecurityException("invalid response (length): '" + in + '\'');
            }
          } catch (NoSuchAlgorithmException | InvalidParameterException | InvalidKeySpecException nae) {
            throw new SecurityException(nae);
          }
        } else {
          throw new SecurityException("unknown response: " + resp);
        }
      }
      // Only a null response, meaning the pubkey file was empty, reaches this point.
      throw new SecurityException("unknown response: " + resp);
    } catch (SecurityException se) {
      throw se;
    } catch (Exception e) {
      throw new SecurityException("error getting public key", e);
    }
  }

  @Override
  public List<HsmIdentifier> getKeyIdentifiers() {

    // Listing runs privileged so the device directory can be scanned regardless of the caller's
    // file permissions.
    final List<HsmIdentifier> list = AccessController.doPrivileged((PrivilegedAction<List<HsmIdentifier>>) () -> {
      final List<HsmIdentifier> keys = new ArrayList<>();

      // go looking for directories under the base path
      final File baseDir = new File(basePath);
      // A missing or non-directory base path yields an empty list rather than an error.
      if (baseDir.isDirectory()) {
        // look for specific ids
        final File[] files = Objects.requireNonNull(
            baseDir.listFiles((dir, name) -> name.startsWith(ID_NAME)));

        // check if it looks like a key (directory & has "sign" node)
        for (File subDir : files) {
          // Entries that start with "id" but are plain files are ignored; only directories are
          // inspected for a sign node.
          if (subDir.isDirectory()) {
            readKeysFromDirectory(subDir, keys);
          }
        }
      }
      return keys;
    });

    TridiumHsmProvider.log(Level.FINEST, "hsm.ecc508.qnx", "returning ids: " + list.toString(), null);
    // Callers receive a read-only view and cannot change the discovered list.
    return Collections.unmodifiableList(list);
  }

  /**
   * Parses the text after the "id" prefix as the slot number, so "id5" becomes slot 5. A name such
   * as "idx" throws NumberFormatException, which is caught and logged at FINEST, so that directory
   * is simply skipped.
   */
  private static void readKeysFromDirectory(File subDir, List<HsmIdentifier> keys) {

    try {
      // check if it looks like a key (directory & has "sign" node)
      if (Objects.requireNonNull(subDir.listFiles((dir, name) -> name.equals(SIGN_FILE_PATH))).length > 0) {
        // found one, add it
        keys.add(new Ecc508Identifier(Integer.parseInt(subDir.getName().substring(ID_NAME.length()))));
      }
    } catch (Exception exc) {
      if (TridiumHsmProvider.isLoggable(Level.FINEST)) {
        TridiumHsmProvider.log(Level.FINEST, "hsm.ecc508.qnx", "exception reading key", exc);
      }
    }
  }

  @Override
  public String getSignatureClass() {

    return "com.tridium.hsm.provider.ecc508.Ecc508Signature";
  }

  @Override
  public String getKeyStoreClass() {

    return "com.tridium.hsm.provider.ecc508.Ecc508KeyStore";
  }

  @Override
  public synchronized Map<String, String> getProperties() {

    // The props file is read only on the first call; later calls, including the constructor's
    // repeated lookups, reuse the cached map.
    if (propsMap == null) {
      try {
        propsMap = AccessController.doPrivileged(
            (PrivilegedExceptionAction<Map<String, String>>) () -> {
              Map<String, String> map = new HashMap<>();
              // The props file sits directly under the base path, for example /dev/hsm/props.
              String propsPath = String.format("%s/props", basePath);
              try (FileInputStream fis = new FileInputStream(propsPath)) {
                Properties loadedProps = new Properties();
                loadedProps.load(fis);

                for (String key : loadedProps.stringPropertyNames()) {
                  map.put(key, loadedProps.getProperty(key));
                }
                return map;
              } catch (Exception e) {
                // Every failure inside the action is turned into a SecurityException, which is
                // what lets the catch below cast the wrapped exception to that type.
                throw new SecurityException("error reading hsm properties", e);
              }
            });

      } catch (PrivilegedActionException pae) {
        // expect SecurityException
        throw (SecurityException) pae.getException();
      }
    }
    // The cached map is handed out only as a read-only view, so callers cannot alter the shared
    // state.
    return Collections.unmodifiableMap(propsMap);
  }

  /**
   * The permission check runs outside doPrivileged, so it is the caller's own protection domain
   * that must hold signing permission for this key's id.
   */
  public void writeSignHash(Ecc508PrivateKey key, String sign) throws SignatureException {

    SecurityManager sm = System.getSecurityManager();
    if (sm != null) {
      sm.checkPermission(new HsmSigningPermission(key.getId().getIdString()));
    }

    try {
      AccessController.doPrivileged((PrivilegedExceptionAction<Object>) () -> {
        writeSignHashPrivileged(key, sign);
        return null;
      });
    } catch (PrivilegedActionException pae) {
      // The cast holds because writeSignHashPrivileged turns every failure into a
      // SignatureException.
      throw (SignatureException) pae.getException();
    }
  }

  private void writeSignHashPrivileged(Ecc508PrivateKey key, String sign) throws SignatureException {

    // Casts the key's id to Ecc508Identifier to get the slot number; another identifier type fails
    // with ClassCastException, which the caller wraps.
    final String path = String.format("%s/%s%d/%s",
        basePath, ID_NAME, ((Ecc508Identifier) key.getId()).getSlotId(), SIGN_FILE_PATH);
    if (TridiumHsmProvider.isLoggable(Level.FINEST)) {
      TridiumHsmProvider.log(Level.FINEST, "hsm.ecc508.qnx", "opening for signing (write): " + path, null);
    }

    // The writer is flushed and closed before readSignHash opens the same path, so the request is
    // complete before the response is read.
    try (OutputStreamWriter fout = new OutputStreamWriter(new FileOutputStream(path), StandardCharsets.UTF_8)) {
      if (TridiumHsmProvider.isLoggable(Level.FINEST)) {
        TridiumHsmProvider.log(Level.FINEST, "hsm.ecc508.qnx", "sending sign request: " + sign.trim(), null);
      }
      fout.write(sign);
      fout.flush();
    } catch (Exception e) {
      throw new SignatureException("error writing to slot: " + key.getId(), e);
    }
  }

  /**
   * Returns only the first line of the sign file, or null if the file is empty, and signHash
   * treats null as a failed attempt.
   */
  public String readSignHash(Ecc508PrivateKey key) throws SignatureException {

    SecurityManager sm = System.getSecurityManager();
    if (sm != null) {
      sm.checkPermission(new HsmSigningPermission(key.getId().getIdString()));
    }

    try {
      // Applies the same signing-permission check as writeSignHash before reading, and the path
      // built here must match the one used for the write.
      return AccessController.doPrivileged((PrivilegedExceptionAction<String>) () -> {
        final String path = String.format("%s/%s%d/%s",
            basePath, ID_NAME, ((Ecc508Identifier) key.getId()).getSlotId(), SIGN_FILE_PATH);
        TridiumHsmProvider.log(Level.FINEST, "hsm.ecc508.qnx", "opening for signing (read): " + path, null);
        try (BufferedReader buf = new BufferedReader(
            new InputStreamReader(new FileInputStream(path), StandardCharsets.UTF_8))) {
          final String read = buf.readLine();
          TridiumHsmProvider.log(Level.FINEST, "hsm.ecc508.qnx", "reading sign response : " + read, null);
          return read;
        } catch (Exception e) {
          throw new SignatureException("error reading from slot: " +
              ((Ecc508Identifier) key.getId()).getSlotId(), e);
        }
      });
    } catch (PrivilegedActionException pae) {
      throw (SignatureException) pae.getException();
    }
  }

  /**
   * Performs no SecurityManager check of its own. It returns the first line of the slot's pubkey
   * file, or null when the file is empty, and wraps any read failure in a SecurityException.
   */
  public String readPublicKey(HsmIdentifier id) {

    try {
      return AccessController.doPrivileged((PrivilegedExceptionAction<String>) () -> {
        final String path = String.format("%s/%s%d/%s",
            basePath, ID_NAME, ((Ecc508Identifier) id).getSlotId(), PUBKEY_FILE_PATH);
        TridiumHsmProvider.log(Level.FINEST, "hsm.ecc508.qnx", "opening for pubkey (read): " + path, null);
        try (BufferedReader buf = new BufferedReader(
            new InputStreamReader(new FileInputStream(path), StandardCharsets.UTF_8))) {
          final String read = buf.readLine();
          TridiumHsmProvider.log(Level.FINEST, "hsm.ecc508.qnx", "reading pubkey response : " + read, null);
          return read;
        } catch (Exception e) {
          throw new SecurityException("error reading from slot: " +
              ((Ecc508Identifier) id).getSlotId(), e);
        }
      });
    } catch (PrivilegedActionException pae) {
      throw (SecurityException) pae.getException();
    }
  }
}
