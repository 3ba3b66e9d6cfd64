/*
 * Checks that AzureIotSasTokenUtils parses a device connection string into SAS parameters, and
 * that stored parameters sign a token with the key held in the key ring under a connection id. It
 * also checks that removing the key-ring entries stops token generation. The expected token is
 * rebuilt in the test with the JDK's HmacSHA256 and compared character for character.
 */
package com.tridium.azureUtils;

import static org.junit.jupiter.api.Assertions.*;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.junit.jupiter.api.Test;

/** SAS tokens from a device connection string, signed with the key kept in the key ring. */
class AzureIotSasTokenUtilsTest
{
  /**
   * The raw key is 35 bytes, which base64 pads with one '=', so the key itself contains the
   * character the connection string uses between names and values.
   */
  private static final String KEY = Base64.getEncoder().encodeToString("device-shared-key-0123456789abcdef!".getBytes(StandardCharsets.UTF_8));

  @Test
  void tokenIsSignedWithTheStoredKey() throws Exception
  {
    AzureSasTokenParameters p = AzureIotSasTokenUtils.getParametersForConnectionString(
      "HostName=hub.azure-devices.net;DeviceId=dev1;SharedAccessKey=" + KEY, "2018-06-30");
    assertTrue(KEY.endsWith("="));
    assertEquals(KEY, p.getSharedAccessKey());
    // The user name joins the host and device id from the connection string with the api-version
    // argument.
    assertEquals("hub.azure-devices.net/dev1/?api-version=2018-06-30", p.getUserName());

    BAzureSasTokenParameters params = BAzureSasTokenParameters.make(p.getAzureHost(), p.getAzureDeviceId(), p.getSharedAccessKey(), p.getUserName());
    params.store("conn1");
    assertTrue(params.getSharedAccessKeyStored());
    params.setSharedAccessKey(null);   // the key comes back from the key ring

    BAzureIotSasToken token = AzureIotSasTokenUtils.generateSasToken(params, "conn1");
    String text = token.getTokenValue("conn1");
    // se is the text after the last &se=. The token's next expiry in milliseconds must equal that
    // value times 1000, so se counts seconds.
    String se = text.substring(text.lastIndexOf("&se=") + 4);
    // The signed resource uses a devices path segment, unlike the user name. It is URL-encoded
    // before signing, so its slashes become %2F.
    String uri = URLEncoder.encode("hub.azure-devices.net/devices/dev1", "UTF-8");
    Mac mac = Mac.getInstance("HmacSHA256");
    mac.init(new SecretKeySpec(Base64.getDecoder().decode(KEY), "HmacSHA256"));
    String sig = Base64.getEncoder().encodeToString(mac.doFinal((uri + "\n" + se).getBytes(StandardCharsets.UTF_8)));
    assertEquals("SharedAccessSignature sr=" + uri + "&sig=" + URLEncoder.encode(sig, "UTF-8") + "&se=" + se, text);
    assertEquals(Long.parseLong(se) * 1000, token.getNextExpiryTime().getMillis());

    AzureIotSasTokenUtils.removeFromKeyRing("conn1", BAzureSasTokenParameters.KEYRING_ENTRY_TYPE, BAzureIotSasToken.KEYRING_ENTRY_TYPE);
    // With both key-ring entry types removed and the in-memory key already cleared, no key is left
    // to sign with.
    assertThrows(AzureSasException.class, () -> AzureIotSasTokenUtils.generateSasToken(params, "conn1"));
  }

  @Test
  void incompleteConnectionStringsAreRefused()
  {
    // A missing SharedAccessKey, an empty DeviceId and an empty string are each refused before any
    // parameters are built.
    assertThrows(IllegalArgumentException.class, () -> AzureIotSasTokenUtils.getParametersForConnectionString("HostName=h;DeviceId=d", "v"));
    assertThrows(IllegalArgumentException.class, () -> AzureIotSasTokenUtils.getParametersForConnectionString("HostName=h;DeviceId=;SharedAccessKey=k", "v"));
    assertThrows(IllegalArgumentException.class, () -> AzureIotSasTokenUtils.getParametersForConnectionString("", "v"));
  }
}
