/*
 * Holds one websocket message as bytes plus a direction and a success flag, so consumers see sent
 * and received messages alike. Inbound events are marked successful when made; outbound ones start
 * unsuccessful until succeeded is called.
 */
package com.tridium.httpClient.ws;

import com.tridium.httpClient.util.HttpConsumable;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

/**
 * One websocket message, sent or received, handed to the client's consumers.
 */
public class WsMessageEvent implements HttpConsumable
{
  /** A message to send: at most maxLength bytes of the stream are taken. */
  public static WsMessageEvent outbound(long maxLength, InputStream messageBytes, long length)
  {
    // Closes the given stream when done.
    try (InputStream in = messageBytes)
    {
      // Example: maxLength 1024 and length 5000 take at most 1024 bytes; fewer if the stream ends
      // first.
      byte[] bytes = in.readNBytes((int)Math.min(Math.min(maxLength, length), Integer.MAX_VALUE));
      return new WsMessageEvent(true, bytes);
    }
    catch (IOException e)
    {
      // Read failures surface unchecked so the factory method needs no throws clause.
      throw new UncheckedIOException(e);
    }
  }

  public static WsMessageEvent inbound(String message)
  {
    WsMessageEvent event = new WsMessageEvent(false, message.getBytes(StandardCharsets.UTF_8));
    // A received message has already arrived, so it counts as a success at once.
    event.succeeded();
    return event;
  }

  private WsMessageEvent(boolean outbound, byte[] bytes)
  {
    this.outbound = outbound;
    this.bytes = bytes;
  }

  public boolean isOutbound() { return outbound; }

  public byte[] getBytes() { return bytes; }

  /**
   * Decodes the bytes as UTF-8 on each call.
   */
  public String getMessageContent() { return new String(bytes, StandardCharsets.UTF_8); }

  public long getTotalLength() { return bytes.length; }

  public void succeeded() { success = true; }

  public boolean isSuccess() { return success; }

  private final boolean outbound;
  private final byte[] bytes;
  private boolean success;
}
