package com.tridium.oauth2;

import com.tridium.json.JSONObject;

/**
 * Encapsulates an Authorization Response which indicated whether the Authorization Request to the Authorization Server
 * succeeded or failed with the Response from the authorization server (that is returned from the POST call).
 *
 * The caller has access to the result status as well as the underlying JSON object response. Note that the callee
 * may still consume this JSON in the case of a failure.
 */
public class OAuth2AuthorizationResponse
{
  public OAuth2AuthorizationResponse(Result result, JSONObject authorizationResponse){
    this.result = result;
    // A null response becomes an empty object, so get never has to deal with a null map.
    this.authorizationResponse = (authorizationResponse != null) ? authorizationResponse : new JSONObject();
  }

  /**
   * Get a field of the Authorization Response. In the case of failure the response holds the error fields, if any.
   *
   * @param responseFieldKey The key of the response field.
   * @return The String value of the field, or null if it is not present.
   */
  public String get(String responseFieldKey) {
    // Fields that are not strings, such as a numeric expires_in, are returned in their string form.
    Object value = authorizationResponse.opt(responseFieldKey);
    return (value != null) ? value.toString() : null;
  }

  /**
   * Get the result status of this Authorization response (either successful or failed) as an
   * {@link OAuth2AuthorizationResponse.Result}.
   *
   * @return The result of the authorization.
   */
  public Result getResultStatus() {
    return this.result;
  }

  /**
   * An enum indicating whether the Authorization Request succeeded or failed with the response received from the
   * Authorization Server.
   */
  public enum Result {
    SUCCESS,
    FAIL
  }

  final JSONObject authorizationResponse;
  final Result result;
}
