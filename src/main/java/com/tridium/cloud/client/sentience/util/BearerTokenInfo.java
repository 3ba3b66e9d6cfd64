/*
 * Splits a token at its dots, Base64url-decodes the first two segments as JSON, and keeps the
 * header's alg and selected claims as strings. All work is done in the constructor, and the
 * getters return the final fields. If the token is malformed, both objects stay empty, so each
 * getter returns optString's default for an absent key instead of throwing.
 */
package com.tridium.cloud.client.sentience.util;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import com.tridium.cloud.client.sentience.SentienceConst;
import com.tridium.json.JSONObject;

/**
 * What a bearer token (a JWT) says of itself: its header's algorithm and its claims. A
 * token that does not parse leaves every field empty.
 */
public class BearerTokenInfo
{
    public BearerTokenInfo(String token)
    {
        JSONObject header = new JSONObject();
        JSONObject claims = new JSONObject();
        // A null token becomes zero parts and skips decoding.
        String[] parts = token == null ? new String[0] : token.split("\\.");
        // Only a token with exactly three segments is decoded. For example, "a.b." gives two
        // parts, because split drops trailing empty strings.
        if (parts.length == 3)
        {
            try
            {
                header = decode(parts[0]);
                claims = decode(parts[1]);
            }
            catch (RuntimeException e)
            {
                // Bad Base64 or bad JSON throws a RuntimeException. Both objects are reset so that
                // a decoded header is never kept beside failed claims.
                header = new JSONObject();
                claims = new JSONObject();
            }
        }
        algorithm = header.optString("alg");
        systemId = claims.optString(SentienceConst.SYSTEM_ID);
        systemType = claims.optString(SentienceConst.SYSTEM_TYPE);
        issuer = claims.optString("iss");
        audience = claims.optString("aud");
        // The times are kept in string form and are not converted to dates.
        notBefore = claims.optString("nbf");
        expirationTime = claims.optString("exp");
    }

    private static JSONObject decode(String part)
    {
        // Uses the URL-safe alphabet; Java's decoder also accepts segments without padding.
        return new JSONObject(new String(Base64.getUrlDecoder().decode(part), StandardCharsets.UTF_8));
    }

    public String getAlgorithm() { return algorithm; }

    public String getSystemId() { return systemId; }

    public String getSystemType() { return systemType; }

    public String getIssuer() { return issuer; }

    public String getAudience() { return audience; }

    public String getNotBefore() { return notBefore; }

    public String getExpirationTime() { return expirationTime; }

    private final String algorithm;
    private final String systemId;
    private final String systemType;
    private final String issuer;
    private final String audience;
    private final String notBefore;
    private final String expirationTime;
}
