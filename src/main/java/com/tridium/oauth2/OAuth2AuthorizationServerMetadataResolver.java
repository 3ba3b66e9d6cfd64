package com.tridium.oauth2;

import com.nimbusds.oauth2.sdk.ParseException;
import com.nimbusds.oauth2.sdk.http.HTTPRequest;
import com.nimbusds.oauth2.sdk.http.HTTPResponse;
import com.nimbusds.oauth2.sdk.id.Issuer;
import com.nimbusds.openid.connect.sdk.op.OIDCProviderConfigurationRequest;
import com.nimbusds.openid.connect.sdk.op.OIDCProviderMetadata;
import com.tridium.json.JSONObject;

import java.io.IOException;
import java.net.URL;

/**
 * A helper class to extract required Authorization Server Metadata from an OAuth2 Authorization Server through the
 * OpenID Connect 1.0 .well-known endpoint provided by the Authorization Server.
 *
 * This class sends a request to the Authorization Server URI appended by a .well-known endpoint, extracts the JSON
 * metadata contained within the response, and stores the metadata in {@link OAuth2AuthorizationServerMetadata} for
 * the caller to use. The metadata includes the Authorization Token Endpoint URI from which the callee can obtain an
 * OAuth 2.0 access token.
 */
public class OAuth2AuthorizationServerMetadataResolver
{
  /**
   * Get the metadata from the OAuth 2.0 Authorization Server provided by the URI endpoint as part of
   * OpenID Connect Core 1.0 Discovery via .well-known resources. This is accomplished by simply returning
   * the appropriately parsed metadata and throwing an exception if it cannot be obtained.
   *
   * The metadata returned by the OpenID Connect discovery mechanism may include the Authorization Token URI, which
   * is used to acquire an OAuth 2.0 access token. In practice, this may be returned by the Authorization Server
   * with the following JSON format:
   * <pre><code>
   *     {
   *         "authorization_endpoint": "https://sts.example.com/authorize",
   *         "token_endpoint": "https://sts.example.com/oauth2/token",
   *         "jwks_uri": "https://sts.example.com/oauth2/jwks.json"
   *         ...
   *     }
   * </code></pre>
   *
   * Applications may choose to further extract various attributes from the metadata stored within
   * {@link OAuth2AuthorizationServerMetadata}, such as the "token_endpoint" attribute.
   *
   * @param authServerMetadataEndpoint A URL to the Authorization Server, used as the issuer from which the
   *                                   OpenID Provider configuration request is formed.
   * @return A {@link OAuth2AuthorizationServerMetadata} which holds the Authorization Server attributes, including the
   *        Authorization Token URI.
   * @throws OAuth2AuthorizationServerConfigurationException An exception occurs trying to make a request for OpenID Provider Metadata at .well-known
   *         or if the Authorization Token Endpoint cannot be parsed out.
   */
  public OAuth2AuthorizationServerMetadata resolve(URL authServerMetadataEndpoint)
    throws OAuth2AuthorizationServerConfigurationException
  {
    try {
      // The endpoint URL is used as the issuer; the configuration request adds the well-known path
      // onto it.
      Issuer issuer = new Issuer(authServerMetadataEndpoint.toExternalForm());

      HTTPRequest providerConfigRequest = new OIDCProviderConfigurationRequest(issuer).toHTTPRequest();
      HTTPResponse configResponse = providerConfigRequest.send();
      // Parsing into OIDCProviderMetadata checks the document against the OpenID provider rules,
      // and a failure is thrown as ParseException.
      OIDCProviderMetadata providerMetadata = OIDCProviderMetadata.parse(configResponse.getBodyAsJSONObject());


      // The parse step does not require a token endpoint, so its absence is checked here, since
      // every token request depends on it.
      if (providerMetadata.getTokenEndpointURI() == null) {
        throw new OAuth2AuthorizationServerConfigurationException("Unable to obtain Token endpoint from OAuth 2.0 " +
          "Authorization Server Metadata");
      }

      // The raw body is parsed a second time so the stored metadata keeps every field, not just
      // those the SDK models.
      JSONObject metadataJSON = new JSONObject(configResponse.getBody());
      OAuth2AuthorizationServerMetadata resolvedMetadata = new OAuth2AuthorizationServerMetadata(metadataJSON);

      // The whole metadata is kept in raw form; only the Token Endpoint is validated here.
      return resolvedMetadata;
    }
    catch (IOException | ParseException e) {
      // Both network failures and parse failures are reported with the same message, and the cause
      // is kept.
      throw new OAuth2AuthorizationServerConfigurationException("Unable to obtain OAuth 2.0 Authorization Server " +
        "Metadata from URI", e);
    }
  }
}
