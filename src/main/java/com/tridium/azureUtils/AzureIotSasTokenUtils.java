/*
 * Parses a semicolon-separated connection string into token parameters, and builds shared access
 * signature tokens from a key held in the platform key ring. generateSasToken loads the shared key
 * into the parameters, signs the URL-encoded resource URI and an epoch-second expiry with
 * HMAC-SHA256, then stores the new token. Each key ring access uses an alias built from a
 * Storable's entry type and the caller's store key, so the shared key must already be saved under
 * that store key.
 */
package com.tridium.azureUtils;

import com.tridium.nre.security.KeyRing;
import com.tridium.nre.security.SecurityInitializer;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Clock;
import java.time.Instant;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.baja.sys.BAbsTime;
import javax.baja.sys.BRelTime;
import javax.baja.util.Lexicon;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Generation logic for an Azure SAS token.
 */
public final class AzureIotSasTokenUtils
{
  private AzureIotSasTokenUtils()
  { /* not for instantiation */ }

  /**
   * Both arguments must be non-empty or IllegalArgumentException is thrown; host hub, device dev1
   * and version 2018-06-30 give user name hub/dev1/?api-version=2018-06-30.
   */
  public static AzureSasTokenParameters getParametersForConnectionString(String connectionString, String apiVersion)
  {
    if ((connectionString == null) || connectionString.isEmpty())
    { throw new IllegalArgumentException("Can not generate Azure token parameters from empty connection string value"); }

    if ((apiVersion == null) || apiVersion.isEmpty())
    { throw new IllegalArgumentException("Can not generate Azure token parameters from empty api-version value"); }

    // Each segment must be name=value with a non-empty value; a;;b yields an empty segment and
    // fails, while a trailing separator is dropped by split. A repeated name keeps its last value.
    String[] pairs = connectionString.split(";");
    final Map<String, String> tokens = new HashMap<>();

    Arrays.stream(pairs).forEach(pair -> {
      // Only the first '=' separates name and value, so a value may hold '=' (Base64 padding).
      String[] keyValue = pair.split("=", 2);
      if (keyValue.length != 2 || keyValue[1].isEmpty())
      { throw new IllegalArgumentException("Empty Azure connection parameter"); }
      tokens.put(keyValue[0], keyValue[1]);
    });

    // Names match case-sensitively; unknown names are ignored, and a missing required one throws.
    String azureHost = extractTokenValue(tokens, HOST_TOKEN_NAME);
    String azureDeviceId = extractTokenValue(tokens, DEVICE_ID_TOKEN_NAME);
    String sharedAccessKey = extractTokenValue(tokens, SHARED_KEY_TOKEN_NAME);
    String userName = String.format("%s/%s/?api-version=%s", azureHost, azureDeviceId, apiVersion);

    return new AzureSasTokenParameters(azureHost, azureDeviceId, sharedAccessKey, userName);
  }

  private static String extractTokenValue(Map<String, String> tokens, String tokenName)
  {
    String val = tokens.get(tokenName);
    if (val == null)
    { throw new IllegalArgumentException("Missing Azure connection parameter: " + tokenName); }
    return val;
  }

  /**
   * Provided a set of token parameters, will generate a new {@link BAzureIotSasToken}.  Note, that for this function to
   * succeed the azure shared access key must already be persisted in the alias store.
   *
   * @param parameters    The token parameters
   * @param storeKey      The key used to retrieve the shared access key from the alias store.
   * @return              A new shared access token
   * @throws Exception    Any error.
   */
  public static BAzureIotSasToken generateSasToken(BAzureSasTokenParameters parameters, String storeKey) throws Exception
  {
    // For example hub/devices/dev1; this URI is both signed and sent, URL-encoded, in the sr
    // field.
    String resourceUri = String.format("%s/devices/%s", parameters.getAzureHost(), parameters.getAzureDeviceId());
    fine("Generating SAS token for uri: " + resourceUri);

    // Fills the parameters' shared key from the key ring, or throws AzureSasException if no entry
    // exists for this store key.
    loadFromKeyRing(storeKey, parameters);
    String sharedAccessKey = parameters.getStoreValue();

    BAzureIotSasToken token = generateNewSasToken(sharedAccessKey, parameters.getNextTokenExpiryPeriod(), resourceUri);
    token.store(storeKey);

    fine("Generated new token, will expire at: " + token.getNextExpiryTime());

    return token;
  }

