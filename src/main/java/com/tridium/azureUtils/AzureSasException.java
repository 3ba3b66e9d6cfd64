/*
 * Checked exception for key ring and token failures, carrying only a message.
 */
package com.tridium.azureUtils;

public class AzureSasException extends Exception
{
  public AzureSasException(String message)
  {
    super(message);
  }
}
