/*
 * Builds an OAuth 2.0 token request using the JWT bearer grant, where the client proves itself
 * with an assertion it signs with its own private key. The constructor takes server metadata,
 * client id and scope for the superclass and rejects a missing certificate or key. toHTTPRequest
 * builds the claims, signs them with RS256, wraps the signed JWT in a bearer grant and converts
 * the resulting token request to HTTP. Each call produces a new assertion with fresh timestamps
 * and ID.
 */
package com.tridium.oauth2.jwt;

import com.nimbusds.jose.JOSEException;
import com.nimbusds.jose.JOSEObjectType;
import com.nimbusds.jose.JWSAlgorithm;
import com.nimbusds.jose.JWSHeader;
import com.nimbusds.jose.crypto.RSASSASigner;
import com.nimbusds.jwt.SignedJWT;
import com.nimbusds.oauth2.sdk.JWTBearerGrant;
import com.nimbusds.oauth2.sdk.TokenRequest;
import com.nimbusds.oauth2.sdk.assertions.jwt.JWTAssertionDetails;
import com.nimbusds.oauth2.sdk.http.HTTPRequest;
import com.nimbusds.oauth2.sdk.id.Audience;
import com.nimbusds.oauth2.sdk.id.Issuer;
import com.nimbusds.oauth2.sdk.id.JWTID;
import com.nimbusds.oauth2.sdk.id.Subject;
import com.tridium.oauth2.OAuth2AuthorizationException;
import com.tridium.oauth2.OAuth2AuthorizationRequest;
import com.tridium.oauth2.OAuth2AuthorizationServerMetadata;

import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class OAuth2JWTBearerGrantRequest
  extends OAuth2AuthorizationRequest
{
  private final X509Certificate clientCertificate;
  /**
   * Key that signs the assertion; RSASSASigner needs it to be an RSA key.
   */
  private final PrivateKey clientCertificatePrivateKey;
  public OAuth2JWTBearerGrantRequest(OAuth2AuthorizationServerMetadata authServerMetadata,
                                     String clientId,
                                     X509Certificate clientCertificate,
                                     PrivateKey clientCertificatePrivateKey,
                                     String[] scope)
  {
    super(authServerMetadata, clientId, scope);
    // Checked right after super so a missing credential fails at construction, not later at
    // signing time.
    if (clientCertificate == null || clientCertificatePrivateKey == null)
    {
      throw new IllegalArgumentException("Client Certificate and Private Key must not be null");
    }
    this.clientCertificate = clientCertificate;
    this.clientCertificatePrivateKey = clientCertificatePrivateKey;
  }
  
  @Override
  protected HTTPRequest toHTTPRequest()
  {
    // Prepare the request claims set
    Map<String, Object> otherClaims = new HashMap<>();
    // Request all of the provided scope as one space-separated claim
    otherClaims.put("scope", scope != null ? String.join(" ", scope) : null);
  
    // Issuer and subject are both the client id, and the audience is the token endpoint. Expiry is
    // now plus 300000 ms (five minutes), not-before is null, issued-at is now, and a new JWTID
    // makes each assertion unique.
    JWTAssertionDetails claimSet =
      new JWTAssertionDetails(
        new Issuer(clientId),
        new Subject(clientId),
        Collections.singletonList(
          new Audience(authServerMetadata.getTokenEndpoint())),
        new Date(new Date().getTime() + (5 * 60 * 1000)),
        null,
        new Date(),
        new JWTID(),
        otherClaims);

    // Prepare the JWT-secured authorization request
    SignedJWT jwtSecuredAuthorizationRequest =
      new SignedJWT(
        // Specify the JWS alg and typ header
        new JWSHeader.Builder(JWSAlgorithm.RS256)
          .type(JOSEObjectType.JWT)
          .build(),
        // Set the request JWT claims
        claimSet.toJWTClaimsSet());
  
    // Signing must happen before the JWT is placed in the grant, which carries it in serialized
    // form.
    try
    {
      // Sign the request with the client private key
      jwtSecuredAuthorizationRequest.sign(new RSASSASigner(clientCertificatePrivateKey));
    }
    catch (JOSEException e)
    {
      // The JOSEException is not attached, so only this message reaches callers.
      throw new OAuth2AuthorizationException("An error occurred while signing JWS!");
    }
  
    // Prepare token request
    TokenRequest.Builder tokenRequestBuilder =
      new TokenRequest.Builder(
        authServerMetadata.getTokenEndpoint(),
        new JWTBearerGrant(jwtSecuredAuthorizationRequest));
    // The request goes to the same endpoint named as the assertion's audience.
    TokenRequest tokenRequest = tokenRequestBuilder.build();
    return tokenRequest.toHTTPRequest();
  }
}
