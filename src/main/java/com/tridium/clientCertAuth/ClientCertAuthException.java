package com.tridium.clientCertAuth;

/**
 * A failed certificate login: a detailed message for the log and a message fit to show the user.
 */
public class ClientCertAuthException extends Exception
{
  public ClientCertAuthException(String message)
  {
    // With one message, the log and the user see the same text. Pass only text that is fit to show
    // a user.
    this(message, message);
  }

  public ClientCertAuthException(String detailedErrorMessage, String userErrorMessage)
  {
    super(detailedErrorMessage);
    this.userErrorMessage = userErrorMessage;
  }

  /**
   * The detailed text is the exception's own message.
   */
  public String getDetailedErrorMessage() { return getMessage(); }

  public String getUserErrorMessage() { return userErrorMessage; }

  private final String userErrorMessage;
}
