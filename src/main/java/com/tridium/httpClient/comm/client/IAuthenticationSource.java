package com.tridium.httpClient.comm.client;

import com.tridium.httpClient.datatypes.auth.BHttpAuthenticator;

/**
 * Something that holds the authenticator applied to the requests it sends.
 */
public interface IAuthenticationSource
{
  /**
   * A request built by HttpRequestInstance.apply takes this authenticator's config.
   */
  BHttpAuthenticator getAuthenticator();

  void setAuthenticator(BHttpAuthenticator authenticator);
}
