/*
 * Secures an SNMPv3 trap before sending. generateTrapMsg localizes the trap's passphrases to its
 * engine ID, encrypts the encoded scoped PDU when privacy is on, then authenticates the whole
 * encoded message when authentication is on. Privacy runs first so the MAC covers the encrypted
 * PDU. One shared instance holds the random source and the DES salt counter.
 */
package com.tridium.nSnmp.version3.securityModel.usm;

import com.tridium.nSnmp.messages.SnmpV3AlarmTrap;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The User-based Security Model for outgoing SNMPv3 traps (RFC 3414, RFC 3826):
 * keys localized to the authoritative engine from the user's passphrases,
 * the scoped PDU encrypted (DES-CBC or AES-CFB), the whole message
 * authenticated with HMAC-SHA-96.
 */
public class UsmSecurity
{
  public static UsmSecurity getUsmSecurityInstance() { return INSTANCE; }

  /**
   * Fill the trap's privacy parameters and encrypted PDU (privacy on), then
   * its authentication parameters over the whole encoded message.
   */
  public void generateTrapMsg(SnmpV3AlarmTrap trap)
  {
    try
    {
      byte[] engineId = trap.getMsgAuthoritativeEngineID();
      // Bit 2 of the security level turns privacy on; bit 1, checked below, turns authentication
      // on.
      if ((trap.getSecurityLevel() & 2) != 0)
      {
        byte[] privKey = localizeKey(trap.getPrivacykey(), engineId);
        String protocol = trap.getPrivacyProtocol();
        byte[] scoped = trap.encodeScopedPduData();
        if (protocol.equals("DES"))
        {
          // The DES salt is the engine boots, then a per-message counter, four big-endian bytes
          // each.
          byte[] salt = new byte[8];
          intBytes(trap.getMsgAuthoritativeEngineBoots(), salt, 0);
          intBytes(saltCounter++, salt, 4);
          byte[] iv = new byte[8];
          // The IV is the salt XORed with bytes 8 to 15 of the localized key, whose first eight
          // bytes are the DES key.
          for (int i = 0; i < 8; i++) iv[i] = (byte)(privKey[8 + i] ^ salt[i]);
          // CBC without padding needs whole blocks, so the PDU is zero-filled up to a multiple of
          // eight, e.g. 45 bytes to 48.
          byte[] padded = Arrays.copyOf(scoped, (scoped.length + 7) / 8 * 8);
          Cipher c = Cipher.getInstance("DES/CBC/NoPadding");
          c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Arrays.copyOf(privKey, 8), "DES"), new IvParameterSpec(iv));
          trap.setMsgPrivacyParameter(salt);
          trap.setEncryptedPdu(c.doFinal(padded));
        }
        else
        {
          int keyLength = protocol.equals("AES256") ? 32 : protocol.equals("AES192") ? 24 : 16;
          byte[] salt = new byte[8];
          random.nextBytes(salt);
          byte[] iv = new byte[16];
          // The IV is the engine boots, the engine time, then the random salt: four, four and
          // eight bytes.
          intBytes(trap.getMsgAuthoritativeEngineBoots(), iv, 0);
          intBytes(trap.getMsgAuthoritativeEngineTime(), iv, 4);
          System.arraycopy(salt, 0, iv, 8, 8);
          Cipher c = Cipher.getInstance("AES/CFB/NoPadding");
          // The 20-byte SHA-1 key is cut for AES-128 or lengthened, e.g. 20 plus a 20-byte hash is
          // 40, cut to 24.
          c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(extendKey(privKey, keyLength), "AES"), new IvParameterSpec(iv));
          trap.setMsgPrivacyParameter(salt);
          trap.setEncryptedPdu(c.doFinal(scoped));
        }
      }
      if ((trap.getSecurityLevel() & 1) != 0)
      {
        byte[] authKey = localizeKey(trap.getAuthKey(), engineId);
        // Twelve zero bytes stand in for the MAC so the message is encoded at its final length;
        // the MAC over that encoding then replaces them.
        trap.setMsgAuthenticationParameters(new byte[12]);
        byte[] whole = trap.encodeData();
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(authKey, "HmacSHA1"));
        // HMAC-SHA1 gives 20 bytes; only the first 12 are sent.
        trap.setMsgAuthenticationParameters(Arrays.copyOf(mac.doFinal(whole), 12));
      }
    }
    catch (GeneralSecurityException e)
    {
      throw new IllegalStateException("USM: " + e, e);
    }
  }

  /** RFC 3414 A.2.2: the passphrase stretched to 1 MB and hashed, then localized to the engine. */
  public static byte[] localizeKey(String passphrase, byte[] engineId) throws GeneralSecurityException
  {
    byte[] pw = passphrase == null ? new byte[0] : passphrase.getBytes(StandardCharsets.UTF_8);
    // The empty passphrase is rejected here, since the index modulo below would divide by zero on
    // it.
    if (pw.length == 0) throw new GeneralSecurityException("empty passphrase");
    MessageDigest sha = MessageDigest.getInstance("SHA-1");
    byte[] block = new byte[64];
    int index = 0;
    for (int count = 0; count < 1048576; count += 64)
    {
      for (int i = 0; i < 64; i++) block[i] = pw[index++ % pw.length];
      sha.update(block);
    }
    // ku digests the stretched passphrase. The result is SHA-1 of ku, the engine ID and ku again,
    // with a null engine ID counting as empty.
    byte[] ku = sha.digest();
    sha.update(ku);
    sha.update(engineId == null ? new byte[0] : engineId);
    sha.update(ku);
    return sha.digest();
  }

  /** A localized key lengthened for the longer AES keys: key || H(key) ... (Blumenthal). */
  static byte[] extendKey(byte[] key, int length) throws GeneralSecurityException
  {
    byte[] k = key;
    while (k.length < length)
    {
      byte[] h = MessageDigest.getInstance("SHA-1").digest(k);
      byte[] n = Arrays.copyOf(k, k.length + h.length);
      System.arraycopy(h, 0, n, k.length, h.length);
      k = n;
    }
    return Arrays.copyOf(k, length);
  }

  private static void intBytes(int v, byte[] b, int off)
  {
    b[off] = (byte)(v >> 24);
    b[off + 1] = (byte)(v >> 16);
    b[off + 2] = (byte)(v >> 8);
    b[off + 3] = (byte)v;
  }

  private static final UsmSecurity INSTANCE = new UsmSecurity();

  private final SecureRandom random = new SecureRandom();
  /**
   * Starts at a random value and is incremented once per DES message, wrapping past the int range.
   */
  private int saltCounter = new SecureRandom().nextInt();
}
