package com.tridium.cloud.client.sentience;

/**
 * The system could not authenticate with the cloud service.
 */
public class SystemAuthenticationException extends Exception
{
    public SystemAuthenticationException(String message)
    {
        // A checked exception, so callers must handle a failed authentication.
        super(message);
    }
}
