// Stand-in for the host framework's SCRAM (RFC 5802) client side of a password login.
package com.tridium.nre.auth;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;
import javax.crypto.Mac;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class ScramClient
{
  public ScramClient(NiagaraStationAlgorithmBundle bundle, String user, String password)
  {
    this.bundle = bundle;
    this.user = user;
    this.password = password;
    byte[] b = new byte[18];
    new SecureRandom().nextBytes(b);
    this.clientNonce = Base64.getEncoder().encodeToString(b);
  }

  public String createClientFirstMessage()
  {
    clientFirstBare = "n=" + user.replace("=", "=3D").replace(",", "=2C") + ",r=" + clientNonce;
    return "n,," + clientFirstBare;
  }

  public String createClientFinalMessage(String serverFirstMessage) throws Exception
  {
    String nonce = attr(serverFirstMessage, 'r');
    if (!nonce.startsWith(clientNonce)) throw new SecurityException("Server nonce does not extend the client nonce");
    byte[] salt = Base64.getDecoder().decode(attr(serverFirstMessage, 's'));
    int iterations = Integer.parseInt(attr(serverFirstMessage, 'i'));
    saltedPassword = SecretKeyFactory.getInstance(bundle.getPbkdf2Algorithm())
      .generateSecret(new PBEKeySpec(password.toCharArray(), salt, iterations, bundle.getKeyLength())).getEncoded();
    String withoutProof = "c=" + Base64.getEncoder().encodeToString("n,,".getBytes(StandardCharsets.UTF_8)) + ",r=" + nonce;
    authMessage = clientFirstBare + "," + serverFirstMessage + "," + withoutProof;
    byte[] clientKey = hmac(saltedPassword, "Client Key");
    byte[] signature = hmac(MessageDigest.getInstance(bundle.getHashAlgorithm()).digest(clientKey), authMessage);
    for (int i = 0; i < clientKey.length; i++) clientKey[i] ^= signature[i];
    return withoutProof + ",p=" + Base64.getEncoder().encodeToString(clientKey);
  }

  /** Checks the server's signature; throws where the server did not prove it knows the password. */
  public void processServerFinalMessage(String serverFinalMessage) throws Exception
  {
    if (serverFinalMessage.startsWith("e=")) throw new SecurityException("Login refused: " + serverFinalMessage.substring(2));
    byte[] expected = hmac(hmac(saltedPassword, "Server Key"), authMessage);
    if (!MessageDigest.isEqual(expected, Base64.getDecoder().decode(attr(serverFinalMessage, 'v'))))
      throw new SecurityException("Server signature does not match");
  }

  private byte[] hmac(byte[] key, String text) throws Exception
  {
    Mac mac = Mac.getInstance(bundle.getHmacAlgorithm());
    mac.init(new SecretKeySpec(key, bundle.getHmacAlgorithm()));
    return mac.doFinal(text.getBytes(StandardCharsets.UTF_8));
  }

  private static String attr(String message, char name)
  {
    for (String part : message.split(","))
      if (part.length() > 1 && part.charAt(0) == name && part.charAt(1) == '=') return part.substring(2);
    throw new IllegalArgumentException("Missing " + name + " in " + message);
  }

  private final NiagaraStationAlgorithmBundle bundle;
  private final String user;
  private final String password;
  private final String clientNonce;
  private String clientFirstBare;
  private String authMessage;
  private byte[] saltedPassword;
}
