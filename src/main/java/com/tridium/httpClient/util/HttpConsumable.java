package com.tridium.httpClient.util;

/**
 * Something that passes through a client's comm stack (a request, a response or a message event)
 * and is handed to the client's {@link BIHttpConsumer} children.
 */
public interface HttpConsumable
{
}
