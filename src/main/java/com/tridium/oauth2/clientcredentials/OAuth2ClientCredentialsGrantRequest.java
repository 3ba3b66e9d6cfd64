package com.tridium.oauth2.clientcredentials;

import com.nimbusds.jose.JOSEException;
import com.nimbusds.jose.JOSEObjectType;
import com.nimbusds.jose.JWSAlgorithm;
import com.nimbusds.jose.JWSHeader;
import com.nimbusds.jose.crypto.RSASSASigner;
import com.nimbusds.jose.util.Base64URL;
import com.nimbusds.jwt.SignedJWT;
import com.nimbusds.oauth2.sdk.ClientCredentialsGrant;
import com.nimbusds.oauth2.sdk.Scope;
import com.nimbusds.oauth2.sdk.TokenRequest;
import com.nimbusds.oauth2.sdk.assertions.jwt.JWTAssertionDetails;
import com.nimbusds.oauth2.sdk.auth.ClientAuthentication;
import com.nimbusds.oauth2.sdk.auth.ClientSecretPost;
import com.nimbusds.oauth2.sdk.auth.PrivateKeyJWT;
import com.nimbusds.oauth2.sdk.auth.Secret;
import com.nimbusds.oauth2.sdk.http.HTTPRequest;
import com.nimbusds.oauth2.sdk.id.Audience;
import com.nimbusds.oauth2.sdk.id.ClientID;
import com.nimbusds.oauth2.sdk.id.Issuer;
import com.nimbusds.oauth2.sdk.id.JWTID;
import com.nimbusds.oauth2.sdk.id.Subject;
import com.tridium.crypto.core.cert.NX509Certificate;
import com.tridium.oauth2.OAuth2AuthorizationException;
import com.tridium.oauth2.OAuth2AuthorizationRequest;
import com.tridium.oauth2.OAuth2AuthorizationServerMetadata;

import java.math.BigInteger;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import java.util.Collections;
import java.util.Date;

/**
 * Class for generating an Client Credential Grant Authorization Request.
 *
 * This is Client Credential Grant will require Client authentication against the Authorization Server.
 */
public class OAuth2ClientCredentialsGrantRequest extends OAuth2AuthorizationRequest
{
  /**
   * Instantiate an Authorization Request for a Client Credential grant, properly configuring OAuth2AuthorizationRequest
   * base class. The Token Request is not formed yet, as it is lazily formed when the send() is invoked.
   *
   * This will send the Client Secret as a field on the HTTP body encoded using application/x-www-form-urlencoded.
   *
   * @param authServerMetadata a {@link OAuth2AuthorizationServerMetadata} which must not be null
   * @param clientId A String ClientID representing the OAuth 2.0 Client ID.
   * @param clientSecret The char array containing the Client Secret
   * @param scope An array of Strings containing the Authorization Scope
   */
  public OAuth2ClientCredentialsGrantRequest(OAuth2AuthorizationServerMetadata authServerMetadata,
                                             String clientId, char[] clientSecret, String[] scope) {
    super(authServerMetadata, clientId, scope);
    if (clientSecret == null) {
      throw new IllegalArgumentException("Client secret must be not be null");
    }

    credentialType = OAuth2ClientCredentialType.CLIENT_SECRET;
    // The secret is copied into a String here, so clearing the caller's array afterwards does not
    // remove it from this object.
    clientAuthentication = new ClientSecretPost(new ClientID(this.clientId), new Secret(new String(clientSecret)));
    clientCertificate = null;
    clientCertificatePrivateKey = null;
  }

  /**
   * Instantiate an Authorization Request for a Client Credential grant that authenticates the Client with a JWT
   * signed by the private key of the Client certificate.
   *
   * @param authServerMetadata a {@link OAuth2AuthorizationServerMetadata} which must not be null
   * @param clientId A String ClientID representing the OAuth 2.0 Client ID.
   * @param clientCertificate The Client X509 Certificate, which must not be null
   * @param clientCertificatePrivateKey The private key of the Client certificate, which must not be null
   * @param scope An array of Strings containing the Authorization Scope
   */
  public OAuth2ClientCredentialsGrantRequest(OAuth2AuthorizationServerMetadata authServerMetadata,
                                             String clientId, X509Certificate clientCertificate,
                                             PrivateKey clientCertificatePrivateKey, String[] scope) {
    super(authServerMetadata, clientId, scope);
    if (clientCertificate == null || clientCertificatePrivateKey == null) {
      throw new IllegalArgumentException("Client Certificate and Private Key must not be null");
    }

    this.clientCertificate = clientCertificate;
    this.clientCertificatePrivateKey = clientCertificatePrivateKey;
    credentialType = OAuth2ClientCredentialType.CLIENT_CERTIFICATE;
    // In certificate mode no ClientAuthentication is held, because a fresh signed JWT is built on
    // every send.
    clientAuthentication = null;
  }