  private static BAzureIotSasToken generateNewSasToken(String azureDeviceKey, BRelTime expiryPeriod, String resourceUri) throws Exception
  {
    // For example now 1000 plus a one-day period of 86400 gives 87400; the signed text is the
    // encoded URI, a newline, then that number.
    long expirySeconds = Instant.now(CLOCK).getEpochSecond() + expiryPeriod.getSeconds();
    String stringToSign = URLEncoder.encode(resourceUri, StandardCharsets.UTF_8.name()) + '\n' + expirySeconds;

    // The stored key is Base64 text; invalid Base64 makes the decoder throw
    // IllegalArgumentException.
    byte[] decodedKey = Base64.getDecoder().decode(azureDeviceKey);

    Mac sha256HMAC = Mac.getInstance("HmacSHA256");
    SecretKeySpec secretKey = new SecretKeySpec(decodedKey, "HmacSHA256");
    sha256HMAC.init(secretKey);

    Base64.Encoder encoder = Base64.getEncoder();

    String signature = new String(encoder.encode(
      sha256HMAC.doFinal(stringToSign.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
    // The Base64 signature can hold + / and =, so it is URL-encoded for the sig field.
    String token = String.format("SharedAccessSignature sr=%s&sig=%s&se=%s",
                                 URLEncoder.encode(resourceUri, StandardCharsets.UTF_8.name()),
                                 URLEncoder.encode(signature, StandardCharsets.UTF_8.name()),
                                 expirySeconds);

    // Seconds become milliseconds for BAbsTime, e.g. 87400 becomes 87400000.
    return BAzureIotSasToken.make(token, BAbsTime.now(), BAbsTime.make(expirySeconds * 1000));
  }

  /**
   * Writes the value as UTF-8 under the storable's alias; a null value or any key ring failure
   * becomes AzureSasException.
   */
  public static void saveToKeyRing(String storeKey, Storable storable) throws AzureSasException
  {
    String alias = getKeyRingAlias(storable.getStoreEntryType(), storeKey);
    KeyRing keyRing = SecurityInitializer.getInstance().getSecurityInfoProvider().getKeyRing();

    String storeValue = storable.getStoreValue();
    if (storeValue == null)
    { throw new AzureSasException(LEX.getText("missing.keyring.value")); }

    try
    {
      keyRing.setKey(alias, storable.getStoreValue().getBytes(StandardCharsets.UTF_8), true);
    }
    catch (Exception e)
    {
      throw new AzureSasException(LEX.getText("failed.keyring.entry", new Object[] { storable.getStoreEntryType() }));
    }
  }

  /**
   * Passes the entry, decoded as UTF-8, to the storable's load, so callers read it through the
   * storable afterwards; a missing entry throws AzureSasException.
   */
  public static void loadFromKeyRing(String storeKey, Storable storable) throws Exception
  {
    String alias = getKeyRingAlias(storable.getStoreEntryType(), storeKey);
    KeyRing keyRing = SecurityInitializer.getInstance().getSecurityInfoProvider().getKeyRing();
    byte[] value = keyRing.getKey(alias);

    if (value == null)
    { throw new AzureSasException(LEX.getText("missing.keyring.entry", new Object[] { storable.getStoreEntryType() })); }

    storable.load(new String(value, StandardCharsets.UTF_8));
  }

  /**
   * Removes one alias per entry type given, all for the same store key; no entry types removes
   * nothing.
   */
  public static void removeFromKeyRing(String storeKey, String... entryTypes) throws Exception
  {
    KeyRing keyRing = SecurityInitializer.getInstance().getSecurityInfoProvider().getKeyRing();
    for (String entryType : entryTypes)
    { keyRing.removeKey(getKeyRingAlias(entryType, storeKey)); }
  }

  /**
   * AzureSasToken and k1 give AzureSasToken_k1; an empty or null part throws AzureSasException.
   */
  private static String getKeyRingAlias(String entryType, String storeKey) throws AzureSasException
  {
    if (entryType == null || entryType.isEmpty())
    { throw new AzureSasException(LEX.getText("missing.keyring.entryType")); }

    if (storeKey == null || storeKey.isEmpty())
    { throw new AzureSasException(LEX.getText("missing.keyring.storeKey")); }

    return entryType + '_' + storeKey;
  }

  private static void fine(String message)
  {
    if (LOG.isLoggable(Level.FINE))
    { LOG.fine(message); }
  }

  private static final Clock CLOCK = Clock.systemUTC();

  /**
   * Connection string names looked up by extractTokenValue, matched exactly.
   */
  private static final String HOST_TOKEN_NAME = "HostName";
  private static final String DEVICE_ID_TOKEN_NAME = "DeviceId";
  private static final String SHARED_KEY_TOKEN_NAME = "SharedAccessKey";

  private static final Logger LOG = Logger.getLogger("abstractMqttDriver.authenticator.azure");
  private static final Lexicon LEX = Lexicon.make(AzureIotSasTokenUtils.class);
}
