package com.tridium.oauth2;

import com.tridium.json.JSONObject;

import java.net.URI;

/**
 * A class which stores JSON metadata returned from the OpenID Connect .well-known endpoint for a given server.
 *
 * This class exposes the Authorization Token Endpoint URI returned via the OpenID-Connect .well-known endpoint.
 */
public class OAuth2AuthorizationServerMetadata
{
  /**
   * Initialize with a provided JSONObject metadata object which should be provided by
   * {@link OAuth2AuthorizationServerMetadataResolver}.
   *
   * @param metadata A {@link JSONObject} which is typically obtained from {@link OAuth2AuthorizationServerMetadataResolver}
   */
  public OAuth2AuthorizationServerMetadata(JSONObject metadata) {
    // Null metadata is replaced with an empty object; the missing endpoint then shows up only when
    // getTokenEndpoint is called.
    this.metadata = (metadata != null) ? metadata : new JSONObject();
  }

  /**
   * Get the Authorization Token Endpoint URI returned via the OpenID-Connect .well-known endpoint.
   *
   * @return The URI that client applications must use to get an OAuth 2.0 Access Token.
   */
  public URI getTokenEndpoint() {
    String tokenEndpoint = (String) metadata.opt("token_endpoint");
    // A missing endpoint throws IllegalStateException, which send() turns into an
    // OAuth2AuthorizationException.
    if (tokenEndpoint == null) {
      throw new IllegalStateException("Token Endpoint URI is not present in the authorization server metadata!");
    }
    // URI.create throws IllegalArgumentException when the stored value is not a valid URI.
    return URI.create(tokenEndpoint);
  }

  /**
   * OpenID Connect metadata for the associated Authorization Server.
   */
  final JSONObject metadata;
}
