package com.tridium.oauth2;

import com.nimbusds.oauth2.sdk.AccessTokenResponse;
import com.nimbusds.oauth2.sdk.ErrorObject;
import com.nimbusds.oauth2.sdk.ParseException;
import com.nimbusds.oauth2.sdk.TokenResponse;
import com.nimbusds.oauth2.sdk.http.HTTPRequest;
import com.nimbusds.oauth2.sdk.http.HTTPResponse;
import com.tridium.json.JSONObject;

import java.io.IOException;
import java.util.Arrays;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Abstract class for sending an Authorization Request to an Authorization Server. This class is used to facilitate
 * creation of different types of Authorization Requests (i.e. Client Credential Grant) for the caller provided
 * Authorization Server Metadata and the client_id and optional scope.
 *
 * The subclasses satisfy the necessary steps for the different types of Authorization Requests.
 */
public abstract class OAuth2AuthorizationRequest
{
  /**
   * Initialize with the required Authorization Server Metadata, Client ID. and optional scope.
   *
   * @param authServerMetadata A {@link OAuth2AuthorizationServerMetadata} containing the server metadata, which must not
   *                           be null.
   * @param clientId The OAuth 2.0 Client ID, which must not be null or empty.
   * @param scope An array of scopes, which must not contain null or empty strings. An empty array is treated as null.
   * @throws IllegalArgumentException If the authServerMetadata is null, the clientId is null or empty, or if the scope
   *                                  contains null or empty strings.
   */
  protected OAuth2AuthorizationRequest(OAuth2AuthorizationServerMetadata authServerMetadata, String clientId,
                                       String[] scope) {

    if (authServerMetadata == null) throw new IllegalArgumentException("Authorization Server Metadata must not be null");
    if (clientId == null || "".equals(clientId)) throw new IllegalArgumentException("ClientId must not be null or empty");
    // Only the elements are checked here; a null or empty scope array is accepted and means no
    // scope is requested.
    if (scope != null && scope.length > 0 &&
          Arrays.stream(scope).anyMatch(s -> s == null || "".equals(s)))
      throw new IllegalArgumentException("Scope must not contain null or empty strings");

    this.authServerMetadata = authServerMetadata;
    this.clientId = clientId;
    // An empty scope array is stored as null, so getRequestedScope and the subclasses never see a
    // zero-length scope and omit the scope parameter entirely.
    this.scope = (scope != null && scope.length == 0) ? null : scope;
  }

  /**
   * Execute the Authorization Request by sending the request configured in the subclass to the Token Endpoint
   * specified in the Authorization Server Metadata.
   *
   * @return An {@link OAuth2AuthorizationResponse} holding the result status and the response from the Authorization
   *         Server.
   * @throws OAuth2AuthorizationException If the request URL doesn't match the Token Endpoint, or if an exception occurs
   *                                      while forming the request, sending it or parsing the response.
   */
  public OAuth2AuthorizationResponse send() throws OAuth2AuthorizationException {
    try {
      HTTPRequest tokenRequest = toHTTPRequest();
      // The subclass builds the request, so this check keeps a request aimed at any URI other than
      // the metadata's Token Endpoint from ever being sent.
      if (!authServerMetadata.getTokenEndpoint().equals(tokenRequest.getURI())) {
        throw new OAuth2AuthorizationException("Illegal Token Endpoint URL - Token Endpoint must match the URL specified in the " +
          "Authorization Server Metadata.");
      }
      // The query is only built and logged when FINE is enabled; the client secret and the JWT
      // travel in the body.
      if (logger.isLoggable(Level.FINE)) logger.fine("Token request query: " + tokenRequest.getURL().getQuery());

      HTTPResponse httpResponse = tokenRequest.send();
      // An error status from the server is not thrown; it is parsed into an error response and
      // reported as a FAIL result.
      TokenResponse tokenResponse = TokenResponse.parse(httpResponse);

      final OAuth2AuthorizationResponse authResponse;
      if (!tokenResponse.indicatesSuccess()) {
        ErrorObject error = tokenResponse.toErrorResponse().getErrorObject();
        // Without a parsed error object, the HTTP status code and message are logged instead.
        if (logger.isLoggable(Level.FINE)) logger.fine(String.format("Response from the Authorization Server indicates an error occurred (Error: %s, Error Description: %s)",
          (error != null) ? error.getCode() : httpResponse.getStatusCode(),
          (error != null) ? error.getDescription() : httpResponse.getStatusMessage()));
        // A failure with no error object still yields an empty JSONObject, so callers can always
        // query the response.
        authResponse = new OAuth2AuthorizationResponse(OAuth2AuthorizationResponse.Result.FAIL,
          (error != null) ? new JSONObject(error.toJSONObject().toString()) : new JSONObject());
      }
      else {
        AccessTokenResponse accessTokenResponse = tokenResponse.toSuccessResponse();
        // Only the attribute names are logged, never the token values.
        if (logger.isLoggable(Level.FINE)) logger.fine(String.format("Token response received with the following attributes: %s",
          accessTokenResponse.toJSONObject().keySet()));
        // The SDK JSON is re-parsed into the local JSONObject type through its string form.
        authResponse = new OAuth2AuthorizationResponse(OAuth2AuthorizationResponse.Result.SUCCESS,
          new JSONObject(accessTokenResponse.toJSONObject().toString()));
      }
      return authResponse;
    }
    catch (IOException | ParseException | IllegalStateException e) {
      throw new OAuth2AuthorizationException("An exception occurred while performing authorization", e);
    }
  }

  /**
   * Parse the TokenRequest. This method is abstract since the subclasses of this code must implement this call depending
   * on the Authorization Request type.
   *
   * @return HTTPRequest After performing various validations, this method is responsible for returning the TokenRequest
   * as a parsed HTTPRequest.
   */
  protected abstract HTTPRequest toHTTPRequest();

  /**
   * Get the Authorization Server Metadata.
   *
   * @return The {@link OAuth2AuthorizationServerMetadata} used to create this Authorization Request.
   */
  public OAuth2AuthorizationServerMetadata getAuthServerMetadata() {
    return authServerMetadata;
  }

  /**
   * Get a clone of the Authorization Scope requested by this Authorization Request. This can be null.
   *
   * @return A clone of the Requested scope, or null.
   */
  public String[] getRequestedScope() {
    // A clone is returned so callers cannot change the scope sent by this request.
    return (scope != null) ? scope.clone() : null;
  }

  private static final Logger logger = Logger.getLogger("oauth2");

  /**The Authorization Server Metadata used for this authorization request.*/
  protected final OAuth2AuthorizationServerMetadata authServerMetadata;

  /**The client_id of the Client interacting with the Authorization Server for a given AuthZ Request.*/
  protected final String clientId;

  /**The array of Authorization Scope to be requested for an AuthZ Grant.*/
  protected final String[] scope;
}