  /**
   * Forms the HTTPRequest from the Token Request and perform basic validation.
   *
   * Note that the ClientCredentialType must have a corresponding logic to implement the Client Authentication. A
   * Client Secret is sent as "client_secret_post"; a Client Certificate is used to sign a "private_key_jwt".
   *
   * @return The {@link HTTPRequest} to send.
   */
  @Override
  protected HTTPRequest toHTTPRequest() {
    final TokenRequest request;
    // Each credential type builds its own token request; a constant without a case is rejected as
    // an unsupported type.
    switch (credentialType) {
      case CLIENT_SECRET:
        // A secret request can only be built when its ClientAuthentication exists.
        if (clientAuthentication == null) {
          throw new IllegalStateException("Client Authentication must not be null");
        }
        request = createClientSecretTokenRequest();
        break;
      case CLIENT_CERTIFICATE:
        request = createClientCertificateTokenRequest();
        break;
      default:
        throw new IllegalStateException("Unsupported Credential Type!");
    }
    return request.toHTTPRequest();
  }

  private TokenRequest createClientSecretTokenRequest() {
    return new TokenRequest(authServerMetadata.getTokenEndpoint(), clientAuthentication,
      new ClientCredentialsGrant(), (scope != null) ? new Scope(scope) : null);
  }

  private TokenRequest createClientCertificateTokenRequest() {
    // The client is both issuer and subject, and the Token Endpoint is the audience. The JWT
    // expires five minutes after it is built (1000 * 60 * 5 = 300000 ms), so each send gets a new
    // JWT with a new jti.
    final JWTAssertionDetails claimSet =
      new JWTAssertionDetails(new Issuer(clientId), //iss
        new Subject(clientId), //sub
        Collections.singletonList(new Audience(authServerMetadata.getTokenEndpoint())), //aud
        //exp - 5 minutes
        new Date(new Date().getTime() + 1000 * 60 * 5),
        null, // null - nbf
        new Date(), // current time - iat
        new JWTID(), // jti
        null);

    String certificateFingerprint;
    try {
      certificateFingerprint = NX509Certificate.make(clientCertificate).getSHA1Fingerprint();
    }
    catch (Exception e) {
      throw new OAuth2AuthorizationException("Unable to read the client certificate", e);
    }
    // The colon-separated hex SHA-1 fingerprint is turned into a number whose bytes, padded back to
    // the full fingerprint length, become the x5t header value.
    BigInteger cert = new BigInteger(certificateFingerprint.replace(":", ""), 16);
    byte[] certBytes = cert.toByteArray();
    byte[] thumbprint = new byte[certificateFingerprint.replace(":", "").length() / 2];
    int thumbprintLength = Math.min(certBytes.length, thumbprint.length);
    System.arraycopy(certBytes, certBytes.length - thumbprintLength, thumbprint,
      thumbprint.length - thumbprintLength, thumbprintLength);
    SignedJWT jwtSecuredAuthorizationRequest = new SignedJWT(
      new JWSHeader.Builder(JWSAlgorithm.RS256).type(JOSEObjectType.JWT)
        .x509CertThumbprint(Base64URL.encode(thumbprint))
        .build(),
      claimSet.toJWTClaimsSet());
    try {
      // RS256 signing requires an RSA private key that matches the certificate.
      jwtSecuredAuthorizationRequest.sign(new RSASSASigner(clientCertificatePrivateKey));
    }
    catch (JOSEException e)
    {
      // This is thrown while the request is being formed, outside send()'s catch, and the
      // JOSEException cause is not kept.
      throw new OAuth2AuthorizationException("An error occurred while signing JWS!");
    }

    // The signed JWT is sent as the private_key_jwt client assertion together with the same grant
    // and scope as the secret path.
    return new TokenRequest(authServerMetadata.getTokenEndpoint(), new PrivateKeyJWT(jwtSecuredAuthorizationRequest),
      new ClientCredentialsGrant(), (scope != null) ? new Scope(scope) : null);
  }

  /**
   * Get the {@link OAuth2ClientCredentialType} which represents the type of grant used for Client Authentication
   * against the Authorization Server while interacting with the Authorization Server.
   *
   * @return The {@link OAuth2ClientCredentialType}.
   */
  public OAuth2ClientCredentialType getCredentialType() {
    return credentialType;
  }

  /** The {@link OAuth2ClientCredentialType} credential type for this Authorization Request.*/
  private final OAuth2ClientCredentialType credentialType;

  /**The {@link ClientAuthentication} for this Authorization Request.*/
  private final ClientAuthentication clientAuthentication;

  /**
   * The Client X509 Certificate used for authentication.
   */
  private final X509Certificate clientCertificate;

  /**
   * The Client Private Key associated with the clientCertificate.
   */
  private final PrivateKey clientCertificatePrivateKey;
}
