package com.tridium.extensions

import java.net.URL

/**
 * An RFC 3161 time stamp authority: answers an encoded time stamp request with an encoded
 * response.
 */
interface TimestampServer {
  /**
   * Retries go up to maxTimestampRetries, waiting 0, 1000 and 2000 ms before tries 0, 1 and 2.
   */
  fun respond(request: ByteArray): ByteArray

  /**
   * How many times a request is tried before giving up.
   */
  val maxTimestampRetries: Int
    get() = 3

  /**
   * Milliseconds to wait before the given try: none before the first, then doubling from one
   * second.
   */
  fun timestampRetryBackoffTime(retryCount: Int): Long = if (retryCount == 0) 0L else 1000L shl (retryCount - 1)
}

/**
 * Makes the time stamp server found at a URL.
 */
interface TimestampServerFactory {
  fun make(url: URL): TimestampServer
}
